package com.fenlevel.dialog

import com.tormelin.frame.dialogfragment.DismissListener

/**
 * Tells the recommend dialog's host that the activity offer went (kind 0, the only one made).
 */
class ActivityDialogListener(val host: DialogHost?, val kind: Int) : DismissListener {
    override fun onDismiss() {
        host?.onDismiss()
    }
}
