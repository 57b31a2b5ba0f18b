/*
 * Reports the holder's accumulated watchTime for one episode, then resets the counter on the main
 * thread. A response carrying a bonus shows a cash-gain dialog whose dismissal refreshes
 * WelfareLiveData; a successful response without one refreshes it directly.
 */
package com.fenlevel.video.holder

import com.tormelin.extend.HttpClientHolder
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.google.android.gms.measurement.internal.a_2
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.network.data.OnlineEarnSeriesVO
import com.fenlevel.network.data.RestResultBonusGetResp
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.welfare.cash.CashDialogData
import com.fenlevel.welfare.cash.CashGainDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.ApiRequestBuilder

internal suspend fun VideoFloatEarnCashHolder.uploadWatchTime(episId: Long, httpHelper: HttpClientHolder) {
    // The request carries the episode id, the current series' taskId and the seconds counted since
    // the last report.
    val builder = ApiRequestBuilder().apply {
        path = "account/app/episHistory/watchTimeReportV2"
        addParam(episId, "episId")
        addParam((earnSeries as OnlineEarnSeriesVO?)?.taskId ?: String(), "taskId")
        addParam(watchTime, "watchTime")
    }
    val request = httpHelper.newRequest()
    request.responseClass = RestResultBonusGetResp::class.java
    request.urlBuilder = builder
    // The result is cast to the nullable response type, so a null result still resets watchTime
    // but skips both refresh paths.
    val resp = a_2.i(true, request) as RestResultBonusGetResp?
    withContext(Dispatchers.Main) { watchTime = 0 }
    val data: BonusGetRespVO? = resp?.data
    if (data != null && data.bonusStr.isNotEmpty()) {
        val title = data.description
        val money = data.bonusStr
        val onDismiss = { WelfareLiveData.refresh() }
        if (money.isEmpty()) {
            onDismiss()
        } else {
            val dialogData = CashDialogData(title, money)
            // The refresh is put off until the dialog is dismissed.
            DialogFragmentHelper.show(activity, CashGainDialog(false, dialogData) { onDismiss() }, "CashGainDialog")
        }
    } else if (resp != null && resp.isSuccess()) {
        WelfareLiveData.refresh()
    }
}
