/*
 * The collector's view of the app's activities (SnNetworkState's lifecycle).
 */
package com.tormelin.shennong

import com.tormelin.shennong.app.ActivityLifecycle

object AdSlotHolder {
    @JvmStatic
    val lifecycle: ActivityLifecycle
        get() = SnNetworkState.lifecycle
}
