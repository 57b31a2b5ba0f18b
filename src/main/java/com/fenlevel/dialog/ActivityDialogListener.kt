package com.fenlevel.dialog

import com.tormelin.frame.dialogfragment.DismissListener
import com.tormelin.frame.dialogfragment.OnDialogDismissListener

/**
 * Tells the recommend dialog's host that its offer went: the activity offer (kind 0) or the card,
 * coin and VIP offers (kinds 1 to 3, CardCoinVipDialogFactory).
 */
class ActivityDialogListener(val host: DialogHost?, val kind: Int) : DismissListener, OnDialogDismissListener {
    override fun onDismiss() {
        host?.onDismiss()
    }
}
