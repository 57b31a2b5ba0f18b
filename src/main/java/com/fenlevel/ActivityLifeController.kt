package com.fenlevel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the app's activities for the process observer: the last resumed activity is the one
 * that going to the background and coming back act on (its activityRef). Null outside the main
 * process.
 */
class ActivityLifeController(private val observer: MyProcessLifeObserver?) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        observer?.activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
