/*
 * Binds a floating activity banner that is inflated through an async view stub. bindViews builds
 * the view binding by hand and routes taps on both image views to this holder. bindItem loads the
 * item's image, or hides the banner when there is no item. onClick either closes the banner,
 * setting dismissed, or sends the item's link.
 */
package com.fenlevel.video.holder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.codec.AbstractDecoder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.VideoFloatActivityLayoutBinding
import com.fenlevel.network.data.ActivityItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.startup.ResourceUtils

class VideoFloatActivityHolder(root: AsyncViewStub) : BaseViewStubHolder(root), View.OnClickListener {

    var binding: VideoFloatActivityLayoutBinding? = null

    var dismissed = false

    override fun bindViews(view: View) {
        // missingId records which lookup failed, so the exception names the right view: left_view
        // is checked first, then release_view.
        var missingId = R.id.left_view
        val leftView = ViewBindings.findChildViewById<ImageView>(view, R.id.left_view)
        if (leftView != null) {
            missingId = R.id.release_view
            val releaseView = ViewBindings.findChildViewById<ImageView>(view, R.id.release_view)
            if (releaseView != null) {
                binding = VideoFloatActivityLayoutBinding(view as ConstraintLayout, leftView, releaseView)
                releaseView.setOnClickListener(this)
                leftView.setOnClickListener(this)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Throwing here leaves binding null, and bindItem then returns without doing anything.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindItem(root: View?, data: Any?) {
        val item = data as ActivityItem?
        val binding = this.binding ?: return
        // A null item hides the banner instead of loading an image.
        if (item == null) {
            hide()
        } else {
            val drawable = AbstractDecoder.getDrawablePullover()
            val url = item.imgSrc
            drawable.pullForImageView(url, binding.leftView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.release_view -> {
                // dismissed is set only by this close tap, never by bindItem's hide.
                dismissed = true
                hide()
            }

            R.id.left_view -> {
                // Reads the holder's data field. A null or empty href makes the tap do nothing
                // beyond the click tracking.
                val href = (data as ActivityItem?)?.href
                if (!href.isNullOrEmpty()) ResourceUtils.sendEventForView(v, href)
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
