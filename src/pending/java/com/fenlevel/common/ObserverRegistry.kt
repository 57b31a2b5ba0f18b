package com.fenlevel.common

/**
 * The For-You feed holders that are alive now; callers synchronize on [observers].
 */
object ObserverRegistry {
    val observers = ArrayList<Any>()
}
