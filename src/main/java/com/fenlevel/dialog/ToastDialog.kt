/*
 * A confirm dialog fragment typed on DialogConfig data and a ToastDialogHolder view. Its three
 * properties only read and write the base class's cancelOnTouchOutside, cancelable and viewHolder,
 * so they carry no state of their own.
 */
package com.fenlevel.dialog

import androidx.fragment.app.FragmentActivity
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.DialogFragmentHelper

/**
 * A confirm dialog with a title, a message and two buttons (ToastDialogHolder). ActionRouter kind 1
 * builds it for show.
 */
class ToastDialog : BaseDialogFragmentWithViewHolder<DialogConfig, ToastDialogHolder>() {
    var touchOutsideCancelable: Boolean
        get() = cancelOnTouchOutside
        set(value) {
            cancelOnTouchOutside = value
        }

    var backCancelable: Boolean
        get() = cancelable
        set(value) {
            cancelable = value
        }

    var contentHolder: ToastDialogHolder?
        get() = viewHolder
        set(value) {
            viewHolder = value
        }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, listener: ToastClickListener?, config: DialogConfig) {
            // The listener and config go to ActionRouter rather than into this fragment, and
            // "toast_dialog" is the tag under which the dialog is shown.
            DialogFragmentHelper.show(activity, ActionRouter(1, config, listener), "toast_dialog")
        }
    }
}
