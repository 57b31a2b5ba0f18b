package webtools

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Ends a WebView that is no longer used or can't be (its page closed, its render process gone):
 * takes it out of its parent, stops it and frees it.
 */
object WebViewUtils {
    @JvmStatic
    fun destroy(webView: WebView) {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
    }
}
