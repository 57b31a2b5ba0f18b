package com.fenlevel.common

/**
 * Told that a piece of work has finished: the message to show and whether it succeeded.
 */
interface ResultListener {
    fun onFinish(message: String, success: Boolean)
}
