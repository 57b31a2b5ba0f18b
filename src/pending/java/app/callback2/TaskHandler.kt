/*
 * Arms and disarms the timeouts of an ad loader's requests on a looper (the main looper when none
 * is given).
 */
package app.callback2

import android.os.Handler
import android.os.Looper

class TaskHandler(looper: Looper?) : Handler(looper ?: Looper.getMainLooper()) {

    fun scheduleTimeout(delayMillis: Long, task: Runnable) {
        postDelayed(task, delayMillis)
    }

    fun removeTask(task: Runnable?) {
        if (task != null) removeCallbacks(task)
    }
}
