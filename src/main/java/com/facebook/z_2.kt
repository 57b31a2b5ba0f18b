package com.facebook

import com.fenlevel.video.RecommendDismissListener
import com.fenlevel.video.VideoActivityViewHolder
import com.tormelin.frame.dialogfragment.DismissListener
import java.lang.ref.WeakReference

/**
 * The host of the series recommended when the player is left (ReturnDialogController): a series
 * picked in it is played in the player of [d] and marks [a]; when the dialog goes without a pick,
 * the leaving goes on ([listener], told whether a back press started it).
 */
class z_2(
    @JvmField val listener: RecommendDismissListener,
    @JvmField val fromBack: Boolean,
    @JvmField val d: WeakReference<VideoActivityViewHolder>,
) : DismissListener {
    @JvmField
    var a = false

    override fun onDismiss() {
        if (!a) listener.onSelectionChanged(fromBack)
    }
}
