package pushpermission

import android.view.View
import com.fenlevel.common.CommonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The buttons of the push permission prompt: kind 0 closes it, kind 1 confirms (onConfirm)
 * and opens the app's notification settings, then closes it. Either tap is tracked as a click on the prompt.
 */
open class DialogClickListener(private val dialog: DialogViewStubHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 1) {
            dialog.onConfirm()
            CommonUtils.openNotificationSettings()
        } else when (dialog) {
            is PushPermissionDialog -> dialog.trackEvent(false)
            is PushPermissionLayout2Dialog -> dialog.trackEvent(false)
        }
        dialog.close()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
