/*
 * Reads the ndaction string from the request and, when it is present, runs NdActionJob on the main
 * dispatcher with the whole request; no reply is sent to the page.
 */
package com.tormelin.component.webviewcache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class NdActionHandler(
    private val paramsData: CDJsInterfaceParamsData,
    private val jsInterface: CDJsInterface
) {
    suspend fun invoke() {
        val paramsJson: JSONObject = paramsData.paramsJson
        val action = paramsJson.optString("ndaction")
        // optString returns an empty string for a missing key, so a request without ndaction ends
        // here and runs no job.
        if (action.isNullOrBlank()) return

        withContext(Dispatchers.Main) {
            NdActionJob(jsInterface, paramsJson, action).invoke()
        }
    }
}
