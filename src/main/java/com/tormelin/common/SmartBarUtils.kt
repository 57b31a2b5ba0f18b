/*
 * The system bars: screens draw under a transparent status bar (setTranslucentStatus) and pad
 * their top by its height (getNavigationBarPaddingTop); the bars' heights come from the system's
 * dimensions, the display cutout's safe insets from the window.
 */
package com.tormelin.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object SmartBarUtils {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    /** The top padding of content drawn under the transparent status bar. */
    @JvmStatic
    fun getNavigationBarPaddingTop(context: Context): Int = getStatusBarHeight(context)

    /**
     * Lays the activity out under a transparent status bar, with dark icons on it when
     * darkIcons is set.
     */
    @JvmStatic
    fun setTranslucentStatus(activity: Activity?, darkIcons: Boolean) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkIcons) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = flags
    }

    /** Lets the activity's content reach into a display cutout on the short edges. */
    @JvmStatic
    fun configNavigationBarBehavior(activity: Activity?) {
        val window = activity?.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /** The cutout's safe insets: left, top, right, bottom; zeros without a cutout. */
    @JvmStatic
    fun getDisplayCutOutSize(activity: Activity?): IntArray {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = activity?.window?.decorView?.rootWindowInsets?.displayCutout
            if (cutout != null) {
                return intArrayOf(cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom)
            }
        }
        return IntArray(4)
    }

    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
