/*
 * Helpers of the pay requests: the pay module's context and URL encoding of form values.
 */
package com.ralmetix.util

import android.content.Context
import java.net.URLEncoder

object PayUtils {
    @JvmStatic
    fun getContext(): Context? = PayContext.context

    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
