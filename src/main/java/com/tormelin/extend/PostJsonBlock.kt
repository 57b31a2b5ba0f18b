/*
 * Delegates entirely to the builder's postJsonSync and adds no steps of its own.
 */
package com.tormelin.extend

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.postJsonBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.postJsonSync()
}
