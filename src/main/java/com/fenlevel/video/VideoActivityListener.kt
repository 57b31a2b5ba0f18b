/*
 * Implements a one-argument function whose behaviour is fixed at construction by callFlag. Flags 0
 * to 10 each handle one kind of value against a VideoPlayerActivity, and any other flag treats
 * activity as a VideoActivityViewHolder and applies a playback speed. dataObj is cast to the type
 * the chosen branch expects, and many branches do nothing on a null value or a missing
 * playbackController. The branches edit the adapter's pageList and notify the matching change,
 * refresh page holders, open dialogs, apply media info, or bind the floating reward views.
 */
package com.fenlevel.video

import com.fenlevel.video.PlayerRequestResultCode as ResultCode
import android.text.TextUtils
import android.view.View
import androidx.core.math.MathUtils
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.fenlevel.dialog.VideoDialogs
import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.RemoveAdInterRespVO
import com.fenlevel.network.data.SeriesListData
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.dialog.EpisDetailDialog
import com.fenlevel.welfare.WelfareLiveData
import purchase.BuyResult
import media.MediaInfo
import app.episode.data.EpisDialogData as SeriesDetailData
import app.callback.MultiPurposeListener as SheetContentBinder
import sheet.SpeedOption
import app.util.CommonUtils
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Function callbacks for [VideoPlayerActivity] and [VideoActivityViewHolder].
 *
 * [callFlag] selects the branch that handles the passed value.
 */
class VideoActivityListener(
    val activity: Any?,
    val callFlag: Int,
) : (Any?) -> Unit {
    override fun invoke(dataObj: Any?) {
        when (callFlag) {
            0 -> {
                // The result reaches showBonusCostResult only when both it and the playback
                // controller are non-null.
                val vo = dataObj as RemoveAdInterRespVO?
                if (vo != null) {
                    (activity as VideoPlayerActivity).playbackController?.showBonusCostResult(vo)
                }
            }

            1 -> {
                val item = dataObj as ActivityItem?
                if (item != null) {
                    val viewHolder = (activity as VideoPlayerActivity).playbackController
                    if (viewHolder != null) {
                        val pageList = viewHolder.getAdapter().pageList
                        // Skips the update when the first page already holds an equal item,
                        // treating the list as current; otherwise every page gets the item and
                        // only the current holder is refreshed.
                        if (!pageList.isNullOrEmpty() && pageList[0].activityItem != item) {
                            for (pageData in pageList) {
                                pageData.activityItem = item
                            }
                            viewHolder.currentHolder?.refreshActivity()
                        }
                    }
                }
            }

            2 -> {
                val item = dataObj as VideoPageData?
                if (item != null) {
                    val activity = activity as VideoPlayerActivity
                    val viewHolder = activity.playbackController
                    if (viewHolder != null) {
                        // indexOf uses equality; a page no longer in the list gives -1 and no
                        // holder refresh, but the dialog below still opens.
                        val index = viewHolder.getAdapter().pageList.indexOf(item)
                        if (index >= 0) {
                            viewHolder.getHolderAt(index)?.refreshView()
                        }
                    }
                    // The dialog callback gets only weak references to the view model and
                    // activity, so the dialog does not keep them alive.
                    val viewModelRef = WeakReference(activity.viewModel)
                    val activityRef = WeakReference(activity)
                    VideoDialogs.showPageDialog(activity, item, PageDialogCallback(item, activityRef, viewModelRef), true)
                }
            }

            3 -> {
                val mediaInfo = dataObj as MediaInfo?
                if (mediaInfo != null) {
                    val layoutBinding = (activity as VideoPlayerActivity).binding
                    if (layoutBinding != null) {
                        val playerView = layoutBinding.videoPlayerView
                        val videoId = mediaInfo.videoId
                        // Media info is applied only when its non-empty videoId matches the video
                        // currently in the player; info for any other video is ignored.
                        if (!TextUtils.isEmpty(videoId) && videoId == playerView.currentVideoId) {
                            playerView.mediaInfo = mediaInfo
                            playerView.applyMediaInfo()
                        }
                    }
                }
            }

            4 -> {
                val epis = dataObj as SeriesDetailData?
                if (epis != null) {
                    val viewHolder = (activity as VideoPlayerActivity).playbackController
                    if (viewHolder != null) {
                        // A new VideoActivityCallbacks wraps the controller weakly and receives
                        // the episode sheet's events.
                        val callBack = VideoActivityCallbacks(WeakReference(viewHolder))
                        val playerActivity = viewHolder.activity
                        val dialog = EpisDetailDialog()
                        DialogFragmentHelper.show(
                            playerActivity,
                            dialog,
                            SheetContentBinder(1, callBack, epis, dialog),
                            "series_dialog_tag"
                        )
                        // The controller keeps the dialog only through a weak reference, so it
                        // does not hold the dialog alive.
                        viewHolder.episDetailDialogRef = WeakReference(dialog)
                    }
                }
            }

            5 -> {
                val event = dataObj as BuyResult?
                if (event != null) {
                    val viewHolder = (activity as VideoPlayerActivity).playbackController
                    if (viewHolder != null) {
                        val pageList = viewHolder.getAdapter().pageList
                        val oldPage = event.data
                        // Replaces the old page in place with the purchase result's pages, e.g.
                        // old page at index 2 and three new pages give notifyItemChanged(2) and
                        // notifyItemRangeInserted(3, 2), while an empty list gives
                        // notifyItemRemoved(2).
                        val index = pageList.indexOf(oldPage)
                        if (index >= 0) {
                            val remove = pageList.remove(oldPage)
                            val pageData = event.list
                            if (remove) {
                                pageList.addAll(index, pageData)
                                val adapter = viewHolder.getAdapter()
                                if (pageData.isEmpty()) adapter.notifyItemRemoved(index) else adapter.notifyItemChanged(index)
                                if (pageData.size > 1) adapter.notifyItemRangeInserted(index + 1, pageData.size - 1)
                            }
                            // checkHolder runs for any found index, even when the removal reported
                            // false.
                            viewHolder.checkHolder(index, false)
                        }
                    }
                }
            }

            6 -> {
                val welfareInfoMap = dataObj as SignInQueryVO?
                val onlineEarnData = welfareInfoMap?.onlineEarn
                val activity = activity as VideoPlayerActivity

                val onlineEarnHolder = activity.floatEarnCashHolder
                if (onlineEarnHolder != null) {
                    // A null response, missing online-earn data or a closed feature takes the else
                    // branch, which hides the cash holder, clears its data, uploads with true and
                    // stops its countdown and pulse animation.
                    if (onlineEarnData != null && onlineEarnData.isOnlineEarnOpened()) {
                        onlineEarnHolder.bindData(onlineEarnData.onlineEarnSeriesVO)
                        onlineEarnHolder.show()
                    } else {
                        onlineEarnHolder.hide()
                        onlineEarnHolder.data = null
                        onlineEarnHolder.tryUploadToServer(true)
                        onlineEarnHolder.countDownJob?.cancel(null)
                        onlineEarnHolder.pulseAnimator?.cancel()
                    }
                }

                activity.playbackController?.let { holder ->
                    if (!holder.isGoldCoinHidden) {
                        holder.balanceGoldHolder.bindData(welfareInfoMap?.goldCoinOnlineEarn)
                    }
                }

                val viewHolder = activity.floatEarnGoldHolder
                if (viewHolder != null) {
                    // The limit flag comes from the shared WelfareLiveData rather than from
                    // dataObj, and defaults to not limited.
                    val isLimited =
                        WelfareLiveData.signInData.value?.goldCoinOnlineEarn?.goldCoin?.reachGoldLimit ?: false

                    viewHolder.binding?.let { viewBinding ->
                        CommonUtils.setViewVisible(viewBinding.tvReward, isLimited.not())
                        CommonUtils.setViewVisible(viewBinding.spaceLimit, isLimited)
                    }
                }
            }

            7 -> {
                val activity = activity as VideoPlayerActivity
                val data = dataObj as ActivityItem?
                val viewHolder = activity.playbackController
                if (viewHolder != null) {
                    val videoFloatEarnCashHolder = viewHolder.floatEarnCashHolder.value

                    // A null item is stored as well, and in that case the holder is also hidden.
                    videoFloatEarnCashHolder.data = data
                    if (data == null) {
                        videoFloatEarnCashHolder.hide()
                    }
                }
            }

            8 -> {
                val item = dataObj as VideoPageData?
                val viewHolder = (activity as VideoPlayerActivity).playbackController
                if (viewHolder != null && item != null) {
                    val adapter = viewHolder.getAdapter()
                    // Clamping itemCount into 0..itemCount yields itemCount, so the page is
                    // appended at the end.
                    val clamp = MathUtils.clamp(adapter.itemCount, 0, adapter.itemCount)
                    adapter.pageList.add(clamp, item)
                    adapter.notifyItemInserted(clamp)
                    // Load-more is switched off once the page has been inserted.
                    viewHolder.layout.forYouLayout.refreshLayout.setEnableLoadMore(false)
                }
            }

            9 -> {
                val data = dataObj as SeriesListData?
                val activity = activity as VideoPlayerActivity
                // While picture-in-picture is active, the gold holder is bound with null instead
                // of the reward result.
                if (activity.pipController.pipActive) {
                    activity.floatEarnGoldHolder?.bindData(null)
                } else {
                    activity.floatEarnGoldHolder?.bindData(data?.rewardProcessResult)
                }
            }

            10 -> {
                val result = dataObj as PlayerRequestResult?
                val activity = activity as VideoPlayerActivity
                // Rotation is updated before the null check, so it also runs for a null result.
                activity.updatePlayerRotation()

                result ?: return
                when (result.resultCode) {
                    ResultCode.SUCCESS -> {
                        activity.binding?.let { layoutBinding ->
                            layoutBinding.emptyAnimView.apply {
                                visibility = View.GONE
                                cancelAnimation()
                            }
                        }

                        // The current floating activity item, when present, is copied onto each
                        // returned page before the pages are handed over.
                        val workId = activity.viewModel.floatActivity.value
                        @Suppress("UNCHECKED_CAST") val data = result.result as List<VideoPageData>
                        if (workId != null) {
                            data.forEach { it.activityItem = workId }
                        }

                        // A negative episIndex is clamped to 0, e.g. -1 starts at the first page.
                        activity.playbackController?.setPageData(data, max(result.episIndex, 0), result.requestParam)
                    }

                    ResultCode.NO_DATA -> {
                        activity.binding?.let { layoutBinding ->
                            layoutBinding.emptyAnimView.apply {
                                visibility = View.VISIBLE
                                playAnimation()
                            }
                        }

                        // NO_DATA and NO_NETWORK both clear the pages with index 0 and no request;
                        // only NO_DATA also shows and plays the empty animation.
                        activity.playbackController?.setPageData(emptyList(), 0, null)
                    }

                    ResultCode.NO_NETWORK -> {
                        activity.playbackController?.setPageData(emptyList(), 0, null)
                    }
                }
            }

            else -> {
                // Any flag outside 0 to 10 lands here, where activity must be a
                // VideoActivityViewHolder and dataObj a non-null SpeedOption.
                val option = dataObj as SpeedOption
                val viewHolder = activity as VideoActivityViewHolder
                viewHolder.videoPlayerView.setRate(option.rate)
                // The current page is redrawn after the rate changes.
                viewHolder.currentHolder?.refreshView()
            }
        }
    }
}
