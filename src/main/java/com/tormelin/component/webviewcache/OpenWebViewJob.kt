/*
 * Passes the request JSON and target URL straight to the listener's openWebView, with no checks of
 * its own.
 */
package com.tormelin.component.webviewcache

import org.json.JSONObject

internal class OpenWebViewJob(
    private val listener: CDWebViewJsBridgeListener,
    private val paramsJson: JSONObject,
    private val url: String
) {

    suspend fun invoke() {
        listener.openWebView(paramsJson, url)
    }
}
