package handler

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** Main-thread posts that belong to an activity: they are removed by that activity and runnable. */
object HandlerHelper {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(activity: Activity?, runnable: Runnable?, delayMillis: Long) {
        if (activity == null || runnable == null) return
        handler.postAtTime(runnable, activity, SystemClock.uptimeMillis() + delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(activity: Activity?, runnable: Runnable?) {
        if (activity == null || runnable == null) return
        handler.removeCallbacks(runnable, activity)
    }
}
