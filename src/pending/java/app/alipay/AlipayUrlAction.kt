/*
 * An alipays: URL from the pay page, handed to the Alipay app; without that app nothing happens.
 */
package app.alipay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.action.UrlAction

class AlipayUrlAction : UrlAction() {
    @JvmField
    var url: String? = null

    override fun execute(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
