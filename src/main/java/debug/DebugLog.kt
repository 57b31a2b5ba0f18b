package debug

import android.util.Log

/** Debug log lines of the request callbacks. */
object DebugLog {
    @JvmStatic
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
