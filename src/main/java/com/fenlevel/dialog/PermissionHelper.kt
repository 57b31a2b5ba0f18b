package com.fenlevel.dialog

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.fenlevel.common.CommonUtils
import com.fenlevel.video.VideoActivityCallbacks

/**
 * Asks for the notification permission before the player screen closes.
 */
object PermissionHelper {
    /**
     * Returns false when notifications are already allowed, and the caller closes the screen itself.
     * Otherwise the permission is asked for and the screen closes once the request is answered.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, callback: VideoActivityCallbacks): Boolean {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return false
        }
        CommonUtils.requestNotificationPermission(activity) {
            callback.viewHolderRef.get()?.recordCloseAndFinish()
        }
        return true
    }
}
