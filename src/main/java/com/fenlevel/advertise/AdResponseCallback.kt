/*
 * Handles network responses in one of two modes chosen by responseType. In one, the event data is
 * forwarded to an activity listener. In the other, a coin-float result is stored in live data, and
 * it is posted to observers only once a popup flag for the current user is set. Errors in both
 * modes go to empty logging hooks.
 */
package com.fenlevel.advertise

import com.fenlevel.advertise.ActivityAdListener as ShopItemHolder
import com.tormelin.extend.ResponseHandler
import com.fenlevel.network.data.CoinFloatResp
import com.fenlevel.network.data.RestResultAdEventResp
import com.fenlevel.user.UserManager
import com.fenlevel.welfare.LimitCoinLiveData
import storage.kv.KeyValueStore

/**
 * With responseType 0, target must be an ActivityAdListener and result a RestResultAdEventResp. With
 * any other value, they must be a LimitCoinLiveData and a CoinFloatResp. A mismatch throws on the
 * cast.
 */
class AdResponseCallback(
    private val target: Any?,
    private val responseType: Int
) : ResponseHandler() {

    private fun logError(code: Int, error: Throwable?) {}
    private fun logWarning(code: Int, error: Throwable?) {}

    override fun onError(code: Int, error: Throwable?) {
        when (responseType) {
            0 -> logError(code, error)
            else -> logWarning(code, error)
        }
    }

    override fun onSuccess(result: Any?) {
        when (responseType) {
            // A null result passes null data to the listener instead of throwing.
            0 -> (target as ShopItemHolder).onEventReceived((result as RestResultAdEventResp?)?.data)
            else -> {
                // This is a non-null cast, so a null result throws here.
                val resp = result as CoinFloatResp
                // An unsuccessful response leaves the live data unchanged.
                if (resp.isSuccess()) {
                    val coinFloatVO = resp.data
                    val status = target as LimitCoinLiveData
                    // The value is stored on every success, even when it is not posted below.
                    status.coinFloat = coinFloatVO
                    // The key uses the current user's id, or 0 with no user, so user 42 reads
                    // "setting_has_pop_on_main_42".
                    var displayed = KeyValueStore.getStore("setting").getBoolean("setting_has_pop_on_main_%s".format(UserManager.currentUser?.id ?: 0L), false)
                    if (!displayed) {
                        // The return key is read only when the main key is false, so either flag
                        // being true is enough.
                        displayed = KeyValueStore.getStore("setting").getBoolean("setting_has_pop_on_return_%s".format(UserManager.currentUser?.id ?: 0L), false)
                    }
                    if (displayed) {
                        status.postValue(resp.data)
                    }
                }
            }
        }
    }
}
