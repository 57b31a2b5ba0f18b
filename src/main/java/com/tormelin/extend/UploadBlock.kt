/*
 * Delegates entirely to the builder's uploadSync and adds no steps of its own.
 */
package com.tormelin.extend

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.uploadBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.uploadSync()
}
