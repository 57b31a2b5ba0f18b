/*
 * Passes an event and its parameter map to the listener's firebaseDataReport, and skips the call
 * if the web view or listener is null.
 */
package com.tormelin.component.webviewcache

internal class FirebaseDataReportCoroutine(
    private val jsInterface: CDJsInterface,
    private val eventName: String,
    private val eventParams: Map<String, Any?>
) {
    suspend operator fun invoke() {
        jsInterface.webView?.cdJsBridgeListener?.firebaseDataReport(eventName, eventParams)
    }
}
