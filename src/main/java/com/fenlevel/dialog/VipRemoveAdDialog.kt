package com.fenlevel.dialog

import android.content.DialogInterface
import com.fenlevel.network.data.RemoveAdsConfigVO
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.DialogAttachListener
import com.tormelin.frame.dialogfragment.DismissListener

/**
 * The remove-ads offer (VipRemoveAdHolder): ActionRouter kind 3 builds it from a
 * RemoveAdsConfigVO. Its dismiss callback is told when it goes, however it is closed.
 */
class VipRemoveAdDialog : BaseDialogFragmentWithViewHolder<RemoveAdsConfigVO, VipRemoveAdHolder>() {
    var dismissCallback: DismissListener? = null

    var contentHolder: VipRemoveAdHolder?
        get() = viewHolder
        set(value) {
            viewHolder = value
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onDismiss()
    }

    companion object {
        /** The offer for a host that has no activity at hand: its content is made with its view. */
        @JvmStatic
        fun newInstance(config: RemoveAdsConfigVO, callback: DialogHost): VipRemoveAdDialog {
            val dialog = VipRemoveAdDialog()
            dialog.attachListener = DialogAttachListener { activity, _ ->
                dialog.contentHolder = VipRemoveAdHolder(activity, callback).also { it.bind(config) }
            }
            dialog.dismissCallback = DismissListener { callback.onDismiss() }
            return dialog
        }
    }
}

/** The player's name for the same offer. */
typealias RemoveAdsDialog = VipRemoveAdDialog
