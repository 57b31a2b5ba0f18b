/*
 * Stand-in for a class that R8 made (an outlined call of Android 13) and put into this package, which
 * the code calls under this name; no artifact holds it: p() opens an activity without a transition
 * animation.
 */
package com.facebook.ads

import android.app.Activity

object c_2 {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun p(activity: Activity) = activity.overridePendingTransition(0, 0)
}
