package handler

import android.os.Handler
import android.os.Looper

/** Posts to the main thread; also keeps the send id of the last action link that carried one. */
object MainHandler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmField
    var sendId: String? = null

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable?) {
        if (runnable != null) handler.removeCallbacks(runnable)
    }
}
