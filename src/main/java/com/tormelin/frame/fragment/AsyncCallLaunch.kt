/*
 * Runs the given Runnable in the caller's coroutine context.
 */
package com.tormelin.frame.fragment

internal suspend fun asyncCallLaunch(apiCall: Runnable) {
    apiCall.run()
}
