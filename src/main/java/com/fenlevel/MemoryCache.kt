package com.fenlevel

/**
 * Objects the app keeps in memory by key; dropped when the system asks the app to trim memory.
 * Users synchronize on [entries].
 */
object MemoryCache {
    val entries = HashMap<Any, Any>()
}
