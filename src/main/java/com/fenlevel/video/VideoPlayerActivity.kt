/*
 * Hosts full-screen episode playback. It builds a VideoViewModel and a VodPlayer, reusing the
 * player handed over through the companion fields when it arrives through a shared element
 * transition, and passes page behaviour to a VideoActivityViewHolder. onCreate seeds the view
 * model from the launch intent and subscribes lambdas that relay each LiveData change to that
 * holder; onContentCreate then wires the binding, the reward holders and the first data load.
 * Dialogs are counted through DialogFragmentRegistry, so playback pauses while any counted dialog
 * is open and resumes when the last one closes. Picture-in-picture, lifecycle and payment
 * callbacks all act on the same holder, and onDestroy undoes every registration.
 */
package com.fenlevel.video

import app.startup.ResourceUtils
import app.task.dispatch.AnalyticsTracker
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.tormelin.common.SmartBarUtils
import com.tormelin.frame.dialogfragment.BaseDialogFragment
import com.tormelin.frame.dialogfragment.DialogFragmentListener
import com.tormelin.frame.dialogfragment.DialogFragmentRegistry
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity
import com.fenlevel.OpenScreenAdHelper
import com.fenlevel.databinding.ActivityVideoPlayWithPlayerLayoutBinding
import com.fenlevel.network.data.Series
import com.fenlevel.pay.PayManager
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.dialog.EpisDetailDialog
import com.fenlevel.video.holder.VideoFloatEarnCashHolder
import com.fenlevel.video.holder.VideoFloatEarnGoldHolder
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.zone.ndaction.RechargeOrder
import compat.SdkLevels
import app.view.cache.EventBus
import listener.VideoUiListener
import analytics.Logger
import pay.PayResultHolder
import registry.ListenerRegistry
import reword.RewordRegistry
import storage.kv.KeyValueStore
import tracking.PageInfo
import app.player.VodPlayer
import java.lang.ref.WeakReference

@PageInfo(pageId = "200800")
class VideoPlayerActivity : BaseActivity(), PlayerHost, VideoUiListener, DialogFragmentListener {

    val viewModel: VideoViewModel by lazy { ViewModelProvider(this)[VideoViewModel::class.java] }
    /**
     * Lazy, so fromSharedTransition is already set by the first lines of onCreate when this is
     * first read. The shared player is reused only when that flag is true; otherwise a new
     * VodPlayer is made for this activity.
     */
    val player: VodPlayer by lazy { sharedPlayer?.takeIf { fromSharedTransition } ?: VodPlayer(this) }
    var binding: ActivityVideoPlayWithPlayerLayoutBinding? = null
    @JvmField var playbackController: VideoActivityViewHolder? = null
    var floatEarnCashHolder: VideoFloatEarnCashHolder? = null
    var floatEarnGoldHolder: VideoFloatEarnGoldHolder? = null
    var progressTimer: PlaybackProgressTimer? = null
    val seriesId: Long
        get() {
            // Prefers the view model's current episode id and treats 0 as unset, falling back to
            // the launch extra (also 0 when absent). onCreate copies the extra into currentEpisId,
            // so both sources agree until the view model changes it.
            val currentId = viewModel.currentEpisId
            return if (currentId != 0L) currentId else intent.getLongExtra("seriesId", 0L)
        }
    /**
     * Set only when a counted dialog interrupted actual playback, so closing dialogs never starts
     * a video the user had paused.
     */
    var resumeAfterDialog = false
    /**
     * Number of open dialogs other than EpisDetailDialog; playback may resume only when it drops
     * back to 0.
     */
    var dialogCount = 0

    /** What stays held back while a dialog is open over the player: pushes and the no-revenue reminder. */
    class PageState(val suppressPush: Boolean, val blocked: Boolean)
    val pageState: PageState get() = PageState(dialogCount > 0, dialogCount > 0)

    /**
     * Told when the video's size or the series' data arrives; the player stays upright in the vertical
     * pager, so it does nothing.
     */
    fun updatePlayerRotation() {}
    /**
     * Created on first use; onDestroy reads pipController, which creates it if nothing else has.
     */
    private val pipControllerLazy = lazy { PipController(this) }
    var fromSharedTransition = false
    val pipController: PipController get() = pipControllerLazy.value

    /**
     * These lambdas are held in fields so the same instances given to observeForever in onCreate
     * can be removed in onDestroy; a fresh lambda would not match and the observer would stay
     * attached. Changes that arrive before onContentCreate sets playbackController are dropped.
     */
    val onSeriesDetailChanged: (Any?) -> Unit = VideoActivityListener(this, 9)
    val onFloatDataChanged: (Any?) -> Unit = VideoActivityListener(this, 10)
    val onWelfareChanged: (Any?) -> Unit = VideoActivityListener(this, 6)
    val onPayStateChanged: (Any?) -> Unit = VideoActivityListener(this, 2)
    val onUnlockChanged: (Any?) -> Unit = { playbackController?.onUnlockChanged(it) }
    val onSubtitleChanged: (Any?) -> Unit = VideoActivityListener(this, 4)
    val onErrorChanged: (Any?) -> Unit = VideoActivityListener(this, 5)
    val onRechargeChanged: (Any?) -> Unit = VideoActivityListener(this, 1)
    val onPlayerStateChanged: (Any?) -> Unit = VideoActivityListener(this, 8)

    override fun isTransparentStatusBar(): Boolean = false

    fun startRecharge(rechargeWrapperData: VideoRechargeWrapperData) {
        // The payment callback holds the activity only weakly, so a destroyed activity is not kept
        // alive; if it has been collected, the result handling is skipped.
        val reference = WeakReference(this)
        val data = rechargeWrapperData.data
        // An empty string is passed when no series is attached.
        val seriesId = data?.seriesVO?.seriesId?.toString() ?: ""
        PayManager.startPay(
            this,
            rechargeWrapperData.clickRechargeType,
            seriesId,
            data,
            rechargeWrapperData.batchNormalItem,
        ) {
            reference.get()?.handleRechargeData(rechargeWrapperData)
        }
    }

    /**
     * Any exception from the underlying player is logged and reported as not playing, so the
     * dialog and PiP checks take the not-playing path.
     */
    fun isPlaying(): Boolean = try {
        player.player.isPlaying()
    } catch (e: Exception) {
        Logger.log(5, e)
        false
    }

    fun handleRechargeData(rechargeWrapperData: VideoRechargeWrapperData) {
        var wrapperData = rechargeWrapperData
        // When the wrapper has no page data, the data of the page now shown is used instead, so
        // the order and PaymentResultHandler still see a series.
        val currentData = playbackController?.currentHolder?.data as VideoPageData?
        if (wrapperData.data == null && currentData != null) {
            wrapperData = wrapperData.copy(data = currentData)
        }
        val shopItemData = wrapperData.shopItemData
        val batchNormalItem = wrapperData.batchNormalItem
        val selPayWay = wrapperData.selPayWay
        val strategy = wrapperData.payStrategy

        if (shopItemData != null) {
            val itemIdList = shopItemData.itemIdList
            if (itemIdList != null && itemIdList.code == 12) {
                itemIdList.toPayInfo
            }
        }

        // A shop item becomes an order paid directly from this activity, while a batch item is
        // turned into a URL sent through ResourceUtils.sendEvent; both run if both are set. The
        // result callback is registered afterwards in every case, even when neither item is
        // present.
        if (shopItemData != null) {
            val order = RechargeOrder()
            order.fromShopItem(shopItemData)
            order.paySource = strategy
            order.prePayInfo = selPayWay
            order.pay(this)
        }
        if (batchNormalItem != null) {
            val order = RechargeOrder()
            order.fromBatchItem(batchNormalItem)
            order.paySource = strategy
            val url = order.buildUrl()
            ResourceUtils.sendEvent(this, url)
        }
        PayResultHolder.callback = PaymentResultHandler(this, wrapperData)
    }

    fun loadVideoData(clearList: Boolean) {
        // Each call replaces the progress timer with one bound to the current seriesId; the
        // previous timer is not stopped here.
        progressTimer = PlaybackProgressTimer(this, seriesId)
        val currentId = viewModel.currentEpisId
        if (currentId != 0L) {
            // The content event is sent only when a current episode id is known.
            com.tiktok.appevents.a_2.j(this, "content_view", currentId.toString(), null, null)
        }
        // The start index comes from the intent, and any index above 0 sets needJumpToIndex:
        // ep_index 3 gives episIndex 3 with needJumpToIndex true, and a missing extra gives 0 with
        // false.
        val index = intent?.getIntExtra("ep_index", 0) ?: 0
        var param = PlayerRequestParam(episIndex = index, needJumpToIndex = index > 0)
        // pendingSeries is a one-shot hand-off. It is attached to this request and cleared so that
        // a later reload does not reuse it.
        val content = pendingSeries
        if (content != null) {
            param = param.copy(originData = content)
            pendingSeries = null
        }
        param = param.copy(isRefresh = clearList)
        viewModel.loadData(param)
        viewModel.loadFloatActivityData()
        viewModel.loadVideoFloatActivityData()
    }

    fun restartIfFinished() {
        val playbackTime = player.player.currentPlaybackTime
        // If less than 1 remains between duration and position (for example 119.5 of 120),
        // playback goes back to 0 before resuming, so a finished episode restarts instead of
        // ending at once.
        if (player.player.duration - playbackTime < 1f) player.player.seek(0)
        playbackController?.popPlayHistory()
    }

    /**
     * Walks the view tree breadth-first from the content root. Each view whose id has registered
     * attributes goes to the first transformer whose b() class matches it, and views without
     * attributes are only traversed. Runs only at or above SdkLevels.rewordMinSdk and is posted
     * 500 ms after onCreate.
     */
    override fun applyRewordTransform() {
        if (Build.VERSION.SDK_INT >= SdkLevels.rewordMinSdk) {
            val root = window.decorView.findViewById<View>(android.R.id.content)
            val manager = RewordRegistry.manager
            val visited = ArrayList<View>()
            val queue = mutableListOf(root)
            while (queue.isNotEmpty()) {
                // Taking from index 0 makes the list a FIFO queue, so parents are handled before
                // their children.
                val child = queue.removeAt(0)
                val attributes = manager.viewAttributes.get(child.id)
                if (attributes != null) {
                    manager.transformers.firstOrNull { it.b().isInstance(child) }?.c(child, attributes)
                }
                visited.add(child)
                if (child is ViewGroup) {
                    for (i in 0 until child.childCount) {
                        queue.add(child.getChildAt(i))
                    }
                }
            }
        }
    }

    /** After a jump to another episode: the views that the pages show now get the app's rewording too. */
    fun refreshUi() = applyRewordTransform()

    override fun onDialogShown(fragment: BaseDialogFragment) {
        // The episode detail dialog neither pauses playback nor counts toward dialogCount.
        if (fragment is EpisDetailDialog) return
        dialogCount++
        if (isPlaying()) {
            playbackController?.pausePlayerIfVisible()
            resumeAfterDialog = true
        }
    }

    override fun onPreviewStart() {}

    override fun onPreviewEnd() {}

    override fun onBackPressed() {
        // While a current page holder exists, Back goes to its onPageDataLoaded callback and the
        // activity does not finish; super runs only when there is no holder.
        playbackController?.currentHolder?.let { holder ->
            holder.callbacks.onPageDataLoaded(holder.data as VideoPageData)
            return
        }
        super.onBackPressed()
    }

    override fun onContentCreate(view: View) {
        val binding = ActivityVideoPlayWithPlayerLayoutBinding.bind(view).also { binding = it }
        // The top inset is dropped in PiP so the player fills the small window;
        // onPictureInPictureModeChanged applies the same rule again.
        binding.contentLayout.setPadding(
            0,
            if (pipController.pipActive) 0 else SmartBarUtils.getNavigationBarPaddingTop(this),
            0,
            0,
        )
        this.binding?.let { bind ->
            val videoPlayerView = bind.videoPlayerView
            videoPlayerView.setPlayer(player)
            videoPlayerView.subtitleLoad = VideoAdListener2(this, 0)
            // The transition name must match the one used by the screen that started the
            // transition. Installing the reset callback and starting the postponed enter
            // transition are posted so they run after this layout pass. The source player view is
            // then hidden so the player does not show twice.
            if (fromSharedTransition) {
                ViewCompat.setTransitionName(videoPlayerView, "player_transition")
                EventBus.post {
                    setEnterSharedElementCallback(SharedElementResetCallback(bind))
                    supportStartPostponedEnterTransition()
                }
                EventBus.post { sharedPlayerView.get()?.visibility = View.INVISIBLE }
            } else {
                bind.root.setBackgroundColor(getColor(2131100048))
            }
        }
        val controller = VideoActivityViewHolder(this, binding, viewModel, this, this)
        // Assigned before loadVideoData, so LiveData updates caused by that load reach a non-null
        // controller.
        playbackController = controller
        // Hand over a tracking event left by the previous page and cancel its pending cleanup
        val pendingEvent = TrackingEventCache.pendingEvent
        // The cached event is consumed once, and its scheduled clear task is cancelled so it
        // cannot wipe an event already handed over.
        TrackingEventCache.pendingEvent = null
        EventBus.cancel(TrackingEventCache.clearTask)
        controller.trackingEvent = pendingEvent
        floatEarnCashHolder = VideoFloatEarnCashHolder(this, binding.floatEarnCash)
        floatEarnGoldHolder = VideoFloatEarnGoldHolder(this, binding.floatEarnGold)
        // Both float holders refresh whenever welfare data changes; the refresh() call that
        // follows produces the first update.
        WelfareLiveData.observe(this) {
            floatEarnCashHolder?.refresh()
            floatEarnGoldHolder?.refresh()
        }
        WelfareLiveData.refresh()
        loadVideoData(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be decided before super.onCreate and before player is first read, because the theme
        // and the lazy player choice depend on it. Both the shared player and its view must still
        // exist; a collected view falls back to a new player.
        fromSharedTransition = sharedPlayer != null && sharedPlayerView.get() != null
        if (fromSharedTransition) {
            setTheme(2131951918)
        }
        super.onCreate(savedInstanceState)
        val listeners = DialogFragmentRegistry.listeners
        // Synchronized on the shared list; the contains check keeps at most one entry for this
        // activity.
        synchronized(listeners) {
            if (!listeners.contains(this)) {
                listeners.add(this)
            }
        }
        OpenScreenAdHelper.instance?.get()?.cancelPendingAd(true)
        if (fromSharedTransition) {
            // Requested before setContentLayout, since window features must be set before content
            // is added. On versions below 33, overridePendingTransition(0, 0) turns off the
            // default activity animation. The enter transition waits until onContentCreate starts
            // it.
            window.requestFeature(13)
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 34) {
                com.google.android.gms.common.api.a_2.B(this)
            } else if (sdkInt >= 33) {
                com.facebook.ads.c_2.p(this)
            } else {
                overridePendingTransition(0, 0)
            }
            supportPostponeEnterTransition()
            // The PiP aspect ratio is taken from the reused player's current video size.
            pipController.setVideoSize(player.player.width, player.player.height)
        } else {
            setStatusBarMode(0)
        }
        setContentLayout(2131492922)
        val model = viewModel
        val startIntent = intent
        if (startIntent != null) {
            // The launch id seeds both currentEpisId and the series params; then the series info
            // and the leaving offer's ad (page type 1) are requested.
            val id = startIntent.getLongExtra("seriesId", 0L)
            model.currentEpisId = id
            model.repository.seriesId = id
            model.loadSeriesInfo(null)
            model.loadSeriesIfIdle(1)
        }
        // observeForever ignores the lifecycle, so each of these must be removed in onDestroy. The
        // two observe(this) calls below are detached automatically.
        viewModel.episList.observeForever(onFloatDataChanged)
        WelfareLiveData.observeForever(onWelfareChanged)
        viewModel.currentEpis.observeForever(onPayStateChanged)
        viewModel.subtitle.observeForever(onUnlockChanged)
        viewModel.setSelection.observeForever(onSubtitleChanged)
        viewModel.buyResult.observeForever(onErrorChanged)
        viewModel.floatActivity.observeForever(onRechargeChanged)
        viewModel.appendVideoData.observeForever(onPlayerStateChanged)
        viewModel.loadingState.observe(this) { playbackController?.onLoadingStateChanged(it) }
        viewModel.seriesListData.observe(this, onSeriesDetailChanged)
        com.facebook.appevents.i.applyPendingLanguageChange(this)
        val reference = WeakReference(this)
        // Delayed and weakly referenced, so the view tree is inflated first and a destroyed
        // activity is skipped.
        EventBus.postDelayed(this, Runnable { reference.get()?.applyRewordTransform() }, 500L)
    }

    override fun onDestroy() {
        // Mirrors the observeForever calls in onCreate, using the same lambda instances.
        viewModel.episList.removeObserver(onFloatDataChanged)
        WelfareLiveData.removeObserver(onWelfareChanged)
        viewModel.currentEpis.removeObserver(onPayStateChanged)
        viewModel.subtitle.removeObserver(onUnlockChanged)
        viewModel.setSelection.removeObserver(onSubtitleChanged)
        viewModel.buyResult.removeObserver(onErrorChanged)
        viewModel.floatActivity.removeObserver(onRechargeChanged)
        viewModel.appendVideoData.removeObserver(onPlayerStateChanged)
        ListenerRegistry.listeners.remove(pipController.listener)
        val listeners = DialogFragmentRegistry.listeners
        synchronized(listeners) {
            listeners.remove(this)
        }
        // The cash holder uploads its state before its countdown and animator are cancelled.
        floatEarnCashHolder?.let { holder ->
            holder.data = null
            holder.tryUploadToServer(true)
            holder.countDownJob?.cancel()
            holder.pulseAnimator?.cancel()
        }
        floatEarnCashHolder = null
        floatEarnGoldHolder?.let { holder ->
            holder.countDownJob?.cancel()
            holder.pulseAnimator?.cancel()
            holder.data = null
        }
        floatEarnGoldHolder = null
        // The timer is stopped and its counters are zeroed, so no tick runs after destruction.
        progressTimer?.let {
            it.stop(true)
            it.elapsedSeconds = 0f
            it.lastTickTime = 0L
            it.tickCount = 0
            it.timerJob?.cancel()
        }
        progressTimer = null
        playbackController?.videoPlayerView?.removePlayerView()
        // A shared player belongs to the source screen. It is stopped and recycled back onto that
        // view in a later post, and the companion fields are cleared so a later launch cannot pick
        // up a stale player. Otherwise the activity's own player has its callbacks detached before
        // it stops.
        if (fromSharedTransition) {
            window.sharedElementExitTransition
            sharedPlayer?.player?.stopPlay(true)
            val view = sharedPlayerView.get()
            val media = sharedPlayer
            if (media != null && view != null) {
                EventBus.post { media.recyclePlayer(view) }
                sharedPlayer = null
                sharedPlayerView = WeakReference<VideoPlayerView?>(null)
            }
        } else {
            player.callback = null
            player.player.apply {
                setVodListener(null)
                stopPlay(true)
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing is skipped while PiP entry is pending, so the video keeps playing in the small
        // window. Setting autoPlayEnabled lets onResume resume playback.
        if (!pipController.pipPending) {
            playbackController?.apply {
                videoPlayerView.pause()
                currentHolder?.setSelected(false)
                autoPlayEnabled = true
                pausePlayerIfVisible()
                reportVideoHistory(true)
                currentHolder?.setFinishing(activity.isFinishing)
            }
        }
        floatEarnCashHolder?.apply { active = false; pause() }
        floatEarnGoldHolder?.active = false
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val controller = pipController
        // pipActive and pipPending both follow the new mode; leaving PiP clears the pending flag
        // set in onUserLeaveHint.
        controller.pipActive = isInPictureInPictureMode
        controller.pipPending = isInPictureInPictureMode
        playbackController?.let { viewHolder ->
            viewHolder.autoAdvanceEnabled = isInPictureInPictureMode
            val balanceGoldView = viewHolder.balanceGoldHolder
            if (isInPictureInPictureMode) {
                balanceGoldView.hide()
            } else {
                balanceGoldView.view?.visibility = View.VISIBLE
            }
            viewHolder.getAdapter().pipMode = isInPictureInPictureMode
        }
        if (isInPictureInPictureMode) {
            floatEarnCashHolder?.hide()
            floatEarnGoldHolder?.hide()
            playbackController?.currentHolder?.refreshPip()
            // Entering PiP dismisses an open episode detail dialog and reports the process as
            // entering the background.
            val fragment = supportFragmentManager.findFragmentByTag("series_dialog_tag")
            if (fragment is EpisDetailDialog) {
                fragment.dismiss()
            }
            ApplicationInit.instance?.processLifeObserver?.onBackground()
        } else {
            floatEarnCashHolder?.let {
                if (it.data != null) {
                    it.view?.visibility = View.VISIBLE
                }
            }
            floatEarnGoldHolder?.let {
                if (it.data != null) {
                    it.view?.visibility = View.VISIBLE
                }
            }
            // Position and duration are read as PiP ends. Playback resumes once the activity is
            // active, unless it is within 1 of the end (for example 119.2 of 120).
            val current = player.player.currentPlaybackTime
            val duration = player.player.duration
            val reference = WeakReference(this)
            EventBus.post(this, Runnable {
                reference.get()?.let { activity ->
                    if (duration - current >= 1f) {
                        activity.playbackController?.popPlayHistory()
                    }
                }
            })
        }
        binding?.let { bind ->
            val padding = if (pipController.pipActive) 0 else SmartBarUtils.getNavigationBarPaddingTop(this)
            bind.contentLayout.setPadding(0, padding, 0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        playbackController?.apply {
            // A one-shot flag set by onPause, so playback resumes once per pause/resume cycle.
            if (autoPlayEnabled) {
                autoPlayEnabled = false
                popPlayHistory()
            }
            currentHolder?.let { holder ->
                holder.restoreTrackingEvent(trackingEvent)
                // The pending tracking event goes to the current page once and is then replaced
                // with emptyEvent.
                trackingEvent = emptyEvent
            }
        }
        floatEarnCashHolder?.resume()
        floatEarnGoldHolder?.resume()
        requestAdForSlot(2)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val controller = pipController
        // PiP is entered only on API 28 and above, when not already in PiP. The is_show_play
        // setting must allow it (default true), the device must support PiP, windowPlay must
        // exceed 1 (its default of 1 blocks it), and a video must be playing.
        if (Build.VERSION.SDK_INT >= 28 && !controller.pipActive) {
            val activity = controller.activity
            if (KeyValueStore.getStore("setting").getBoolean("is_show_play", true) &&
                activity.packageManager.hasSystemFeature("android.software.picture_in_picture") &&
                KeyValueStore.getStore("setting").getInt("windowPlay", 1) > 1 &&
                activity.isPlaying()
            ) {
                val params = controller.buildPipParams().build()
                try {
                    val entered = activity.enterPictureInPictureMode(params)
                    if (entered) {
                        AnalyticsTracker.trackEvent(activity, "210012", null, true)
                    }
                    // Records whether entry succeeded so onPause keeps playing; an exception
                    // clears the flag so a normal pause follows.
                    controller.pipPending = entered
                    controller.wasPlaying = activity.isPlaying()
                } catch (e: Exception) {
                    controller.pipPending = false
                }
            }
        }
    }

    /**
     * A full-screen ad over the player has closed (DelayedOpenListener): the pause made for it
     * (pausePlayerIfVisible) is taken back.
     */
    fun onAdClosed() {
        playbackController?.popPlayHistory()
    }

    /** The remove-ads offer shown after such an ad has gone: the same as the ad closing. */
    fun onRechargeDismissed() = onAdClosed()

    override fun onDialogHidden(fragment: BaseDialogFragment) {
        if (fragment is EpisDetailDialog) return
        // Mirrors onDialogShown. Playback resumes only when the last counted dialog closes and a
        // dialog had interrupted playback.
        dialogCount--
        if (resumeAfterDialog && dialogCount == 0) {
            playbackController?.popPlayHistory()
            resumeAfterDialog = false
        }
    }

    /**
     * Hand-off state shared across the process, read in onCreate and loadVideoData and cleared
     * after use. The view is held weakly so a destroyed source screen can be collected.
     */
    companion object {
        var pendingSeries: Series? = null
        var sharedPlayer: VodPlayer? = null
        var sharedPlayerView: WeakReference<VideoPlayerView?> = WeakReference(null)
    }
}
