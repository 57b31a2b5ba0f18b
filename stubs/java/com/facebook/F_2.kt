/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the user
 * settings: auto init (f, handed on to the served FacebookSdk when written by m()), auto event
 * setup (g), whether they were loaded (b, e() loads them) and whether a fetch of them runs (c).
 * c() tells whether app events are logged automatically, from the served FacebookSdk. a is the
 * settings object itself.
 */
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

object F_2 {
    @JvmField
    val a: F_2 = this
    @JvmField
    val b = AtomicBoolean(false)
    @JvmField
    val c = AtomicBoolean(false)
    @JvmField
    val f = E_2(true, "com.facebook.sdk.AutoInitEnabled")
    @JvmField
    val g = E_2(false, "auto_event_setup_enabled")

    @JvmStatic
    fun c(): Boolean = FacebookSdk.getAutoLogAppEventsEnabled()

    @JvmStatic
    fun e() {
        b.set(true)
    }

    fun m(setting: E_2) {
        if (setting === f) FacebookSdk.setAutoInitEnabled(setting.a())
    }
}
