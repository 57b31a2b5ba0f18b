/*
 * Base64 of the collector's request bodies (UTF-8, no line breaks).
 */
package com.tormelin.shennong.utils

import android.util.Base64

object Base64Utils {
    @JvmStatic
    fun encodeData(data: String): String = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
