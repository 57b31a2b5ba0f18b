/*
 * Reads a book id, chapter index and page index from the request and runs ReadBookJob on the main
 * dispatcher only when the id is not blank.
 */
package com.tormelin.component.webviewcache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ReadBookHandler(
    private val paramsData: CDJsInterfaceParamsData,
    private val listener: CDWebViewJsBridgeListener
) {
    suspend fun invoke() {
        val paramsJson: JSONObject = paramsData.paramsJson
        val bookId = paramsJson.optString("bookId")
        // A missing chapterIndex becomes -1 and a missing pageIndex becomes 0, so a request
        // holding only bookId reaches the listener as (-1, 0).
        val chapterIndex = paramsJson.optInt("chapterIndex", -1)
        val pageIndex = paramsJson.optInt("pageIndex", 0)

        if (bookId.isNullOrBlank()) return

        withContext(Dispatchers.Main) {
            ReadBookJob(listener, paramsJson, bookId, chapterIndex, pageIndex).invoke()
        }
    }
}
