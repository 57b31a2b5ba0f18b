/*
 * Hears the app come to the foreground and go to the background (with the intent of the activity
 * that did it), and optionally activities being created and destroyed.
 */
package com.tormelin.shennong.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle

interface IOnAppStatusChangedListener {
    fun onForeground(it: Intent)

    fun onBackground(it: Intent)

    fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        SnAppHolder.onActivityCreated(this, activity, bundle)
    }

    fun onActivityDestroyed(activity: Activity) {
        SnAppHolder.onActivityDestroyed(this, activity)
    }
}
