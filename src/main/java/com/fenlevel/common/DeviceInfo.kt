package com.fenlevel.common

import android.content.res.Resources

/**
 * Facts about this device that watch reports carry.
 */
object DeviceInfo {
    /** The screen size in pixels, width first, e.g. "1080x2400". */
    @JvmStatic
    fun getResolution(): String {
        val metrics = Resources.getSystem().displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }
}
