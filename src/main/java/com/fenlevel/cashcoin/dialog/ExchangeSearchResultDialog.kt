package com.fenlevel.cashcoin.dialog

import android.content.Context
import android.content.DialogInterface
import app.dialog.SearchResultDialog
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.DismissListener
import dialogview.DialogBuilder

/**
 * The exchange's "searching" dialog: the content that viewBuilder makes (it closes itself after a
 * moment); dismissAction runs as it goes.
 */
class ExchangeSearchResultDialog : BaseDialogFragmentWithViewHolder<Any, SearchResultDialog>() {
    var dismissAction: DismissListener? = null
    var viewBuilder: DialogBuilder? = null

    override fun onAttach(context: Context) {
        val builder = viewBuilder
        if (builder != null && viewHolder == null) {
            viewHolder = builder.build()
            dimBehind = builder.dimBehind
        }
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.onDismiss()
    }
}
