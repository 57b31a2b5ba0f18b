/*
 * The app-events logger of the Facebook SDK, through its public AppEventsLogger: activating the
 * app and the flush behaviour.
 */
package com.tormelin.advertise.admob

import android.app.Application
import com.facebook.appevents.AppEventsLogger

object AdmobHelper {
    @JvmStatic
    fun activate(application: Application, applicationId: String?) {
        AppEventsLogger.activateApp(application, applicationId)
    }

    @JvmStatic
    fun getFlushBehavior(): AppEventsLogger.FlushBehavior? = AppEventsLogger.getFlushBehavior()
}
