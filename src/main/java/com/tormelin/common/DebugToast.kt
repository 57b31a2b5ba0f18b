/*
 * Toasts for developers: shown only when the app is debuggable.
 */
package com.tormelin.common

import android.content.pm.ApplicationInfo

object DebugToast {
    @JvmStatic
    fun show(text: CharSequence?, duration: Int) {
        val context = CommonUtils.appContext ?: return
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            ToastUtils.show(text, duration)
        }
    }
}
