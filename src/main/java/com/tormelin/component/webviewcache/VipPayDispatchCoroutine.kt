/*
 * Reads selectIndex from the params JSON and shows the VIP pay view with it on the main thread.
 */
package com.tormelin.component.webviewcache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VipPayDispatchCoroutine(
    private val params: CDJsInterfaceParamsData,
    private val listener: CDWebViewJsBridgeListener
) {
    suspend operator fun invoke() {
        val json = params.getParamsJson()
        // A missing or non-numeric selectIndex becomes 0.
        val selectIndex = json.optInt("selectIndex", 0)
        withContext(Dispatchers.Main) {
            VipPayViewCoroutine(listener, json, selectIndex).invoke()
        }
    }
}
