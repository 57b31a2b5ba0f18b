/*
 * The native memory guard. Its checks live in a native library that this build does not carry, so
 * init only records that the guard was asked to start.
 */
package com.tormelin.component.memguard

object CDMemGuard {
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
    }
}
