/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the login
 * logger, whose events logger (b) logs an event with its parameters (a()), handed on to the served
 * AppEventsLogger.
 */
package com.facebook.login

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

class p_2(context: Context, applicationId: String?) {
    @JvmField
    val b = Logger(AppEventsLogger.newLogger(context, applicationId))

    class Logger(private val logger: AppEventsLogger) {
        fun a(parameters: Bundle?, eventName: String) = logger.logEvent(eventName, parameters)
    }
}
