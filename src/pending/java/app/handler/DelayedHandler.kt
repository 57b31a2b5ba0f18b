/*
 * A main-thread handler that takes the delay first, as the pay screen's timeouts post it.
 */
package app.handler

import android.os.Handler
import android.os.Looper

class DelayedHandler(looper: Looper = Looper.getMainLooper()) : Handler(looper) {
    fun postDelayed(delayMillis: Long, task: Runnable): Boolean = postDelayed(task, delayMillis)
}
