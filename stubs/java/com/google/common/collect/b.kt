/*
 * Stand-in for a class that R8 made (an outlined call of Android 7 and later) and put into this
 * package, which the code calls under this name; no artifact holds it: x() takes a service out of
 * the foreground and removes its notification.
 */
package com.google.common.collect

import android.app.Service
import androidx.annotation.RequiresApi

@RequiresApi(24)
object b {
    @JvmStatic
    fun x(service: Service) = service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
}
