/*
 * Routes each WebViewClient callback by kind. Kind 0 drives a CDWebViewActivity: progress, title,
 * the fallback page on error, launching other apps for non-web schemes, and ndaction URLs. Kind 1
 * drives a Facebook SDK WebDialog and passes errors to it as exceptions. The target is stored
 * untyped and cast inside each branch, so the constructor's kind must match the target's class. In
 * the dialog branch, shouldOverrideUrlLoading parses URLs that start with host.b into a success
 * result, a cancel, or a FacebookServiceException.
 */
package app.webview2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormelin.common.JobHandle
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility
import com.facebook.internal.WebDialog
import com.fenlevel.zone.CDWebViewActivity
import com.fenlevel.zone.ndaction.NdActionExecutor
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.payment.PayConstants
import app.dispatch4.TaggedHandler as ActivityTask
import analytics.Logger
import webtools.WebViewUtils
import java.util.regex.Pattern

/**
 * Shared WebViewClient: kind 0 serves a [CDWebViewActivity], kind 1 serves a [WebDialog].
 */
class WebClientDelegate private constructor(
    private val kind: Int,
    @JvmField val target: Any,
) : WebViewClient() {

    /**
     * From CDWebViewActivity.
     */
    constructor(activity: CDWebViewActivity) : this(0, activity)

    /**
     * From WebDialog.
     */
    constructor(webDialog: WebDialog) : this(1, webDialog)

    /**
     * Adds CATEGORY_BROWSABLE and clears the component and selector, so a parsed URI cannot name
     * an explicit target component. It changes the same Intent and returns it.
     */
    private fun browsableIntent(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0 -> {
                val activity = target as CDWebViewActivity
                // Callbacks can arrive after the activity is torn down, so a gone activity or a
                // null binding ends the callback before any view is touched.
                if (activity.isActivityGone) {
                    return
                }

                val binding = activity.binding ?: return

                binding.swipeRefresh.refreshing = false
                activity.setProgressVisible(false)

                val title = view.title
                // Null, empty, or '#'-containing titles are skipped, which leaves the bar's
                // previous title in place.
                if (title != null && !TextUtils.isEmpty(title) && !title.contains("#")) {
                    activity.binding?.navigationBar?.setTitle(title)
                }
            }

            else -> {
                super.onPageFinished(view, url)

                val host = target as WebDialog

                if(!host.j) {
                    // Stop spinner
                    val spinner = host.e
                    if (spinner != null) {
                        spinner.dismiss()
                    }
                }

                val background = host.g
                if (background != null) {
                    val backgroundColor = Color.TRANSPARENT
                    background.setBackgroundColor(backgroundColor)
                }

                val webView = host.d
                if (webView != null) {
                    webView.visibility = View.VISIBLE
                }

                val imageView = host.f
                if (imageView != null) {
                    imageView.visibility = View.VISIBLE
                }

                // host.k is set at the end of every finished page in the dialog branch, after the
                // views are made visible.
                host.k = true
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        when (kind) {
            1 -> {
                super.onPageStarted(view, url, bitmap)
                val host = target as WebDialog

                if (!host.j) {
                    val spinner = host.e
                    spinner?.show()
                }
            }

            else -> super.onPageStarted(view, url, bitmap)
        }
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        when (kind) {
            0 -> {
                val activity = target as CDWebViewActivity
                // pendingClose is set and the error is reported before the gone-check, so both
                // happen even for an activity that is already gone.
                activity.pendingClose = true

                activity.setProgressVisible(false)

                Logger.reportWebViewError(errorCode, failingUrl, description)
                if (activity.isActivityGone || activity.binding == null) {
                    return
                }

                // When a saved HTML string exists, it is loaded with the asset folder as base URL
                // so relative asset references resolve. Without one, an ActivityTask with code 5
                // runs instead.
                val data = activity.savedUrl
                if (data != null) {
                    activity.savedUrl = data

                    val webView = activity.webView
                    if (webView != null && !com.facebook.appevents.cloudbridge.c_2.g(data)) {
                        JSHookAop.loadDataWithBaseURL(webView, "file:///android_asset/", data, "text/html", "UTF-8", null)
                        webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null)
                    }
                } else {
                    activity.runTask(ActivityTask(activity, 5), true)
                }
            }

            else -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The description, code and failing URL are wrapped in a FacebookDialogException
                // and handed to host.e.
                val error = FacebookDialogException(description, errorCode, failingUrl)
                val host = target as WebDialog
                host.e(error)
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        when (kind) {
            0 -> {
                val activity = target as CDWebViewActivity
                // pendingFinish is set for every certificate error, whichever way the handler is
                // resolved.
                activity.pendingFinish = true
                // Certificate errors are only ignored when the debug switch is on
                if (PayConstants.debugEnabled) {
                    handler.proceed()
                } else {
                    handler.cancel()
                }
            }

            else -> {
                // The dialog branch cancels every certificate error and reports
                // ERROR_FAILED_SSL_HANDSHAKE with no message or URL.
                super.onReceivedSslError(view, handler, error)
                handler.cancel()
                val e = FacebookDialogException(null, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, null)
                (target as WebDialog).e(e)
            }
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        when (kind) {
            0 -> {
                val activity = target as CDWebViewActivity
                // Returning true tells WebView the renderer loss is handled, so the app process is
                // not killed. Embedded pages only destroy the WebView, while standalone pages
                // finish the activity.
                if (activity.webEmbed) {
                    activity.setProgressVisible(false)
                    activity.webView?.let { WebViewUtils.destroy(it) }
                } else {
                    activity.finish()
                }
                return true
            }

            else -> return super.onRenderProcessGone(view, detail)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (kind) {
            0 -> {
                // Empty URLs are left to the WebView by returning false.
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                val activity = target as CDWebViewActivity
                // Non-web schemes are handed to another app when one can handle them
                if (!com.facebook.appevents.cloudbridge.c_2.g(url) && !url.startsWith("https:") && !url.startsWith("http:") && !url.startsWith("ndaction:")) {
                    // A parse failure or a throwing startActivity is logged and falls through to
                    // the ndaction path instead of propagating.
                    try {
                        val intent =  when {
                            url.startsWith("android-app://") -> browsableIntent(Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME))
                            url.startsWith("intent:") -> browsableIntent(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                            else -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        }
                        // The intent is resolved before it is started. When nothing resolves it,
                        // the URL also falls through to the checks below.
                        val resolveActivity = activity.application.packageManager.resolveActivity(intent, 0)
                        if (resolveActivity != null) {
                            activity.startActivity(intent)
                            return true
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Log.e("URLHelper", e.message, e)
                    }
                }
                // Only the exact ndaction:reload URL reloads lastUrl. Every other URL goes to the
                // executor.
                if (url == "ndaction:reload") {
                    activity.loadUrl(activity.lastUrl)
                    return true
                }
                // A new NdActionExecutor is built for each call, and its result decides whether
                // the WebView keeps loading the URL.
                val actionExecutor = NdActionExecutor()
                actionExecutor.context = activity
                return actionExecutor.handleUrl(view, url, JobHandle(this, 3), null)
            }

            else -> {
                val endUri = Uri.parse(url)
                // Paths such as /dialog/oauth and /v2.0/dialog/oauth match. The version segment is
                // optional and matched lazily.
                val isDialogUri = endUri.path != null && Pattern.matches(
                    "^/(v\\d+\\.\\d+/)??dialog/.*",
                    endUri.path
                )

                val host = target as WebDialog
                if (url.startsWith(host.b)) {
                    val values = host.c(url)
                    // Each field takes the first key present: error, then error_type; error_msg,
                    // then error_message, then error_description.
                    var error = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }
                    var errorMessage = values.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description")
                    }

                    val sErrorCode = values.getString("error_code")
                    // A missing, empty or non-numeric error_code becomes INVALID_ERROR_CODE. For
                    // example, "abc" gives the invalid code.
                    val errorCode = if (sErrorCode.isNullOrEmpty()) {
                        FacebookRequestError.INVALID_ERROR_CODE
                    } else {
                        try {
                            sErrorCode.toInt()
                        } catch (e: NumberFormatException) {
                            FacebookRequestError.INVALID_ERROR_CODE
                        }
                    }

                    // No error, no message and no valid code count as success. host.i is set to
                    // true before listener.j is called, so a later matching URL skips this block.
                    // After the call the dialog is dismissed.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCode == FacebookRequestError.INVALID_ERROR_CODE) {
                        val listener = host.c;
                        if (listener != null && !host.i) {
                            host.i = true;
                            listener.j(values, null);
                            host.dismiss()
                        }
                    } else if (error != null && (error == "access_denied" || error == "OAuthAccessDeniedException")) {
                        host.cancel()
                    } else if (errorCode == 4201) {
                        // Dialog cancelled by the user
                        host.cancel()
                    } else {
                        // Any other mix of values is reported through host.e as a
                        // FacebookServiceException built from the parsed code, error and message.
                        val requestError = FacebookRequestError(errorCode, error, errorMessage)
                        host.e(FacebookServiceException(requestError, errorMessage))
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    host.cancel()
                } else {
                    // Dialog paths and URLs containing "touch" stay in the WebView. Other URLs are
                    // opened with ACTION_VIEW, and false is returned only when no activity handles
                    // them.
                    if (isDialogUri || url.contains("touch")) {
                        return false
                    }

                    try {
                        host.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                }
                // Returning true marks the URL as consumed, whether it was a redirect result, a
                // cancel or an external launch.
                return true
            }
        }
    }
}
