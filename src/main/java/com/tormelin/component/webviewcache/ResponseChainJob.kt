/*
 * Runs the named bridge function through executeJsBridgeProcess on the main dispatcher. When that
 * call yields a non-empty map, the map is stored in the request data and then sent back to the web
 * view.
 */
package com.tormelin.component.webviewcache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ResponseChainJob(
    private val paramsData: CDJsInterfaceParamsData,
    private val jsInterface: CDJsInterface,
    private val functionName: String
) {

    suspend fun invoke() {
        val paramsJson: JSONObject = paramsData.paramsJson

        val resp: HashMap<String, Any>? = withContext(Dispatchers.Main) {
            return@withContext executeJsBridgeProcess(
                jsInterface,
                functionName,
                paramsJson,
            )
        }

        // A null or empty result skips both steps, so the page gets no callback for that call.
        resp?.takeIf {
            it.isNotEmpty()
        }?.let {
            paramsData.setRespData(it)
            jsInterface.responseToWebView(paramsData)
        }
    }
}
