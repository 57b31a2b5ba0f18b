/*
 * The JavaScript bridge of a CDWebView, "CDJsBridge" to the page. The page calls postMessage with
 * {"functionName", "params", "callbackId"}; each function goes to its handler, which asks the web
 * view's CDWebViewJsBridgeListener. An answer is announced to the page with
 * nativeOnResponse(callbackId), and the page reads it with getResponse(callbackId).
 */
package com.tormelin.component.webviewcache

import android.webkit.JavascriptInterface
import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class CDJsInterface(webView: CDWebView) {
    private val webViewRef = WeakReference(webView)
    private val answers = ConcurrentHashMap<String, CDJsInterfaceParamsData>()

    val webView: CDWebView?
        get() = webViewRef.get()

    @JavascriptInterface
    fun postMessage(message: String) {
        val params = try {
            CDJsInterfaceParamsData.parse(message)
        } catch (e: Exception) {
            return
        }
        HttpUtils.getGlobalScope().launch(Dispatchers.IO) { dispatch(params) }
    }

    @JavascriptInterface
    fun getResponse(callbackId: String): String = runBlocking { ParamsJsonCoroutine(answers.remove(callbackId)).invoke() }

    /** Keeps the answer of a call and tells the page that it is there. */
    fun responseToWebView(params: CDJsInterfaceParamsData) {
        val view = webView ?: return
        val callbackId = params.callbackId
        if (callbackId.isNullOrEmpty()) return
        answers[callbackId] = params
        HttpUtils.getGlobalScope().launch(Dispatchers.Main) { NativeResponseCoroutine(view, callbackId).invoke() }
    }

    private suspend fun dispatch(params: CDJsInterfaceParamsData) {
        val listener = webView?.cdJsBridgeListener ?: return
        val json = params.paramsJson
        when (params.functionName) {
            "ndAction" -> NdActionHandler(params, this).invoke()
            "readBook" -> ReadBookHandler(params, listener).invoke()
            "showBookDetail" -> ShowBookDetailHandler(params, listener).invoke()
            "showBookList" -> ShowBookListHandler(params, listener).invoke()
            "nativeTitleBarVisible" -> TitleBarVisibleHandler(params, this, listener).invoke()
            "showVipPayView" -> VipPayDispatchCoroutine(params, listener).invoke()
            "firebaseDataReport" -> JsEventDispatchCoroutine(params, this).invoke()
            "sensorsDataReport" -> SensorsEventReportCoroutine(params, this).invoke()
            "openWebView" -> {
                val url = json.optString("url")
                if (url.isNotBlank()) withContext(Dispatchers.Main) { OpenWebViewJob(listener, json, url).invoke() }
            }
            "closePage" -> withContext(Dispatchers.Main) { listener.closePage() }
            "enableNativePullToRefresh" -> withContext(Dispatchers.Main) { listener.enableNativePullToRefresh() }
            "disableNativePullToRefresh" -> withContext(Dispatchers.Main) { listener.disableNativePullToRefresh() }
            else -> ResponseChainJob(params, this, params.functionName).invoke()
        }
    }
}

/** Any other request of the page, answered by the listener. */
internal suspend fun executeJsBridgeProcess(
    jsInterface: CDJsInterface,
    functionName: String,
    paramsJson: org.json.JSONObject,
): HashMap<String, Any>? {
    @Suppress("UNCHECKED_CAST")
    return JsBridgeRequestCoroutine(jsInterface, functionName, paramsJson).invoke() as HashMap<String, Any>?
}
