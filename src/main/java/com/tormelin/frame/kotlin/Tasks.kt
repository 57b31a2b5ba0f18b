/*
 * The name that some callers give KotlinUtils.executeTask.
 */
package com.tormelin.frame.kotlin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object Tasks {
    @JvmStatic
    fun launch(scope: CoroutineScope?, runnable: Runnable): Job = KotlinUtils.executeTask(scope, runnable)
}
