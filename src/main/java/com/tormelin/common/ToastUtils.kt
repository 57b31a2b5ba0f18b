/*
 * Toasts from any thread: the text goes through CommonUtils' main-thread handler; duration is
 * Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). Empty texts show nothing.
 */
package com.tormelin.common

import android.widget.Toast
import app.startup.ResourceUtils

object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?, duration: Int) {
        CommonUtils.showToast(text, duration)
    }

    @JvmStatic
    fun showToast(text: CharSequence?, duration: Int) {
        show(text, duration)
    }

    @JvmStatic
    fun showShortToast(textId: Int) {
        show(ResourceUtils.getStringRes(textId), Toast.LENGTH_SHORT)
    }
}
