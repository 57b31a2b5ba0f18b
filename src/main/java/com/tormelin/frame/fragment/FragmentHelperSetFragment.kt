/*
 * Reports a failed fragment setup as a crash and dispatches a kind-2 FragmentCallback, whose
 * runDismiss passes the weakly held activity to ResourceUtils.notifyPaused.
 */
package com.tormelin.frame.fragment

import analytics.Logger
import androidx.fragment.app.FragmentActivity
import app.startup.ResourceUtils
import app.view.cache.EventBus
import android.app.Activity
import java.lang.ref.WeakReference

internal suspend fun setFragment(weakReference: WeakReference<FragmentActivity>) {
    try {
        // No fragment creator is passed on, so a live activity always ends in the error path.
        if (weakReference.get() != null) {
            throw NullPointerException()
        }
    } catch (e: Throwable) {
        Logger.reportCrash(5, e)
        EventBus.post(weakReference.get(), FragmentCallback(weakReference, 2))
    }
}

internal fun runDismiss(reference: WeakReference<*>) {
    // The nullable cast lets a cleared reference pass null on instead of throwing.
    val activity = reference.get() as Activity?

    ResourceUtils.notifyPaused(activity)
}
