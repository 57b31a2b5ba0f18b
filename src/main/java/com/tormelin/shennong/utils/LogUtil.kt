/*
 * The collector's log: debug and info lines only while AppUtil.isDebug, errors always.
 */
package com.tormelin.shennong.utils

import android.util.Log

object LogUtil {
    @JvmStatic
    fun isDebug(): Boolean = AppUtil.isDebug

    @JvmStatic
    fun d(tag: String, msg: String?) {
        if (isDebug()) Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        if (isDebug()) Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
