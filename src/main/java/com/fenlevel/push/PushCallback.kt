package com.fenlevel.push

/**
 * A push notification builder's source of a notification id that differs per push.
 */
interface PushCallback {
    fun currentTimeHash(): Int
}
