/*
 * Handles tofrontpage actions; create builds the matching action text with an encoded id, which
 * shouldUrlLoading never reads.
 */
package com.fenlevel.zone.ndaction

import android.webkit.WebView
import app.startup.StringFormat
import app.view.cache.ActivityStack
import callback.TaskCallback
import com.fenlevel.home.MainActivity

/**
 * tofrontpage: closes the pages above MainActivity and selects its front-page tab.
 */
class ToFrontPageNdAction : NdAction2() {
    override fun getActionType(): String = ND_ACTION_TO_FRONT_PAGE

    override fun shouldUrlLoading(webView: WebView?, request: NdActionEntity?, callback: TaskCallback?): Int {
        // With no MainActivity instance, no page closes and no tab changes, yet the action still
        // reports success.
        MainActivity.instance?.let {
            ActivityStack.getInstance().finishUntil(MainActivity::class.java)
            it.selectTab(FRONT_PAGE_TAB)
        }
        return ACTION_RESULT_SECCUSS
    }

    companion object {
        const val ND_ACTION_STR = "ndaction:tofrontpage(id=%s)"
        private const val FRONT_PAGE_TAB = 1

        @JvmStatic
        fun create(id: String): String? {
            // Fills the encoded id into the single %s of ND_ACTION_STR.
            return StringFormat.formatSafe(ND_ACTION_STR, null, NdAction.encode(id))
        }
    }
}
