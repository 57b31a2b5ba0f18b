package app

import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import com.fenlevel.common.CommonUtils
import com.fenlevel.push.PushMessage
import com.tormelin.analytics.AnalyticsApi

/** App-wide services that screens reach without holding them: push permission, event logging. */
object AppServices {
    /**
     * After the push message's entry was used, asks for the notification permission when pushes
     * are off; [callback] (nothing when null) runs once the request is answered.
     */
    fun requestPushPermission(activity: FragmentActivity, callback: Runnable?, message: PushMessage) {
        if (CommonUtils.isNotificationEnabled()) return
        CommonUtils.requestNotificationPermission(activity, callback ?: Runnable {})
    }

    /** Every analytics service, as one. */
    fun getEventLogger(): AnalyticsApi = Analytics.getInstance()
}
