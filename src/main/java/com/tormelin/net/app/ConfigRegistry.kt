/*
 * Holds one process-wide configuration map, filled elsewhere and read through get.
 */
package com.tormelin.net.app

object ConfigRegistry {
    val configs: MutableMap<Any, Any?> = HashMap()

    /**
     * Throws unless CONFIG_READY is true (a missing flag makes the cast itself throw), throws for
     * absent keys, and casts unchecked to T.
     */
    operator fun <T> get(key: Any): T {
        if (configs[ConfigKeys.CONFIG_READY] as Boolean == false)
            throw RuntimeException("Configuration is not ready,call configure()")
        val value = configs[key] ?: throw NullPointerException("$key" + "IS NULL")
        return value as T
    }

    /** [get] for callers that cast the value themselves. */
    fun getConfiguration(key: Any): Any? = get<Any?>(key)

    fun getConfig(key: Any): Any? = get<Any?>(key)
}
