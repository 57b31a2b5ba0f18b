package util

import android.graphics.Bitmap
import android.util.Log
import image.BitmapUtils

/** Debug logging and bitmap sizes for the ad and image code. */
object AppUtils {
    private const val TAG = "AppUtils"

    /** Debug logs are written when the log level of the tag allows them (adb setprop log.tag.AppUtils DEBUG). */
    fun isDebugLog(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    fun logD(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun getAllocationByteCount(bitmap: Bitmap): Int = BitmapUtils.getAllocationByteCount(bitmap)
}
