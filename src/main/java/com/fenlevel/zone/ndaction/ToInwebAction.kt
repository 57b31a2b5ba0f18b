/*
 * Handles toinweb actions; createAction builds the matching action string with the url encoded
 * into its url param, which shouldUrlLoading reads when it runs.
 */
package com.fenlevel.zone.ndaction

import android.webkit.WebView
import callback.TaskCallback
import com.fenlevel.AppConfig
import com.fenlevel.zone.CDWebViewActivity

/**
 * toinweb: opens the action's url param in the app's own web page.
 */
class ToInwebAction : NdAction2() {
    override fun getActionType(): String = ND_ACTION_TO_TOINWEB

    override fun shouldUrlLoading(webView: WebView?, request: NdActionEntity?, callback: TaskCallback?): Int {
        val url = request?.getParam("url")
        // The activity is used first; the web view's context serves only when the activity is
        // null.
        val context = activity ?: webView?.context
        // An empty url or no context fails without opening anything.
        if (url.isNullOrEmpty() || context == null) return ACTION_RESULT_FAIL
        CDWebViewActivity.openUrl(context, AppConfig.webPage(url))
        return ACTION_RESULT_SECCUSS
    }

    companion object {
        @JvmStatic
        fun createAction(url: String): String {
            return NdAction.ND_ACTION + NdAction.ND_ACTION_TO_TOINWEB + "(url=" + NdAction.encode(url) + ")"
        }
    }
}
