package com.fenlevel.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.startup.ResourceUtils
import com.fenlevel.network.data.TrackData
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The content of the activity offer: a tap opens the activity's link and closes the dialog.
 */
class ActivityDialogHolder(val activity: FragmentActivity, layoutId: Int) : DialogViewStubHolder(activity, layoutId),
    View.OnClickListener {
    override fun bindViews(view: View) {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val link = (data as TrackData?)?.activityLink
        if (!link.isNullOrEmpty()) {
            ResourceUtils.sendEventForView(v, link)
        }
        close()
    }
}
