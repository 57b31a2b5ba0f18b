/*
 * Relays a named request and its JSON to the bridge listener and returns its reply, or null when
 * the web view or listener is missing.
 */
package com.tormelin.component.webviewcache

import org.json.JSONObject

internal class JsBridgeRequestCoroutine(
    private val jsInterface: CDJsInterface,
    private val requestName: String,
    private val requestParams: JSONObject
) {
    suspend operator fun invoke(): Any? =
        jsInterface.webView?.cdJsBridgeListener?.onReceiveJsBridgeRequest(requestName, requestParams)
}
