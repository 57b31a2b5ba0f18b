/*
 * Work posted to the main thread after a failure; kind 2 sets whether the user's account is
 * loading.
 */
package com.tormelin.shennong.utils

import com.fenlevel.user.UserManager

class ErrorEvent(private val value: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> UserManager.isRefreshing = value
        }
    }
}
