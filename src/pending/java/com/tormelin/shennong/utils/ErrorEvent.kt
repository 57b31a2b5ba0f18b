/*
 * Work posted to the main thread after a failure; kind 2 sets whether the user's account is
 * loading.
 */
package com.tormelin.shennong.utils

import com.fenlevel.user.UserAccountManager

class ErrorEvent(private val value: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> UserAccountManager.isLoading = value
        }
    }
}
