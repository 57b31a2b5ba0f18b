/*
 * Reports an analytics event from page params. The bridge listener gets the event first; if it
 * does not handle it, the event goes through CDRouter's sensorsDataService.
 */
package com.tormelin.component.webviewcache

import com.tormelin.component.router.CDRouter
import org.json.JSONObject

internal class SensorsEventReportCoroutine(
    private val params: CDJsInterfaceParamsData,
    private val jsInterface: CDJsInterface
) {
    suspend operator fun invoke() {
        try {
            val json = params.getParamsJson()
            val eventName = json.optString("eventName", "")
            if (eventName.isBlank()) return

            val eventParams = json.optJSONObject("eventParams") ?: JSONObject()
            // Only an explicit true counts as handled. A null web view or listener compares
            // unequal to true, so the event falls through.
            if (jsInterface.webView?.cdJsBridgeListener?.sensorsDataReport(eventName, eventParams) == true) {
                return
            }
            // The flag is added only on the fallback path, to the same object the listener
            // received.
            eventParams.put("beH5", true)
            CDRouter.sensorsDataService?.reportEvent(eventName, eventParams)
        } catch (e: Exception) {
        }
    }
}
