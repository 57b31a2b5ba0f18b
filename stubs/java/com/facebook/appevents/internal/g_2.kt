/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the automatic
 * purchase logging: a() tells whether the SDK logs in-app purchases itself, handed on to the
 * served AutomaticAnalyticsLogger.
 */
package com.facebook.appevents.internal

object g_2 {
    @JvmStatic
    fun a(): Boolean = AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()
}
