/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): one user
 * setting: its value (c, or the default until set), when it was set (d) and a() to read it.
 */
package com.facebook

class E_2(@JvmField val defaultValue: Boolean, @JvmField val key: String) {
    @JvmField
    var c: Boolean? = null
    @JvmField
    var d: Long = 0

    fun a(): Boolean = c ?: defaultValue
}
