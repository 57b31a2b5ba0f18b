/*
 * The app's web view: JavaScript on, with the CDJsInterface bridge ("CDJsBridge") that hands the
 * page's requests to cdJsBridgeListener. runJavaScript calls a page function with arguments;
 * notifyVisible tells the page when it shows and hides. With the custom cache off (the default)
 * pages always load from the network.
 */
package com.tormelin.component.webviewcache

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class CDWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    var cdJsBridgeListener: CDWebViewJsBridgeListener? = null

    /** The largest size of the page cache, in bytes. */
    var cacheSize: Long = 0

    /** Addresses whose pages are never taken from the cache. */
    var cacheBlackList: List<String> = emptyList()

    private var customCache = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        addJavascriptInterface(CDJsInterface(this), BRIDGE_NAME)
    }

    fun setEnableCustomCache(enable: Boolean) {
        customCache = enable
        settings.cacheMode = if (enable) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
    }

    override fun loadUrl(url: String) {
        if (customCache) {
            settings.cacheMode = if (cacheBlackList.any { url.contains(it) }) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
        }
        super.loadUrl(url)
    }

    /** Calls the page's function name with the arguments, as JSON values. */
    fun runJavaScript(name: String, vararg args: Any?) {
        val list = args.joinToString(",") { if (it == null) "null" else JSONObject.quote(it.toString()) }
        post { evaluateJavascript("$name($list)", null) }
    }

    fun notifyVisible(visible: Boolean) {
        runJavaScript("nativeOnVisibleChange", visible.toString())
    }

    companion object {
        const val BRIDGE_NAME = "CDJsBridge"

        /** Adds the parameters to the query of url. */
        @JvmStatic
        fun parseHtmlUrl(url: String, params: Map<String, Any?>): String {
            val builder = Uri.parse(url).buildUpon()
            for ((key, value) in params) {
                if (value != null) builder.appendQueryParameter(key, value.toString())
            }
            return builder.build().toString()
        }
    }
}
