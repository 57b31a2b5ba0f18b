package com.fenlevel.talvotec

import android.content.DialogInterface
import app.recommend.RecommendData
import app.recommend.SeriesRecommendHolder
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder
import com.tormelin.frame.dialogfragment.DismissListener

/**
 * The recommended series (SeriesRecommendHolder) that ActionRouter's dialog factory shows; its
 * dismiss callback is told when it goes.
 */
class SeriesRecommendDialog : BaseDialogFragmentWithViewHolder<RecommendData, SeriesRecommendHolder>() {
    var dismissCallback: DismissListener? = null

    var contentHolder: SeriesRecommendHolder?
        get() = viewHolder
        set(value) {
            viewHolder = value
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onDismiss()
    }
}
