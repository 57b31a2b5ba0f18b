/*
 * Suspending builder extension that always throws NullPointerException from the IO dispatcher.
 */
package com.tormelin.extend

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HttpCacheHelperBuilder.runCacheBlock() {
    withContext(Dispatchers.IO) {
        throw NullPointerException()
    }

}
