/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the view
 * helpers of app events: b() is the root view of an activity, handed on to the served
 * AppEventUtility.
 */
package com.facebook.appevents.internal

import android.app.Activity
import android.view.View

object d_2 {
    @JvmStatic
    fun b(activity: Activity?): View? = AppEventUtility.getRootView(activity)
}
