package com.fenlevel.account

import analytics.Logger
import androidx.lifecycle.MutableLiveData
import app.auth.ApiRequestBuilder
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.WalletResp
import com.fenlevel.network.data.WalletRespVO

/**
 * The signed-in user's wallet (coins, bonus, VIP), shared by the personal, welfare and wallet
 * screens; cleared on an account switch. Callers reach the one instance under several names.
 */
object WalletLiveData : MutableLiveData<WalletRespVO?>() {
    val balance get() = this
    val liveData get() = this

    /** Loads the wallet on the calling (background) thread and posts it; the wallet is returned. */
    fun refresh(): WalletRespVO? {
        val builder = ApiRequestBuilder()
        builder.path = "account/app/wallet/get"
        val resp = try {
            ApplicationInit.extendManager?.newRequest()?.setPostClass(WalletResp::class.java)
                ?.setParamBuilder(builder)?.setHeaderParamBuilder(builder)?.setSync(true)
                ?.postJson<WalletResp>()
        } catch (e: Throwable) {
            Logger.reportCrash(5, e)
            null
        }
        val wallet = resp?.data?.takeIf { resp.code == 200 } ?: return null
        postValue(wallet)
        return wallet
    }
}
