/*
 * The application context of the pay module, set at the app's start.
 */
package com.ralmetix.util

import android.content.Context

object PayContext {
    @JvmField
    var context: Context? = null
}
