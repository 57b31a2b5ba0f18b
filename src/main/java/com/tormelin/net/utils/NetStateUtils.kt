/*
 * The network state of each download key: whether its last request failed.
 */
package com.tormelin.net.utils

import java.util.concurrent.ConcurrentHashMap

object NetStateUtils {
    private val failed = ConcurrentHashMap<Any, Boolean>()

    @JvmStatic
    fun update(key: Any?, isFailed: Boolean) {
        if (key != null) failed[key] = isFailed
    }
}
