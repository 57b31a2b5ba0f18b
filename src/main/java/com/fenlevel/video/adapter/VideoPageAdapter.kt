/*
 * Pager adapter for the watch screen, with two page types taken from each item's viewType: 0
 * builds a WatchVideoHolder and 1 builds a VideoRechargeViewHolder. Set videoWidth, videoHeight
 * and syncInflate before holders are created, because each new WatchVideoHolder copies them. On
 * attach, the adapter either requests missing episode details or refits the video aspect ratio. On
 * detach, it tells the page it is hidden.
 */
package com.fenlevel.video.adapter

import android.view.ViewGroup
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.VideoPlayerActivity
import analytics.Logger

class VideoPageAdapter(
    activity: VideoPlayerActivity,
    val callBack: VideoActivityCallbacks,
    val videoRechargeEvent: VideoPlayerActivity,
) : AbsRecycleViewAdapter<VideoPageData, AsyncRecycleViewHolder2<VideoPageData, BaseRechargeHolder>>(activity) {
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var syncInflate: Boolean = false
    /** Whether the activity shows in picture-in-picture; the activity sets it. */
    var pipMode: Boolean = false
    /** Whether a dialog other than the episode dialog is open over the player. */
    val isShowingOtherDialog: Boolean
        get() = videoRechargeEvent.dialogCount > 0
    /** The pages, as the player's callbacks read them. */
    val pageList: MutableList<VideoPageData>
        get() = items

    override fun createHolder(
        i: Int,
        parent: ViewGroup
    ): AbsRecycleViewHolder<*> {
        return when (i) {
            0 -> AsyncRecycleViewHolder2<VideoPageData, WatchVideoHolder>(
                context,
                2131493102,
                -1,
                -1,
                true,
                WatchVideoHolder(callBack).also {
                    it.videoWidth = videoWidth
                    it.videoHeight = videoHeight
                    it.adapter = this
                    // This can only turn async inflation off; when syncInflate is false, the
                    // holder keeps its own default.
                    if (syncInflate) it.async = false
                }
            )

            1 -> AsyncRecycleViewHolder2<VideoPageData, VideoRechargeViewHolder>(
                context,
                2131493099,
                -1,
                -1,
                true,
                VideoRechargeViewHolder(callBack, videoRechargeEvent)
            )

            else -> throw IllegalArgumentException("数据异常")
        }
    }

    override fun getItemViewType(i: Int): Int {
        // A bad index or a non-VideoPageData entry is reported as a crash with code 5 and falls
        // back to the base view type instead of throwing.
        return try {
            val videoPageData = items[i] as VideoPageData
            videoPageData.viewType
        } catch (e: Exception) {
            Logger.reportCrash(5, e)
            super.getItemViewType(i)
        }
    }

    override fun onViewAttachedToWindow(holder: AsyncRecycleViewHolder2<VideoPageData, BaseRechargeHolder>) {
        super.onViewAttachedToWindow(holder)
        val data = holder.data
        val h = data?.epis
        // Pages without episode data ask the view model to load details; this is skipped if the
        // view holder reference has been collected.
        if (h == null) {
            val vm = callBack.viewHolderRef.get()
            vm?.mVideoViewModel?.loadEpisDetail(data)
        } else {
            // No aspect fitting happens until both videoWidth and videoHeight are non-zero, and
            // the safe cast below skips recharge pages.
            if (videoWidth == 0 || videoHeight == 0) return
            val watchHolder = holder.viewHolder as? WatchVideoHolder ?: return
            val size = watchHolder.callBack.getVideoSize()
            // Fits the player's current video size into the container size stored on the holder.
            watchHolder.applyAspectRatio(watchHolder.videoWidth, watchHolder.videoHeight, size.first, size.second)
        }
    }

    override fun onViewDetachedFromWindow(holder: AsyncRecycleViewHolder2<VideoPageData, BaseRechargeHolder>) {
        super.onViewDetachedFromWindow(holder)
        val target = holder.viewHolder ?: return
        // Every page type gets onPageHidden on detach, not only watch pages.
        target.onPageHidden()
    }

    /** Whether the ad-unlock progress dialog over the pager may be cancelled: while it shows. */
    private var unlockCancelable = false

    fun setUnlockCancelable(cancelable: Boolean) {
        unlockCancelable = cancelable
    }

    companion object {
        /** The ad-unlock progress dialog has shown over the pager. */
        @JvmStatic
        fun onUnlockShown(adapter: VideoPageAdapter) = adapter.setUnlockCancelable(true)
    }
}
