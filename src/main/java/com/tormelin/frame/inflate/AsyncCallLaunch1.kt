/*
 * Runs the given Runnable directly inside the calling coroutine, without suspending.
 */
package com.tormelin.frame.inflate

internal suspend fun asyncCallLaunch(apiCall: Runnable) {
    apiCall.run()
}
