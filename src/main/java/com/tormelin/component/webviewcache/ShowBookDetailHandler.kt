/*
 * Reads bookId from the request and runs ShowBookDetailJob on the main dispatcher only when the id
 * is not blank; no reply is sent to the page.
 */
package com.tormelin.component.webviewcache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ShowBookDetailHandler(
    private val paramsData: CDJsInterfaceParamsData,
    private val listener: CDWebViewJsBridgeListener
) {
    suspend fun invoke() {
        val paramsJson: JSONObject = paramsData.paramsJson
        val bookId = paramsJson.optString("bookId")
        if (bookId.isNullOrBlank()) return

        withContext(Dispatchers.Main) {
            ShowBookDetailJob(listener, paramsJson, bookId).invoke()
        }
    }
}
