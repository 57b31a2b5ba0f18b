/*
 * Hands the request and action to the listener attached to the interface's web view, and does
 * nothing when the web view or its listener is null.
 */
package com.tormelin.component.webviewcache

import org.json.JSONObject

internal class NdActionJob(
    private val jsInterface: CDJsInterface,
    private val paramsJson: JSONObject,
    private val action: String
) {

    suspend fun invoke() {
        val listener: CDWebViewJsBridgeListener = jsInterface.webView?.cdJsBridgeListener ?: return
        listener.ndAction(paramsJson, action)
    }
}
