/*
 * Invokes the given suspending block directly in the caller's coroutine.
 */
package com.tormelin.frame.inflate

internal suspend fun asyncCallLaunch(apiCall: suspend () -> Unit) {
    apiCall.invoke()
}
