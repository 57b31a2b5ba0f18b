package com.fenlevel.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.startup.ResourceUtils
import com.fenlevel.R
import com.tormelin.frame.inflate.DialogViewStubHolder
import image.ImageLoader
import track.activity.ActivityElementTrackData

/**
 * The content of the activity offer: its item's picture (picture_loading while it loads or where it
 * can't), a tap on which runs the activity's action (its item's href) and closes
 * the dialog.
 */
class ActivityDialogHolder(val activity: FragmentActivity, layoutId: Int) : DialogViewStubHolder(activity, layoutId),
    View.OnClickListener {
    override fun bindViews(view: View) {
        view.setOnClickListener(this)
    }

    override fun bindItem(root: View?, data: Any?) {
        val view = root ?: return
        // The loader sets a view's background only once the picture comes, so the placeholder is set first.
        view.setBackgroundResource(R.drawable.picture_loading)
        ImageLoader.getDrawablePullover().pullForViewBg((data as ActivityElementTrackData?)?.imgSrc, R.drawable.picture_loading, view)
    }

    override fun onClick(v: View) {
        val link = (data as ActivityElementTrackData?)?.href
        if (!link.isNullOrEmpty()) {
            ResourceUtils.sendEventForView(v, link)
        }
        close()
    }
}
