/*
 * The name that some callers give KotlinUtils.executeTask.
 */
package com.tormelin.frame.kotlin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object TaskRunner {
    @JvmStatic
    fun execute(scope: CoroutineScope?, runnable: Runnable): Job = KotlinUtils.executeTask(scope, runnable)
}
