/*
 * Reads an event name and parameters from the page's bridge params, converts the parameters to a
 * map and hands them to FirebaseDataReportCoroutine on the main thread.
 */
package com.tormelin.component.webviewcache

import com.tormelin.component.webviewcache.util.JsonMapConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class JsEventDispatchCoroutine(
    private val params: CDJsInterfaceParamsData,
    private val jsInterface: CDJsInterface
) {
    suspend operator fun invoke() {
        // Exceptions from parsing, converting or reporting are caught here and not passed on to
        // the caller.
        try {
            val json = params.getParamsJson()
            val eventName = json.optString("eventName", "")
            // A missing or blank eventName drops the event before any conversion.
            if (eventName.isBlank()) return

            val eventParams = json.optJSONObject("eventParams")
            // If eventParams is absent or fails to convert, the map is empty and the event is
            // still reported.
            val eventParamsReal = eventParams ?: JSONObject()
            val eventParamsMap = try {
                JsonMapConverter.convert(eventParamsReal)
            } catch (e: Exception) {
                hashMapOf<String, Any?>()
            }
            withContext(Dispatchers.Main) {
                FirebaseDataReportCoroutine(jsInterface, eventName, eventParamsMap).invoke()
            }
        } catch (e: Exception) {
        }
    }
}
