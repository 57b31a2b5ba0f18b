/*
 * Runs deferred fragment work chosen by kind: 0 finishes content display and exposure, 1 sets
 * translucent status except for ForYouFragment, and any other kind dismisses through runDismiss.
 */
package com.tormelin.frame.fragment

import analytics.Exposable
import com.tormelin.common.SmartBarUtils
import com.fenlevel.home.tab.foryou.ForYouFragment
import java.lang.ref.WeakReference

class FragmentCallback(val target: Any, val kind: Int = 0) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // target must match kind, or this cast throws ClassCastException.
                val fragment = target as BaseAsyncFragment<*>
                fragment.onContentShown()
                (fragment.contentHolder as? Exposable)?.expose()
            }

            1 -> {
                val fragment = target as BaseAsyncFragment<*>
                SmartBarUtils.setTranslucentStatus(fragment.activity, fragment !is ForYouFragment)
            }

            else -> runDismiss((target as WeakReference<*>))
        }
    }
}
