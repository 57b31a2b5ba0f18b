/*
 * Hands the raw request plus the book id, chapter index and page index that ReadBookHandler has
 * already parsed to the listener's readBook, with no validation here.
 */
package com.tormelin.component.webviewcache

import org.json.JSONObject

internal class ReadBookJob(
    private val listener: CDWebViewJsBridgeListener,
    private val paramsJson: JSONObject,
    private val bookId: String,
    private val chapterIndex: Int,
    private val pageIndex: Int
) {

    suspend fun invoke() {
        listener.readBook(
            paramsJson,
            bookId,
            chapterIndex,
            pageIndex,
        )
    }
}
