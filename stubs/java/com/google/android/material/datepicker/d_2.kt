/*
 * Stand-in for a renamed (R8) internal of Material Components that the code calls under this name (no
 * artifact holds it; the served material 1.12.0 has only the public names): b() focuses a text
 * field and shows the keyboard, handed on to the served ViewUtils.
 */
package com.google.android.material.datepicker

import android.widget.EditText
import com.google.android.material.internal.ViewUtils

object d_2 {
    @JvmStatic
    fun b(editText: EditText) = ViewUtils.requestFocusAndShowKeyboard(editText)
}
