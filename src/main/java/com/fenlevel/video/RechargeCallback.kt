/*
 * Host for the return recommend dialogs. Recharge data goes to the holder's recharge event only
 * while the weakly held holder still exists. On dismissal the dismiss listener gets fromBack, so
 * the caller can finish the back flow.
 */
package com.fenlevel.video

import com.fenlevel.video.adapter.VideoPageData
import app.recommend.RecommendDialogHost
import java.lang.ref.WeakReference

class RechargeCallback(
    val dismissListener: RecommendDismissListener,
    val fromBack: Boolean,
    val holderRef: WeakReference<VideoActivityViewHolder>,
    val adapter: VideoPageData?,
    val episIndex: Int,
) : RecommendDialogHost {

    override fun onRechargeData(videoRechargeWrapperData: VideoRechargeWrapperData) {
        holderRef.get()?.videoRechargeEvent?.handleRechargeData(videoRechargeWrapperData)
    }

    override fun onDismiss() {
        // The same call ReturnDialogController makes directly when it has no dialog to show.
        dismissListener.onSelectionChanged(fromBack)
    }
}
