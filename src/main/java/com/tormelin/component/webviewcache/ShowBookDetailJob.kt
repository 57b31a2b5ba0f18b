/*
 * Passes the request and the already-checked book id straight to the listener's showBookDetail.
 */
package com.tormelin.component.webviewcache

import org.json.JSONObject

internal class ShowBookDetailJob(
    private val listener: CDWebViewJsBridgeListener,
    private val paramsJson: JSONObject,
    private val bookId: String
) {

    suspend fun invoke() {
        listener.showBookDetail(paramsJson, bookId)
    }
}
