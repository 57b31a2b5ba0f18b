/*
 * The pay module's entry at the app's start (StartupTask 3): it readies every pay channel that
 * PayChannelRegistry found, so the Google Play channel starts its order fix.
 */
package com.ralmetix.util

import app.pay.PayChannelRegistry

class IPayCallBack private constructor() {

    fun addAllPayLinkMethod() {
        PayChannelRegistry.dispatchOnPrepare(null)
    }

    companion object {
        private val instance = IPayCallBack()

        @JvmStatic
        fun getInstance(): IPayCallBack = instance
    }
}
