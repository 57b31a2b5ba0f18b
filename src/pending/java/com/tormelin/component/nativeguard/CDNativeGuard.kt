/*
 * The native crash guard. Its signal handlers live in a native library that this build does not
 * carry, so no native crash is caught here: init keeps the configuration and the listener that a
 * caught signal would be reported to.
 */
package com.tormelin.component.nativeguard

import android.content.Context

object CDNativeGuard {
    var config: Any? = null
        private set

    var listener: OnNativeGuardListener? = null
        private set

    @JvmStatic
    fun init(config: Any?, context: Context, listener: OnNativeGuardListener) {
        this.config = config
        this.listener = listener
    }
}
