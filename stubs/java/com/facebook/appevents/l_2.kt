/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the app
 * events logger, handed on to the served AppEventsLogger: e() and g() log an event, d() one with a value to
 * sum, h() a purchase; c is its log tag.
 */
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class l_2(context: Context, applicationId: String?) {
    private val logger = AppEventsLogger.newLogger(context, applicationId)

    fun e(eventName: String?, parameters: Bundle?) = logger.logEvent(eventName, parameters)

    fun d(parameters: Bundle?, eventName: String?, valueToSum: Double) =
        logger.logEvent(eventName, valueToSum, parameters)

    fun g(parameters: Bundle?, eventName: String?) = logger.logEvent(eventName, parameters)

    fun h(amount: BigDecimal?, currency: Currency?, parameters: Bundle?, implicit: Boolean) =
        logger.logPurchase(amount, currency, parameters)

    companion object {
        @JvmField
        val c: String = "AppEventsLogger"
    }
}
