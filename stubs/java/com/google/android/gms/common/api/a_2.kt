/*
 * Stand-in for a class that R8 made (an outlined call of Android 14 and later) and put into this
 * package, which the code calls under this name; no artifact holds it: B() opens an activity
 * without a transition animation.
 */
package com.google.android.gms.common.api

import android.app.Activity
import androidx.annotation.RequiresApi

@RequiresApi(34)
object a_2 {
    @JvmStatic
    fun B(activity: Activity) = activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
}
