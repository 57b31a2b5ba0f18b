/*
 * Runs before a series is followed (ForYouSeriesHolder): with the app's notifications off, the
 * user is asked once a run to allow them (the notification permission dialog), so that the
 * followed series can tell of its new episodes.
 */
package app.error

import androidx.fragment.app.FragmentActivity
import com.fenlevel.account.AdFlowController
import com.fenlevel.common.CommonUtils

object ErrorUtils {
    private var asked = false

    @JvmStatic
    fun parseError(activity: FragmentActivity) {
        if (asked || CommonUtils.isNotificationEnabled()) return
        asked = true
        AdFlowController(24).createPermissionDialog(activity)
            .show(activity.supportFragmentManager, "PermissionNotificationDialog")
    }
}
