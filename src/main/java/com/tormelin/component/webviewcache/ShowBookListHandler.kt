/*
 * Reads channel, title, id, type and isVipArea from the request and, when both id and type are
 * non-blank, runs ShowBookListJob on the main dispatcher.
 */
package com.tormelin.component.webviewcache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ShowBookListHandler(
    private val paramsData: CDJsInterfaceParamsData,
    private val listener: CDWebViewJsBridgeListener
) {
    suspend fun invoke() {
        val paramsJson: JSONObject = paramsData.paramsJson
        // Channel defaults to "0" and isVipArea to 0 when absent; title may stay empty because
        // only id and type are required.
        val channel = paramsJson.optString("channel", "0")
        val title = paramsJson.optString("title")
        val bookId = paramsJson.optString("id")
        val type = paramsJson.optString("type")
        val isVipArea = paramsJson.optInt("isVipArea", 0)

        if (bookId.isNullOrBlank() || type.isNullOrBlank()) return

        withContext(Dispatchers.Main) {
            ShowBookListJob(listener, paramsJson, channel, title, bookId, type, isVipArea).invoke()
        }
    }
}
