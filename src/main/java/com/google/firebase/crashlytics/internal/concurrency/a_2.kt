package com.google.firebase.crashlytics.internal.concurrency

import com.tormelin.frame.dialogfragment.DismissListener

/**
 * A dialog's dismiss listener that the app's code reaches under this name: it runs [action] once
 * the dialog is gone (nothing when there is none).
 */
class a_2(private val action: Runnable?) : DismissListener {
    override fun onDismiss() {
        action?.run()
    }
}
