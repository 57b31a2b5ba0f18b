/*
 * Settings of the data layer: debug and log switches, URL rewriting, looked-up values, an expiry
 * time, and where errors go.
 */
package com.tormelin.extend.data

interface DataConfig {
    fun isDebugMode(): Boolean

    fun isLogEnabled(): Boolean

    fun resolveUrl(s: String): String

    fun findValue(s: String): String?

    fun getExpireTime(): Long

    fun onError(s: String, e: Throwable?)
}
