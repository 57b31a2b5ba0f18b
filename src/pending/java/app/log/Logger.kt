/*
 * The app's debug log: plain messages, and the object whose expected method was not found.
 */
package app.log

import android.util.Log

object Logger {
    private const val TAG = "Fenlevel"

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logError(target: Any?) {
        Log.e(TAG, "method not found on $target")
    }
}
