/*
 * The toasts of the pay screens, handed on to ToastUtils.
 */
package com.tormelin.common

import android.widget.Toast
import app.startup.ResourceUtils

object ToastUtil {
    @JvmStatic
    fun showText(text: CharSequence?, duration: Int) {
        ToastUtils.show(text, duration)
    }

    @JvmStatic
    fun showRes(textId: Int) {
        ToastUtils.show(ResourceUtils.getStringRes(textId), Toast.LENGTH_SHORT)
    }
}
