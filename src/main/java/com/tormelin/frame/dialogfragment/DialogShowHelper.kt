/*
 * Shows the dialog that a function makes, through DialogFragmentHelper.
 */
package com.tormelin.frame.dialogfragment

import android.app.Activity
import androidx.fragment.app.DialogFragment

object DialogShowHelper {
    @JvmStatic
    fun show(activity: Activity?, factory: () -> DialogFragment?, tag: String) {
        if (activity == null) return
        DialogFragmentHelper.show(activity, factory(), tag)
    }
}
