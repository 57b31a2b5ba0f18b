/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the app's
 * anonymous device id, handed on to the served AppEventsLogger.
 */
package com.facebook.appevents

import android.content.Context

object j {
    @JvmStatic
    fun a(context: Context): String = AppEventsLogger.getAnonymousAppDeviceGUID(context)
}
