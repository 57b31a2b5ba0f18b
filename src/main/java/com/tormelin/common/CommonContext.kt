/*
 * The application context of the common helpers, set at the app's start; init hands it to
 * CommonUtils, whose toasts and helpers read it.
 */
package com.tormelin.common

import android.content.Context

object CommonContext {
    @JvmField
    var context: Context? = null

    @JvmStatic
    fun init() {
        CommonUtils.appContext = context?.applicationContext ?: context
    }
}
