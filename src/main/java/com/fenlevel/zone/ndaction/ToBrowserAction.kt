package com.fenlevel.zone.ndaction

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import callback.TaskCallback

/**
 * tobrowser: opens the action's url param, or the bare url that opens its parentheses (as in
 * "tobrowser(https://host/page&activityLink=…)"), in the system browser. justJumpOutOfAPP tells the
 * process observer that the app went to the background for it.
 */
class ToBrowserAction : NdAction2() {
    override fun getActionType(): String = ND_ACTION_TO_BROWSER

    override fun shouldUrlLoading(webView: WebView?, request: NdActionEntity?, callback: TaskCallback?): Int {
        val url = request?.getParam("url").takeUnless { it.isNullOrEmpty() }
            ?: request?.url?.substringAfter('(', "")?.substringBefore('&')?.substringBeforeLast(')')
        if (url.isNullOrEmpty()) return ACTION_RESULT_FAIL
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return if (startIntent(activity, intent)) ACTION_RESULT_SECCUSS else ACTION_RESULT_FAIL
    }

    companion object {
        @JvmField
        var justJumpOutOfAPP = false

        /** False when the activity is gone or nothing can handle the intent. */
        @JvmStatic
        fun startIntent(activity: Activity?, intent: Intent): Boolean {
            if (activity == null) return false
            return try {
                activity.startActivity(intent)
                justJumpOutOfAPP = true
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
