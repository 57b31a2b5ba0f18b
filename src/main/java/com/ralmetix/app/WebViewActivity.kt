/*
 * A pay screen that shows a web page: its PageLoadClient shows the waiting overlay while a page
 * loads (hidden again when the page ends, fails or times out) and runs the page's alipays and
 * ndaction:result links.
 */
package com.ralmetix.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.webview.PageLoadClient
import app.webview.PageMessageHandler

open class WebViewActivity : BaseActivity() {
    @JvmField
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        val client = PageLoadClient()
        client.activity = this
        client.timeoutMillis = PAGE_TIMEOUT_MS
        client.handler = Handler(Looper.getMainLooper(), PageMessageHandler(client))
        web.webViewClient = client
        webView = web
        setContentView(web)
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        /** A page still loading after this long stops showing the waiting overlay. */
        const val PAGE_TIMEOUT_MS = 30_000
    }
}
