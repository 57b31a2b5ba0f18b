/*
 * Holds an HTTP client and a volatile integer state that is visible across threads.
 */
package com.fenlevel.home.tab.foryou

import com.tormelin.extend.HttpClientHolder
import kotlinx.coroutines.CoroutineScope

class ForYouRepository(
    scope: CoroutineScope,
    val httpHelper: HttpClientHolder
) {
    @JvmField
    @Volatile
    var state: Int = 0
}
