/*
 * Delegates entirely to the builder's downloadSync and adds no steps of its own.
 */
package com.tormelin.extend

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.downLoadBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.downloadSync()
}
