/*
 * The app's coroutine scope, HttpUtils' global scope.
 */
package com.tormelin.extend

import kotlinx.coroutines.CoroutineScope

object ScopeExt {
    @JvmStatic
    fun appScope(): CoroutineScope = HttpUtils.getGlobalScope()
}
