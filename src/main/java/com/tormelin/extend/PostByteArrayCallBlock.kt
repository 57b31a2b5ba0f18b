/*
 * Delegates entirely to the builder's postByteArrayAsync and adds no steps of its own.
 */
package com.tormelin.extend

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.postByteArrayCallBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.postByteArrayAsync()
}
