/*
 * Posts a coin claim for one watch task. When the response carries data, it is handed to
 * showClaimResult on the main thread.
 */
package com.fenlevel.cashcoin

import androidx.fragment.app.FragmentActivity
import app.auth.ApiRequestBuilder
import com.tormelin.extend.HttpClientHolder
import com.google.android.gms.measurement.internal.a_2
import com.fenlevel.network.data.RestResultRewardProcessResult
import com.fenlevel.network.data.TaskInfoVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

internal suspend fun claimTask(taskInfo: TaskInfoVo, httpHelper: HttpClientHolder, weakAct: WeakReference<FragmentActivity>) {
    val paramBuilder = ApiRequestBuilder().apply {
        this.path = "account/app/watchTask/coinGet"
        // The task's type is the only parameter sent with this request.
        this.addParam(taskInfo.taskType, "taskType")
    }
    val request = httpHelper.newRequest()
    request.dataClass = RestResultRewardProcessResult::class.java
    request.paramBuilder = paramBuilder
    // The cast result may be null, and so may its data. In either case nothing is shown to the
    // user.
    val result = a_2.i(true, request) as RestResultRewardProcessResult?
    val data = result?.data
    if (data != null) {
        // Only the UI step moves to the main thread; the request itself runs in the caller's
        // context.
        withContext(Dispatchers.Main) {
            showClaimResult(weakAct, data)
        }
    }
}
