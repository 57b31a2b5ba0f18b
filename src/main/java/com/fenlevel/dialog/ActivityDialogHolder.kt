package com.fenlevel.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.startup.ResourceUtils
import com.tormelin.frame.inflate.DialogViewStubHolder
import track.activity.ActivityElementTrackData

/**
 * The content of the activity offer: a tap runs the activity's action (its item's href) and closes
 * the dialog.
 */
class ActivityDialogHolder(val activity: FragmentActivity, layoutId: Int) : DialogViewStubHolder(activity, layoutId),
    View.OnClickListener {
    override fun bindViews(view: View) {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val link = (data as ActivityElementTrackData?)?.href
        if (!link.isNullOrEmpty()) {
            ResourceUtils.sendEventForView(v, link)
        }
        close()
    }
}
