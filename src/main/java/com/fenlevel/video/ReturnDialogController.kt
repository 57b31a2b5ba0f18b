/*
 * Chooses at most one dialog to show when the player page is left or returned to, trying
 * candidates in a fixed order. First comes the return ad dialog, then the limited-time coin
 * dialog. On recharge pages whose unlock balance is not enough it then tries the batch recommend,
 * normal recommend and ads-unlock dialogs. Last comes the recommended series list. dialogShown is
 * the shared gate: each branch sets it after showing a dialog, each later step returns once it is
 * true, and nothing in this class clears it. When no dialog appears, the dismiss listener or
 * onBackPressed completes the flow.
 */
package com.fenlevel.video

import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.fenlevel.dialog.ActionData
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.user.UserManager
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.adapter.VideoRechargeViewHolder
import com.fenlevel.video.dialog.TalvoTecAdDialog
import app.dialog.ParamBuilder
import app.recommend.BackRecommendData
import app.recommend.BatchRecommendDialogFactory
import app.recommend.RecommendDialogHelper
import recommend.SeriesData
import app.callback.RecommendAdPurchaseHandler
import storage.kv.KeyValueStore
import track.TrackExtra as TrackExtraData
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class ReturnDialogController(
        val viewHolder: VideoActivityViewHolder
) {

    /**
     * Once true, later showExitDialogs calls only pause playback and, from back, pass the back
     * press on.
     */
    var dialogShown: Boolean = false

    /** Back on the page shown (VideoActivityCallbacks.onPageDataLoaded): the exit dialogs, as from back. */
    fun playPage(videoPageData: VideoPageData, fromBack: Boolean) = showExitDialogs(videoPageData, fromBack)

    /**
     * Playback is always paused first, so a call that shows nothing and is not from back leaves
     * the video paused.
     */
    fun showExitDialogs(videoPageData: VideoPageData, fromBack: Boolean) {
        val videoPlayerView = viewHolder.videoPlayerView
        // 先暂停播放
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
            // Marks the current page holder inactive along with the pause.
            viewHolder.currentHolder?.setActive(false)
        }

        // A dialog was already shown once, so a second back press goes straight to the activity
        // instead of showing another dialog.
        if (dialogShown) {
            if (fromBack) {
                viewHolder.onBackPressed()
            }
            return
        }

        // The weak reference lets the view holder be collected while dialogs and their callbacks
        // still exist.
        val weakDismissListener = WeakReference(viewHolder)
        val listener = RecommendDismissListener(weakDismissListener)

        val removeInterAd = viewHolder.mVideoViewModel.repository.removeInterAdResp
        val upId = (viewHolder.currentHolder?.data as VideoPageData?)?.episItem?.episId
        // The return ad dialog needs both the repository's removeInterAdResp and an episode id
        // from the current page data.
        if (removeInterAd != null && upId != null) {
            // 回流广告弹窗
            val seriesId = viewHolder.activity.seriesId.toString()
            val episId = upId.toString()
            val weakCallback = WeakCallback(weakDismissListener, 3)
            val dialog = TalvoTecAdDialog()
            DialogFragmentHelper.show(
                viewHolder.activity,
                dialog,
                RecommendAdPurchaseHandler(
                    seriesId,
                    episId,
                    weakCallback,
                    listener,
                    removeInterAd,
                    dialog
                ),
                "return_recommend_dialog")
            this.dialogShown = true
        }

        if (dialogShown) {
            return
        }

        // 检测是否需要显示限时领币弹窗
        val floatDto = viewHolder.mVideoViewModel.repository.backRecommend?.floatDto
        if (floatDto != null && floatDto.isNotOver()) {
            // With no current user the id falls back to 0, giving the key
            // setting_has_pop_on_return_0; user 42 gives setting_has_pop_on_return_42.
            val userId = UserManager.currentUser?.id ?: 0L
            val key = String.format("setting_has_pop_on_return_%s", userId.toString())
            // The flag is stored before the dialog is shown.
            KeyValueStore.getStore("setting").putBoolean(key, true)

            val activity = viewHolder.activity
            val limitCoinDialog = ParamBuilder(listener, 19, floatDto)
            DialogFragmentHelper.showDialog(activity, limitCoinDialog, "LimitTimeDialog")
            dialogShown = true
        }

        if (dialogShown) {
            return
        }

        val currentHolder = viewHolder.currentHolder
        // The recommend and unlock dialogs apply only on a recharge page whose unlock info exists
        // and reports isEnough as false.
        if (currentHolder is VideoRechargeViewHolder) {
            val episode = videoPageData.episVO
            val appUnlockVo = episode?.appUnLockVO
            if (appUnlockVo != null && !appUnlockVo.isEnough) {
                // episVO cannot be null here, because appUnlockVo was read from it.
                val episodeInfo = videoPageData.episVO!!
                val backRecommend = viewHolder.mVideoViewModel.repository.backRecommend
                val weakCallback = WeakReference(viewHolder)
                val stepItems = viewHolder.mVideoViewModel.repository.backStepNormalItems
                // 当前视频页面关联的VideoPageData数据
                val pageData = viewHolder.currentHolder?.data as VideoPageData?
                // 当前视频页面的index
                val currentIndex = viewHolder.currentIndex
                // From back maps to 9 and otherwise to 3, the same mapping later passed as a plain
                // int to the unlock dialog.
                val trackExtraData = if (fromBack) TrackExtraData(9) else TrackExtraData(3)

                val callback =
                    RechargeCallback(listener, fromBack, weakCallback, pageData, currentIndex)

                // wrapperData is null when there is no backRecommend or when all three of its
                // items are null, which rules out both the batch and the normal dialog.
                val wrapperData = if (backRecommend == null || (backRecommend.activityItem == null && backRecommend.item == null && backRecommend.vipItem == null)) null else {
                    // The link is a mutable box handed to BackRecommendData. It starts from
                    // activityItem, and each later source (item, vipItem, then stepItems) replaces
                    // it only when c_2.g returns true for the current value.
                    val link = Ref.ObjectRef<String?>()
                    link.element = backRecommend.activityItem?.activityLink
                    if (com.facebook.appevents.cloudbridge.c_2.g(link.element)) {
                        link.element = backRecommend.item?.activityLink
                    }
                    if (com.facebook.appevents.cloudbridge.c_2.g(link.element)) {
                        link.element = backRecommend.vipItem?.activityLink
                    }
                    if (com.facebook.appevents.cloudbridge.c_2.g(link.element)) {
                        link.element = stepItems?.activityLink
                    }
                    BackRecommendData(backRecommend, link, trackExtraData, stepItems)
                }

                // 优先展示批量弹窗
                val normalItems = stepItems?.normalItems
                // The batch dialog needs at least one normal item; 3 items select the list variant
                // (mode 1), exactly 1 selects the single variant (mode 0).
                if (normalItems?.isNotEmpty() == true && wrapperData != null) {
                    if (normalItems.size > 1) {
                        DialogFragmentHelper.showDialog(
                            viewHolder.activity,
                            BatchRecommendDialogFactory(callback, wrapperData, 1),
                            "recommend_batch_list_tag"
                        )
                    } else {
                        DialogFragmentHelper.showDialog(
                            viewHolder.activity,
                            BatchRecommendDialogFactory(callback, wrapperData, 0),
                            "recommend_batch_single_tag"
                        )
                    }
                    dialogShown = true
                }

                if (dialogShown) {
                    return
                }
                if (backRecommend != null) {
                    if (wrapperData != null) {
                        // 再展示普通弹窗的逻辑
                        dialogShown = RecommendDialogHelper.showRecommendDialog(
                            viewHolder.activity, wrapperData, callback
                        )
                    }
                    if (dialogShown) {
                        return
                    }
                    // 解锁弹窗
                    if (backRecommend.adsUnlockItem != null) {
                        DialogFragmentHelper.showDialog(
                            viewHolder.activity,
                            com.facebook.appevents.internal.l_2(
                                pageData?.series!!,// 剧
                                episodeInfo,
                                if (fromBack) 9 else 3,
                                backRecommend,
                                callback,
                                ActionData(backRecommend.adsUnlockItem, 0)
                            ),
                            "ReturnPushAdDialog"
                        )
                        dialogShown = true
                    }
                }

                // With no dialog shown, a call from back passes the back press on; otherwise it
                // returns with playback paused.
                if (dialogShown || !fromBack) {
                    return
                }
                viewHolder.onBackPressed()
                return
            }
        }
        // Reached when the current page is not a recharge page or its unlock info allows playback.
        val seriesList = viewHolder.mVideoViewModel.repository.talvoTecList
        val weakHolder = WeakReference(viewHolder)

        // An empty or missing series list goes straight to the dismiss listener, as if a dialog
        // had been closed.
        if (seriesList != null && !seriesList.isEmpty()) {
            val activity = viewHolder.activity
            val data = SeriesData(seriesList)
            val callback = com.facebook.z_2(listener, fromBack, weakHolder)
            DialogFragmentHelper.showDialog(
                activity,
                ActionRouter(25, data, callback),
                "recommend_series_tag"
            )
            dialogShown = true
        } else {
            listener.onSelectionChanged(fromBack)
        }
    }
}
