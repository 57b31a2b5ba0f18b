/*
 * Asks the listener to show the VIP pay view with the full params JSON and the selected index.
 */
package com.tormelin.component.webviewcache

import org.json.JSONObject

internal class VipPayViewCoroutine(
    private val listener: CDWebViewJsBridgeListener,
    private val jsonParams: JSONObject,
    private val selectIndex: Int
) {
    suspend operator fun invoke() {
        listener.showVipPayView(jsonParams, selectIndex)
    }
}
