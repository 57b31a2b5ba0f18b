package com.fenlevel.dialog

import com.fenlevel.video.PageDialogCallback
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.adapter.VideoRechargeViewHolder
import pay.PayResultHolder

/** The player's dialogs that follow a page's data. */
object VideoDialogs {
    /**
     * The page's fresh episode detail tells that it is locked and that the coins don't cover it
     * (with [onlyCurrent], only for the page now shown): its recharge panel opens, and [callback]
     * hears of a payment made from it.
     */
    @JvmStatic
    fun showPageDialog(activity: VideoPlayerActivity, page: VideoPageData, callback: PageDialogCallback, onlyCurrent: Boolean) {
        val player = activity.playbackController ?: return
        val unlock = page.episode?.appUnLockVO ?: return
        if (page.episItem?.isLock != true || unlock.isEnough) return
        val index = player.getAdapter().pageList.indexOf(page)
        if (index < 0 || (onlyCurrent && index != player.currentIndex)) return
        val holder = player.getHolderAt(index) as? VideoRechargeViewHolder ?: return
        PayResultHolder.listener = callback
        holder.showUnlockPanel()
    }
}
