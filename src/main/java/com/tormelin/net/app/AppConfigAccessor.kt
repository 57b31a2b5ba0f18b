package com.tormelin.net.app

/**
 * Hands out the shared [ConfigRegistry], under the two names its callers use.
 */
object AppConfigAccessor {
    @JvmField
    val instance: ConfigRegistry = ConfigRegistry

    val registry: ConfigRegistry
        get() = instance
}
