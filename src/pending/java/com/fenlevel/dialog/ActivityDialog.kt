package com.fenlevel.dialog

import android.content.DialogInterface
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.DismissListener

/**
 * The activity offer that the player's recommend step shows when an activity is running
 * (DispatchHandler kind 28, ActivityDialogHolder); its listener is told when it goes.
 */
class ActivityDialog : BaseDialogFragmentWithViewHolder<Any, ActivityDialogHolder>() {
    var dialogListener: DismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogListener?.onDismiss()
    }
}
