/*
 * Runs a Runnable off the main thread in a coroutine of the given scope, or of the app's global
 * scope (HttpUtils) when none is given; its exceptions are logged (runOnDispatcher).
 */
package com.tormelin.frame.kotlin

import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object KotlinUtils {
    @JvmStatic
    fun executeTask(scope: CoroutineScope?, runnable: Runnable): Job =
        (scope ?: HttpUtils.getGlobalScope()).launch(Dispatchers.IO) { runOnDispatcher(runnable) }
}
