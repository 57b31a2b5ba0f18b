package com.fenlevel.dialog

import android.view.View
import app.dialog.RewardDialogHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The close buttons of the ad extra-unlock dialog (RewardDialogHolder in mode 1): kind 0 is its
 * close icon, kind 1 its close text. Either closes the dialog.
 */
class DialogClickListener(val holder: RewardDialogHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
