package com.fenlevel.video

import pay.DialogResultCallback

/**
 * The player's handler of the payment it started for a page (PayResultHolder.callback): a retry
 * starts the same recharge again; a payment that went through (refresh) has the page's episode
 * loaded again, now unlocked.
 */
class PaymentResultHandler(
    private val activity: VideoPlayerActivity,
    private val wrapperData: VideoRechargeWrapperData,
) : DialogResultCallback {
    override fun onRetry() {
        activity.handleRechargeData(wrapperData)
    }

    override fun onRefresh() {
        val page = wrapperData.data ?: return
        activity.playbackController?.mVideoViewModel?.loadEpisDetail(page)
    }
}
