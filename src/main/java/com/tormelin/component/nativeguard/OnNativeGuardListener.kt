/*
 * Told when native code crashes with a signal.
 */
package com.tormelin.component.nativeguard

import android.content.Context

interface OnNativeGuardListener {
    fun onReceiveNativeCrash(context: Context, signal: Int)
}
