/*
 * Passes the requested title bar visibility to the listener and returns the listener's Boolean
 * unchanged.
 */
package com.tormelin.component.webviewcache

internal class NativeTitleBarVisibleJob(
    private val listener: CDWebViewJsBridgeListener,
    private val visible: Boolean
) {
    suspend fun invoke(): Boolean {
        return listener.nativeTitleBarVisible(visible)
    }
}
