/*
 * An action on an activity that waits for the keyboard to close: kind 1 finishes the activity.
 */
package app.callback2

import android.app.Activity

class DelayedAction(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.finish()
        }
    }
}
