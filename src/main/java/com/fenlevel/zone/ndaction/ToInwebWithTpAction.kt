/*
 * Opens an action's url in a Custom Tab. When the handler wraps a BrowseThirdTaskFragment that has
 * already been shown, it also sets trackPending on it. The one-argument overload delegates with no
 * WebView. Both overloads return -1 only for a null entity and 0 otherwise, even if launching
 * fails.
 */
package com.fenlevel.zone.ndaction

import android.net.Uri
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import com.fenlevel.task.BrowseThirdTaskFragment
import com.fenlevel.task.TaskRef
import callback.TaskCallback

class ToInwebWithTpAction : NdAction() {

    private fun jumpToInnerWeb(address: String?, handler: TaskCallback?) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(activity, Uri.parse(address))
            //埋点信息
            if (handler != null) {
                // The handler is cast to TaskRef without a check. Any exception from the launch or
                // the cast is caught below and ignored.
                val activity = (handler as TaskRef).ref.get() as BrowseThirdTaskFragment?
                if (activity?.browseEnabled == true) {
                    activity.jumpedToBrowser = true
                }
            }
        } catch (_: Throwable) {
        }
    }

    override fun getActionType() = "toinwebwithtp"

    override fun shouldUrlLoading(entity: NdActionEntity?, handler: TaskCallback?): Int {
        return shouldUrlLoading(null, entity, handler)
    }

    override fun shouldUrlLoading(view: WebView?, entity: NdActionEntity?, handler: TaskCallback?): Int {
        if (entity == null) {
            return -1
        }
        jumpToInnerWeb(entity.url, handler)
        return 0
    }
}
