package com.fenlevel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.view.cache.ActivityStack
import java.lang.ref.WeakReference

/**
 * Follows the app's activities for the process observer: the last resumed activity is the one
 * that going to the background and coming back act on (its activityRef; the observer is null
 * outside the main process). Each created activity stands in ActivityStack's items until it is
 * destroyed, which the actions that close the pages above one read.
 */
class ActivityLifeController(private val observer: MyProcessLifeObserver?) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        observer?.activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.activities.remove(activity)
    }
}
