/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): a callback
 * that is told (a()) once the settings it waits for are there.
 */
package com.facebook.internal

interface I_2 {
    fun a(enabled: Boolean)
}
