package com.fenlevel.splash

import android.content.Context
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.fenlevel.databinding.LayoutLaunchSplashAdBinding
import com.tormelin.frame.fragment.ContentHolder
import track.TrackUtils
import track.activity.ActivityElementTrackData

/**
 * The content of the splash fragment: its views, and the tracker that reports the activity
 * element a splash shows instead of an ad.
 */
class SplashHolder(val fragment: SimpleSplashFragment, view: View) : ContentHolder(fragment.requireActivity(), view) {
    var binding: LayoutLaunchSplashAdBinding? = LayoutLaunchSplashAdBinding.bind(view)
    val elementTracker = ElementTracker()

    fun getContext(): Context = contentView.context

    override fun release() {
        binding = null
    }

    /** Reports that an activity element was shown on the splash. */
    class ElementTracker {
        fun trackElement(data: ActivityElementTrackData?) {
            data ?: return
            val params = JSONObject()
            params["elementId"] = data.elementId
            params["elementType"] = data.elementType
            params["activityId"] = data.activityId
            params["strategyId"] = data.strategyId
            TrackUtils.reportEvent("ElementShow", params)
        }
    }
}
