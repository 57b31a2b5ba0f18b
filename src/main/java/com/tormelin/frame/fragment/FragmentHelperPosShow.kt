/*
 * Checks that the weakly held activity and its fragment manager are still alive. When a fragment
 * is given and its tag is already registered, it commits a transaction, then calls
 * ResourceUtils.notifyPaused.
 */
package com.tormelin.frame.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.i
import app.startup.ResourceUtils
import java.lang.ref.WeakReference

internal suspend fun posShow(weakReference: WeakReference<FragmentActivity>, fragment: Fragment?, tag: String) {
        val activity = weakReference.get() ?: return
        if (i.isActivityDead(activity)) {
            return
        }
        val manager = activity.supportFragmentManager ?: return

        if (manager.isDestroyed) {
            return
        }

        if (fragment != null) {
            if (null != manager.findFragmentByTag(tag)) {
                try {
                    // Commit errors are swallowed so the pause notification below still runs.
                    manager.beginTransaction().commit()
                } catch (_: Throwable) {

                }
            }
        }

        ResourceUtils.notifyPaused(activity)
    }
