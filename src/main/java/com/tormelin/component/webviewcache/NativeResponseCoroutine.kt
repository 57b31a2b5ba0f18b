/*
 * Sends a callback id back to the page by calling runJavaScript with the nativeOnResponse name.
 */
package com.tormelin.component.webviewcache

internal class NativeResponseCoroutine(
    private val webView: CDWebView,
    private val callbackId: String
) {
    suspend operator fun invoke() {
        webView.runJavaScript("nativeOnResponse", callbackId)
    }
}
