/*
 * Runs the Runnable on the calling thread, handing any Exception to Logger.
 */
package com.tormelin.frame.kotlin

import analytics.Logger

internal suspend fun runOnDispatcher(runnable: Runnable) {
    try {
        runnable.run()
    } catch (e: Exception) {
        Logger.log(5, e)
    }
}
