/*
 * Delegates entirely to the builder's postByteArraySync and adds no steps of its own.
 */
package com.tormelin.extend

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.postByteArrayBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.postByteArraySync()
}
