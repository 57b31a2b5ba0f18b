/*
 * Sends a coin-to-cash exchange, either as a check or as the real exchange depending on isCheck. A
 * successful response is passed to showExchangeResult on the main thread.
 */
package com.fenlevel.cashcoin

import app.auth.ApiRequestBuilder
import com.google.android.gms.measurement.internal.a_2
import com.fenlevel.BaseActivity
import com.fenlevel.network.data.GoldCoinExchangeResp
import com.fenlevel.network.data.WithdrawalLevelVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

internal suspend fun CoinCashFragmentViewHolder.runExchange(
    isCheck: Boolean,
    cashData: WithdrawalLevelVo,
    actWeak: WeakReference<out BaseActivity>
) {
    val paramBuilder = ApiRequestBuilder().apply {
        // Both endpoints receive the same config id; only the path differs.
        this.path = if (isCheck) {
            "account/app/wallet/coinExchangeCheck"
        } else {
            "account/app/wallet/coinExchange"
        }
        this.addParam(cashData.cashExchangeCfgId, "cashExchangeCfgId")
    }
    val request = httpHelper.newRequest()
    request.dataClass = GoldCoinExchangeResp::class.java
    request.paramBuilder = paramBuilder
    val resp = a_2.i(true, request) as GoldCoinExchangeResp?
    val data = resp?.data ?: return
    // Data that comes with any code other than 200 is dropped without a UI update.
    if (resp?.code == 200) {
        withContext(Dispatchers.Main) {
            showExchangeResult(actWeak, data, cashData, isCheck)
        }
    }
}
