package com.tormelin.extend

import android.os.Build
import android.util.Log
import java.net.URLEncoder

/**
 * Support of the network layer: its debug log (written only while ConfigKeys.DEBUG is true, which
 * every caller checks) and the device description sent as the "clientinfo" header when the data
 * resolver gives none.
 */
object NetSupport {
    private const val TAG = "CD_Novel"

    object Logger {
        @JvmStatic
        fun log(msg: String) {
            Log.d(TAG, msg)
        }

        @JvmStatic
        fun logWithTag(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        @JvmStatic
        fun info(msg: String) {
            Log.i(TAG, msg)
        }

        @JvmStatic
        fun debug(msg: String) {
            Log.d(TAG, msg)
        }
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Logger.logWithTag(tag, msg)
    }

    /**
     * The device as a query string, e.g. "platform=android&osVersion=34&model=Pixel+7". The url is
     * the request's own and adds nothing: every request carries the same description.
     */
    @JvmStatic
    fun buildDeviceQuery(url: String): String =
        "platform=android&osVersion=${Build.VERSION.SDK_INT}&model=" + URLEncoder.encode(Build.MODEL ?: "", "UTF-8")
}
