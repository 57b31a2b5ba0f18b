package com.fenlevel.talvotec

import android.content.DialogInterface
import android.widget.FrameLayout
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.OnDialogDismissListener
import com.tormelin.frame.inflate.BaseItemViewStubHolder

/**
 * The base of the offers shown when leaving the player (card, coin, VIP, batch): the creator hands
 * in the content holder as param, bound to its data, and the listener that hears the dismissal.
 */
open class RecommendParamDialog : BaseDialogFragmentWithViewHolder<Any, BaseItemViewStubHolder<*>>() {
    @JvmField
    var param: BaseItemViewStubHolder<*>? = null

    @JvmField
    var dismissListener: OnDialogDismissListener? = null

    override fun onContentCreate(root: FrameLayout) {
        param?.let { viewHolder = it }
        super.onContentCreate(root)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }
}
