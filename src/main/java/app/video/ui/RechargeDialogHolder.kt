/*
 * Routes recharge callbacks to the hosting activity. When the activity is a PlayerHost, recharge
 * data and dismissal go to its VideoPlayerActivity handlers. Otherwise recharge falls back to the
 * base ResponseWrapper behaviour.
 */
package app.video.ui

import analytics.ResponseWrapper
import androidx.fragment.app.FragmentActivity
import com.fenlevel.video.PlayerHost
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.VideoRechargeWrapperData

class RechargeDialogHolder(val activity: FragmentActivity) : ResponseWrapper(activity) {

    override fun handleRecharge(videoRechargeWrapperData: VideoRechargeWrapperData) {
        val lifeCycle = activity
        if (lifeCycle is PlayerHost) {
            (lifeCycle as VideoPlayerActivity).handleRechargeData(videoRechargeWrapperData)
        } else {
            super.handleRecharge(videoRechargeWrapperData)
        }

    }

    override fun onDismiss() {
        val lifeCycle = activity
        // Dismissal has no fallback, so it does nothing for any other activity.
        if (lifeCycle is PlayerHost) {
            (lifeCycle as VideoPlayerActivity).onRechargeDismissed()
        }
    }
}
