/*
 * Reads the visible flag from the request and asks the listener, on the main dispatcher, to show
 * or hide the native title bar. It then replies to the web page with the listener's Boolean under
 * the key result and has no early return.
 */
package com.tormelin.component.webviewcache

import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class TitleBarVisibleHandler(
    private val paramsData: CDJsInterfaceParamsData,
    private val jsInterface: CDJsInterface,
    private val listener: CDWebViewJsBridgeListener,
) {
    suspend fun invoke() {
        val paramsJson: JSONObject = paramsData.paramsJson
        // A missing visible key counts as true, so a request with no parameters asks for the title
        // bar to be shown.
        val visible = paramsJson.optBoolean("visible", true)

        val result = withContext(Dispatchers.Main) {
            return@withContext NativeTitleBarVisibleJob(listener, visible).invoke()
        }

        // The reply holds exactly one entry, for example {result=false} when the listener returns
        // false.
        val resp = HashMap<String, Any?>()
        resp["result"] = result

        paramsData.setRespData(resp)

        jsInterface.responseToWebView(paramsData)
    }
}
