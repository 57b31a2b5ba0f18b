package com.fenlevel.dialog

import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * A delayed step on a dialog that it holds weakly, chosen by kind. Kind 0 closes the dialog (after
 * its banner has been opened).
 */
class DelayedDialogAction(private val kind: Int, private val ref: WeakReference<*>) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (ref.get() as DialogFragment?)?.dismissAllowingStateLoss()
        }
    }
}
