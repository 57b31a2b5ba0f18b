/*
 * Small helpers that the app's screens share under this name: the activity behind a context or a
 * view, whether an activity is gone, the cached layout direction, the current Facebook token, and
 * a debug log line.
 */
package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import com.facebook.AccessToken

object g_2 {
    /** The layout direction of the app's configuration, read once; -1 until then. */
    @JvmField
    var a = -1

    /** The activity that context is or wraps, or null. */
    @JvmStatic
    fun c(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The activity that the view is shown in, or null. */
    @JvmStatic
    fun c(view: View?): Activity? = c(view?.context)

    @JvmStatic
    fun d(view: View?): Activity? = c(view?.context)

    @JvmStatic
    fun getActivity(context: Context?): Activity? = c(context)

    /** True when there is no activity, or it is finishing or destroyed. */
    @JvmStatic
    fun i(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    /** The Facebook access token currently signed in, or null. */
    @JvmStatic
    fun g(): AccessToken? = AccessToken.getCurrentAccessToken()

    /** True when the list holds something to show. */
    @JvmStatic
    fun o(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun t(message: String?) {
        Log.d("CDDebug", message ?: "")
    }
}
