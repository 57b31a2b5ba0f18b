/*
 * The app's own code under this name (as com.facebook.appevents.k_2): the player's return
 * recommendation of other series (ReturnDialogController, ActionRouter kind 25). When its dialog is
 * dismissed, the exit flow goes on as it does without a dialog: the listener is told whether the
 * user was leaving (fromBack), while the player is still there.
 */
package com.facebook

import com.fenlevel.video.RecommendDismissListener
import com.fenlevel.video.VideoActivityViewHolder
import java.lang.ref.WeakReference

class z_2(
    private val listener: RecommendDismissListener,
    private val fromBack: Boolean,
    private val holderRef: WeakReference<VideoActivityViewHolder>,
) {
    fun onDismiss() {
        if (holderRef.get() != null) listener.onSelectionChanged(fromBack)
    }
}
