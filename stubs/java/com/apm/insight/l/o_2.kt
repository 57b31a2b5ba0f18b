/*
 * Stand-in for a renamed (R8) helper that the code calls under this name (no artifact holds it): lets a
 * window's content reach into the display cutout along the short edges.
 */
package com.apm.insight.l

import android.view.WindowManager

object o_2 {
    @JvmStatic
    fun l(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
