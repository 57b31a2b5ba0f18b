package ignitelog

import android.util.Log

/** Log lines of the Ignite integration, formatted with String.format. */
object IgniteLog {
    private const val TAG = "Ignite"

    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    @JvmStatic
    fun logError(format: String, vararg args: Any?) {
        Log.e(TAG, String.format(format, *args))
    }
}
