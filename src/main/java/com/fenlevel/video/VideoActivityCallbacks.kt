/*
 * Turns player, selection, dialog, refresh-layout and page events into calls on a
 * VideoActivityViewHolder that is reached only through a WeakReference, so this object never keeps
 * the holder alive. The handlers dereference viewHolderRef on each call and skip their work, or
 * return a neutral value, once the holder has been cleared. From the holder they reach its current
 * page holder, level controller, adapter pageList, view model or activity. Those parts are
 * therefore expected to exist by the time the player starts firing events.
 */
package com.fenlevel.video

import analytics.ReportDispatcher
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import callback.VideoPageCallback
import com.tormelin.common.CommonUtils
import com.fenlevel.network.data.EpisItem
import com.fenlevel.network.data.RemoveAdsConfigVO
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.adapter.WatchVideoHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding.items.VideoLevelHolder
import app.player.PlayEventListener
import app.recommend.RecommendDialogHost
import app.recommend.SelectionListener
import app.task.dispatch.AnalyticsTracker
import app.task.dispatch.WatchingEvent
import app.startup.ResourceUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Player, dialog and refresh callbacks that forward to a weakly referenced
 * [VideoActivityViewHolder].
 */
class VideoActivityCallbacks(
    val viewHolderRef: WeakReference<VideoActivityViewHolder>
) : PlayEventListener,
    SelectionListener,
    RecommendDialogHost,
    A4.f,
    VideoPageCallback {

    override fun onPlaybackReset() {
        viewHolderRef.get()?.let { holder ->
            holder.currentHolder?.refreshPlayState()
        }
        // Dereferences the weak reference again rather than reusing the holder above, so the
        // history report runs after the play state refresh and is skipped if the holder was
        // cleared in between.
        viewHolderRef.get()?.reportVideoHistory(false)
    }

    /**
     * Returns the current video dimensions as Pair(width, height),
     * or (0, 0) when the view holder is gone.
     */
    fun getVideoSize(): Pair<Int, Int> {
        val holder = viewHolderRef.get() ?: return Pair(0, 0)
        val binding = holder.layout
        return Pair(binding.videoPlayerView.width, binding.videoPlayerView.height)
    }

    /** The screen's size as Pair(width, height), that the pages fit their video into. */
    fun getScreenSize(): Pair<Int, Int> {
        // Reads the first two entries of the returned array as width and then height.
        val size = com.facebook.appevents.i.getScreenSize()
        return Pair(size[0], size[1])
    }

    override fun onSelectionChanged(isDismiss: Boolean) {
        val holder = viewHolderRef.get() ?: return
        // Only a dismissal acts, by routing into the holder's back handling; any other selection
        // change is ignored here.
        if (isDismiss) {
            holder.onBackPressed()
        }
    }

    override fun onPlayError(errorCode: Int, extra: Bundle?) {
        viewHolderRef.get()?.let { holder ->
            var errorMessage = errorCode.toString()
            // The failure reason is the code followed by the Bundle's string form, e.g. code 1001
            // with no extra gives "1001".
            if (extra != null) {
                errorMessage += extra.toString()
            }

            val currentItem = holder.currentHolder?.data as VideoPageData?
            val position = AnalyticsTracker.getPlaybackStats(holder.videoPlayerView)
            val pageEvent = holder.trackingEvent
            val pairs = arrayOf(android.util.Pair("failure_reason", errorMessage))
            // The failWatching event is dispatched only when the page data, its series and its
            // episode are all present; otherwise the error produces no report.
            if (currentItem != null) {
                val series = currentItem.series
                if (series != null) {
                    val epis = currentItem.epis
                    if (epis != null) {
                        ReportDispatcher.dispatch(
                            WatchingEvent(
                                series,
                                epis,
                                position,
                                pairs,
                                pageEvent,
                                "failWatching",
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onPlayProgress(progressParams: Bundle?) {
        progressParams ?: return

        // Bundle.getInt yields 0 for a missing key, so an incomplete bundle reports progress 0 of
        // duration 0.
        val progress = progressParams.getInt("EVT_PLAY_PROGRESS")
        val duration = progressParams.getInt("EVT_PLAY_DURATION")

        viewHolderRef.get()?.let { holder ->
            holder.currentHolder?.updateProgress(progress, duration)

            // The level overlay's visible count is set to the raw progress value before its
            // visibility is recomputed.
            val levelHolder = holder.krLevelController.value as VideoLevelHolder
            levelHolder.visibleCount = progress
            levelHolder.updateVisibility()

            // Each progress tick also lets the picture-in-picture controller refresh its status.
            val pipHelper = holder.videoActivityCallback.pipController
            pipHelper.tryUpdatePipStatus()
        }
    }

    override fun onVideoEnd() {
        viewHolderRef.get()?.playNext()
    }

    /**
     * The trailing let {} turns the nullable call chain into Unit, so a missing holder or page
     * holder simply does nothing.
     */
    override fun onPlayStateRefresh() = viewHolderRef.get()?.currentHolder?.refreshPlayState().let {}

    override fun onRechargeData(videoRechargeWrapperData: VideoRechargeWrapperData) {
        viewHolderRef.get()?.videoRechargeEvent?.handleRechargeData(videoRechargeWrapperData)
    }

    fun onPageDataLoaded(videoPageData: VideoPageData) {
        viewHolderRef.get()?.let { holder ->
            holder.playbackStateHolder.value?.let { stateHolder ->
                val currentHolder = stateHolder.viewHolder.currentHolder
                // Plays the loaded page when there is no current page holder or that holder is not
                // blocked; otherwise the data is left unplayed.
                if (currentHolder == null || !currentHolder.isPlayBlocked()) {
                    stateHolder.playPage(videoPageData, true)
                }
            }
        }
    }

    fun jumpToEpisode(episItem: EpisItem): Boolean {
        val currentHolder = viewHolderRef.get()
        if (currentHolder != null) {
            val pageList = currentHolder.getAdapter().pageList
            if (!pageList.isNullOrEmpty()) {
                // Matches by episIndex only and takes the first page with that index; pages
                // without an episItem never match.
                val choiceEp = pageList.firstOrNull {
                    val item = it.episItem
                    item != null && item.episIndex == episItem.episIndex
                }
                if (choiceEp == null) {
                    CommonUtils.showShortToast(2131886729)
                    return false
                }
                val index = pageList.indexOf(choiceEp)
                // The load runs in a coroutine tied to the activity's lifecycle, so true means the
                // jump was started, not finished, and it is cancelled if that lifecycle is
                // destroyed.
                currentHolder.activity.lifecycleScope.launch { currentHolder.loadEpisDetailAndJump(choiceEp, index) }
                return true
            }
        }

        // Also false, without a toast, when the holder is gone or its page list is null or empty.
        return false
    }

    /**
     * Updates the level layout margin, the stored ratio of the current episode
     * and the picture-in-picture video size.
     */
    override fun onPlayerLayoutChanged(width: Float, height: Int, duration: Int) {
        viewHolderRef.get()?.let { holder ->
            val playHeight = holder.currentHolder?.getPlayerHeight() ?: 0
            // The player height becomes the level layout's top margin, with a dimension resource
            // as fallback when the height is 0 or unknown.
            val marginTop = if (playHeight > 0) playHeight else ResourceUtils.getDimension(2131166524).toInt()
            val levelHolder = holder.krLevelController.value as VideoLevelHolder
            levelHolder.topMarginPx = marginTop
            levelHolder.applyTopMargin()
            val playerActivity = holder.activity
            // A missing current page gives episId 0, so the ratio is then stored only on a record
            // whose episId is also 0.
            val episId = (playerActivity.playbackController?.currentHolder?.data as VideoPageData?)?.episItem?.episId ?: 0L
            val playRecord = playerActivity.progressTimer
            // The ratio is written only to the record of the episode now playing, e.g. record
            // episId 42 while page 42 is current.
            if (playRecord != null && episId == playRecord.episId) {
                playRecord.videoRatio = width
            }
            holder.activity.updatePlayerRotation()
            // The PiP controller receives height and duration, passed in that order.
            holder.videoActivityCallback.pipController.setVideoSize(height, duration)
        }
    }

    override fun m(refreshLayout: y4.d_2) {}

    override fun onDismiss() {
        viewHolderRef.get()?.recordCloseAndFinish()
    }

    /**
     * The handoff to handleEpisodeEnd happens only when the series is known, the total is
     * positive, the adapter holds every item, and the current holder is a WatchVideoHolder. Every
     * other case ends the load-more as failed after 3000 ms.
     */
    override fun r(refreshLayout: y4.d_2) {
        viewHolderRef.get()?.let { holder ->
            val currentPageData = (holder.currentHolder?.data as VideoPageData?)?.series
            // A null result or null data counts as total 0, which sends the call to the failure
            // path below.
            val totalCount = holder.mVideoViewModel.repository.loadSeriesList(false)?.data?.total ?: 0
            val isLastEpis = holder.currentHolder is WatchVideoHolder
            if (currentPageData != null && totalCount > 0) {
                // Example: total 30 with 30 adapter items on a WatchVideoHolder goes to
                // tryGoToRecommend, while 29 items finishes the load-more as failed.
                if (holder.getAdapter().itemCount == totalCount && isLastEpis) {
                    holder.tryGoToRecommend(refreshLayout)
                } else {
                    (refreshLayout as SmartRefreshLayout).finishLoadMore(3000, false, false)
                    // The toast appears only when the current holder is not a WatchVideoHolder.
                    if (!isLastEpis) {
                        CommonUtils.showShortToast(2131886717)
                    }
                }
                // Returning here keeps the fallback below from finishing the load-more a second
                // time.
                return
            }

            (refreshLayout as SmartRefreshLayout).finishLoadMore(3000, false, false)
            if (!isLastEpis) {
                CommonUtils.showShortToast(2131886717)
            }
        }
    }

    override fun setRemoveAdsConfig(removeAdsConfig: RemoveAdsConfigVO?) {
        // A missing holder, view model or repository leaves the config unset.
        viewHolderRef.get()?.mVideoViewModel?.repository?.removeAdsConfig = removeAdsConfig
    }
}
