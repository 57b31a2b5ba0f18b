/*
 * What an IOnAppStatusChangedListener does by default when an activity is created or destroyed:
 * nothing.
 */
package com.tormelin.shennong.app

import android.app.Activity
import android.os.Bundle

object SnAppHolder {
    @JvmStatic
    fun onActivityCreated(listener: IOnAppStatusChangedListener, activity: Activity, bundle: Bundle?) {
    }

    @JvmStatic
    fun onActivityDestroyed(listener: IOnAppStatusChangedListener, activity: Activity) {
    }
}
