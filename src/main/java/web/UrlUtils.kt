package web

import app.util3.AppHelper
import com.tormelin.component.webviewcache.CDWebView

/**
 * Builds the addresses of the app's own web pages.
 */
object UrlUtils {
    /**
     * The url with the app's base parameters (device, user, language, …) merged into its query;
     * unchanged when it can't be parsed, "" without one.
     */
    @JvmStatic
    fun buildUrl(url: String?): String {
        if (url == null) return ""
        return try {
            CDWebView.parseHtmlUrl(url, AppHelper.buildBaseParams())
        } catch (e: Exception) {
            url
        }
    }
}
