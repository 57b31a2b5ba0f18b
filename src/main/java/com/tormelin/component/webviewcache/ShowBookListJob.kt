/*
 * Forwards the parsed list parameters to the listener's showBookList and turns the integer
 * isVipArea into a Boolean that is true only for exactly 1, so 0, 2 or -1 all count as false.
 */
package com.tormelin.component.webviewcache

import org.json.JSONObject

internal class ShowBookListJob(
    private val listener: CDWebViewJsBridgeListener,
    private val paramsJson: JSONObject,
    private val channel: String,
    private val title: String,
    private val bookId: String,
    private val type: String,
    private val isVipArea: Int
) {
    suspend fun invoke() {
        listener.showBookList(
            paramsJson,
            channel,
            title,
            bookId,
            type,
            isVipArea == 1
        )
    }
}
