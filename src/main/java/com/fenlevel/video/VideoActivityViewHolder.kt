/*
 * Drives the vertical episode pager of the video player screen. It binds page data to the pager,
 * moves the single shared VideoPlayerView into whichever page is selected, and coordinates ads,
 * unlock pages, watch time and floating reward badges around that selection. Data comes in through
 * setPageData or switchSeries. Page selections reach checkHolder, which waits until the page's
 * view holder is bound and then calls playCurVideo, where most per-page work happens.
 * currentHolder, currentIndex, pendingAdRunnable and pendingRecommendTask are shared state that
 * each selection replaces or clears, and pauses from outside are counted in historyStack, so
 * playback resumes only after every pause is released.
 */
package com.fenlevel.video

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import admanager.AdManager
import com.fenlevel.video.AdCallback
import app.ads.StrategyItem as AdUnit
import adunit.AdUnits
import app.ui.cash.GoldBalanceTopHolder
import com.alibaba.fastjson.JSONObject
import com.tormelin.advertise.AdType
import com.tormelin.extend.ScopeExt
import com.tormelin.frame.dialogfragment.BaseDialogFragment
import com.tormelin.frame.dialogfragment.DialogShowHelper
import com.tormelin.ump.UmpFactory
import com.tormelin.ump.UserMessagePlatformApi
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.ApplicationInit
import com.fenlevel.advertise.AdCandidate as AdPreloadRequest
import com.fenlevel.common.CommonCallback
import com.fenlevel.common.EpisMediaLoader
import com.fenlevel.common.FollowStateManager
import com.fenlevel.common.ResolutionHelper
import com.fenlevel.common.VideoPreloader
import com.fenlevel.databinding.ActivityVideoPlayWithPlayerLayoutBinding
import com.fenlevel.databinding.FragmentForYouLayoutBinding
import com.fenlevel.dialog.RemoveAdsDialog
import com.fenlevel.network.data.AdConfigVO
import com.fenlevel.network.data.QuitInterScreenAdsConfigVO
import com.fenlevel.network.data.SeriesVO
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.adapter.BaseRechargeHolder as BasePageHolder
import com.fenlevel.video.adapter.VideoRechargeViewHolder as RechargePageHolder
import com.fenlevel.video.adapter.UnlockAdCallback
import com.fenlevel.video.adapter.VideoPageAdapter
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.adapter.WatchVideoHolder as VideoPageHolder
import com.fenlevel.video.dialog.EpisDetailDialog
import com.fenlevel.video.holder.VideoFloatActivityHolder
import com.fenlevel.video.holder.VideoFloatEarnCashHolder
import com.fenlevel.zone.ndaction.AdRequest
import com.fenlevel.zone.ndaction.AdShower
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import consent.ConsentManager as ConsentHelper
import app.callback.EpisDetailDialog2 as EpisDetailHolder
import app.episode.data.EpisDialogData
import handler.HandlerHelper
import java.lang.ref.WeakReference
import ui.gesture.GestureCallback
import java.util.Date
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.items.VideoLevelHolder
import analytics.Logger
import pager.ViewPagerUtils
import storage.kv.KeyValueStore
import subtitle.SrtFile
import recommend.RecommendCallback
import removeads.RemoveAdsCallback
import tracking.PayOrderApi
import settings.AppSettings
import app.date.DateUtils
import app.util.CommonUtils
import app.codec.AbstractDecoder
import app.codec.PoolRegistry
import vip.VipCallback

/**
 * activity, videoRechargeEvent and videoActivityCallback are all typed VideoPlayerActivity. Here
 * the intent, progress timer, player and loadVideoData are reached through videoActivityCallback,
 * while lifecycle, fragments, handlers and floating holders are reached through activity.
 */
class VideoActivityViewHolder(
    @JvmField val activity: VideoPlayerActivity,
    @JvmField val layout: ActivityVideoPlayWithPlayerLayoutBinding,
    @JvmField val mVideoViewModel: VideoViewModel,
    @JvmField val videoRechargeEvent: VideoPlayerActivity,
    @JvmField val videoActivityCallback: VideoPlayerActivity,
) {

    /**
     * Ad that tryShowAd found cached and posted to show after 300 ms; onBackPressed and
     * playCurVideo remove it and set this back to null.
     */
    @JvmField var pendingAdRunnable: DelayedAdRunnable? = null
    /**
     * Job of the latest checkHolder wait. Each new checkHolder cancels it, so only the last
     * requested position gets played.
     */
    @JvmField var checkHolderJob: Job? = null
    /**
     * Held weakly, so it does not keep the dialog reachable; tryGoToRecommendInternal dismisses
     * whatever dialog it still points at.
     */
    @JvmField var episDetailDialogRef: WeakReference<EpisDetailDialog>? = null
    /**
     * Starts null. switchSeries sets it, and the first page selected after that receives it in
     * playCurVideo, which then replaces it with emptyEvent.
     */
    @JvmField var trackingEvent: TrackEvent? = null
    @JvmField var stateFlag: Boolean = false
    /**
     * Job that waits for a page's episode detail before attaching the player; a later selection
     * without detail cancels it before starting its own.
     */
    @JvmField var playJob: Job? = null
    /**
     * When true, playNext moves on only to a next page that is neither an inter-ad nor locked, and
     * never starts the recommend flow.
     */
    @JvmField var autoAdvanceEnabled: Boolean = false
    /**
     * Page holder that now carries the player. It is null before the first selection, after
     * switchSeries, and when playVideo selects a page whose view holder is not bound yet.
     */
    @JvmField var currentHolder: BasePageHolder? = null
    @JvmField var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Time of the last recommend attempt from playNext; calls within 2000 ms of it are ignored.
     */
    @JvmField var lastClickTime: Long = 0L
    /**
     * Ten-second RecommendTimeoutRunnable from tryGoToRecommend; removed again by the next attempt
     * and by every page selection.
     */
    @JvmField var pendingRecommendTask: RecommendTimeoutRunnable? = null

    // one entry per outside pause; playback resumes once it is empty again
    @JvmField val historyStack: Stack<Int> = Stack()

    /**
     * Built on first use; updateBannerFor rebinds it on video pages and hides it on every other
     * page kind.
     */
    @JvmField val bannerHolder: Lazy<VideoFloatEarnCashHolder> = lazy { VideoFloatEarnCashHolder(activity, layout.floatEarnCash) }

    @JvmField val balanceGoldHolder: GoldBalanceTopHolder = GoldBalanceTopHolder(layout.balanceGold)

    /**
     * Built through ViewFactory kind 1. playCurVideo binds the selected page's level data to it,
     * and binds null when the page has none.
     */
    @JvmField val krLevelController: Lazy<VideoLevelHolder> = lazy { ViewFactory(this, 1)() as VideoLevelHolder }

    /** The floating activity badge (ViewFactory kind 0), that the activity item shows in. */
    @JvmField val floatEarnCashHolder: Lazy<VideoFloatActivityHolder> = lazy { ViewFactory(this, 0)() as VideoFloatActivityHolder }

    /** The result of a bonus spent on removing inter-screen ads (ShowBonusCostResult). */
    @JvmField val recommendHelper: Lazy<Any?> = lazy { ViewFactory(this, 2)() }

    @JvmField val returnDialogController: Lazy<ReturnDialogController> = lazy { ReturnDialogController(this) }

    /**
     * quitAdHelper and nextAdHelper each keep this holder behind a weak reference; onBackPressed
     * and playCurVideo read it back through holderRef before touching the repository.
     */
    @JvmField val quitAdHelper: Lazy<WeakVideoHolder> = lazy { WeakVideoHolder(this) }

    @JvmField val nextAdHelper: Lazy<WeakVideoHolder> = lazy { WeakVideoHolder(this) }

    /**
     * switchSeries resets its dialogShown flag to false when a new series starts.
     */
    @JvmField val playbackStateHolder: Lazy<ReturnDialogController> = lazy { ReturnDialogController(this) }

    /**
     * One adapter instance for the holder's lifetime; setPageData attaches this same instance to
     * the pager again on a refresh or reset.
     */
    @JvmField val pageAdapter: Lazy<VideoPageAdapter> = lazy { ViewFactory(this, 6)() as VideoPageAdapter }

    /**
     * Put into trackingEvent once a page has taken the series-switch event, so later selections
     * get this one instead.
     */
    @JvmField val emptyEvent: TrackEvent = TrackEvent("", "200800")

    @JvmField val screenWidth: Int = com.facebook.appevents.i.getScreenSize()[0]

    /**
     * -1 means no page is selected; switchSeries sets it back to -1.
     */
    @JvmField var currentIndex: Int = -1

    /** Told when a page's controls show (through panelHolder) or hide. */
    val panelHolder: VideoActivityViewHolder get() = this
    fun onPanelsShown() {}

    /** Without its controls the page keeps its bottom row, which then shows only the thin progress bar. */
    fun onPanelsHidden(holder: com.fenlevel.video.adapter.WatchVideoHolder) {
        holder.binding?.bottomLayout?.root?.visibility = View.VISIBLE
    }

    /**
     * True after construction and after switchSeries. The next playCurVideo clears it and runs
     * onFirstShow and onFirstPlay on a video page; later selections refresh the banner instead.
     */
    @JvmField var autoPlayEnabled: Boolean = true

    /**
     * One player view shared by all pages; playCurVideo moves it into the selected page through
     * attachPlayer.
     */
    @JvmField val videoPlayerView: VideoPlayerView = layout.videoPlayerView

    init {
        val forYou: FragmentForYouLayoutBinding = layout.forYouLayout
        forYou.viewPager.adapter = getAdapter()
        CommonUtils.setViewVisible(forYou.loadingView, false)
        // The feed's pager has no pages here; shown over the episodes' pager, it would take their touches.
        CommonUtils.setViewVisible(forYou.vsrl, false)
        // A width or height of zero means the player has no video size yet, and the adapter's size
        // is then left unchanged.
        val videoHeight = videoPlayerView.videoHeight
        val videoWidth = videoPlayerView.videoWidth
        if (videoHeight != 0 && videoWidth != 0) {
            getAdapter().videoWidth = videoWidth
            getAdapter().videoHeight = videoHeight
        }
        val reference = WeakReference(this)
        // The tap and play-event listeners hold this holder only weakly, so the player view does
        // not keep it reachable; once it is collected, get() returns null and the callbacks do
        // nothing.
        videoPlayerView.setGestureListener(object : GestureCallback {
            override fun onSingleTap() {
            // a tap on the player toggles pause and resume
            val holder = reference.get() ?: return
            // A tap on a playing player adds one pause. A tap on a paused one releases one pause,
            // and playback resumes only if no other pause is left in historyStack.
            if (holder.videoPlayerView.isPlaying()) {
                holder.pausePlayerIfVisible()
            } else {
                holder.popPlayHistory()
            }
            }
            override fun onLongPressStart() {}
            override fun onScrolling(startX: Float, x: Float) {}
            override fun onDoubleTap() {}
            override fun onScrollEnd() {}
            override fun onLongPressEnd() {}
        })
        // Play events and refresh-layout events both go through HolderEventListener, each with its
        // own weak reference to this holder.
        videoPlayerView.mOnPlayEventChangedListener = HolderEventListener(reference)
        val viewPager = forYou.viewPager
        // Pages scroll vertically, and one page on each side of the current one stays built.
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.offscreenPageLimit = 1
        // This first call only creates the page callback. Registration happens when setPageData
        // calls setPageChangeCallback again, so page selections are not handled until data has
        // been set.
        setPageChangeCallback()
        val refreshReference = WeakReference(this)
        val refreshLayout: SmartRefreshLayout = forYou.refreshLayout
        // Pull-to-refresh is off. Load-more is allowed but never fires on its own, and
        // playCurVideo turns it on only while the last page is selected.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableScrollContentWhenLoaded(false)
        refreshLayout.setOnRefreshLoadMoreListener(HolderEventListener(refreshReference))
    }

    /**
     * Shows the request right away through AdShower. AdResultCallback gets the caller's callback
     * plus weak references to this holder and the activity, so a pending ad does not keep either
     * reachable.
     */
    fun showAd(from: AdRequest, callback: AdCallback?) {
        val reference = WeakReference(this)
        val act = activity
        val activityReference = WeakReference(act)
        AdShower.show(act, from, AdResultCallback(callback, reference, activityReference))
    }

    /**
     * Clears every piece of per-series state before another series loads: the selected page and
     * index, the first-play flag, cached pages, each value the view model posts, the repository's
     * ad configs and jobs, and the watch-time record. Only then does it stop the player and call
     * loadVideoData(true).
     */
    fun switchSeries(series: SeriesVO) {
        currentHolder?.setSelected(false)
        autoPlayEnabled = true
        currentIndex = -1
        currentHolder = null
        playbackStateHolder.value.dialogShown = false
        // The first page selected in the new series receives this event.
        trackingEvent = TrackEvent("210007", "200800")
        val viewModel = mVideoViewModel
        viewModel.pageCache.clear()
        viewModel.rechargeData.postValue(null)
        viewModel.unlockData.postValue(null)
        viewModel.rewardData.postValue(null)
        viewModel.recommendData.postValue(null)
        viewModel.episodeData.postValue(null)
        viewModel.agreementData.postValue(null)
        val pageState = viewModel.pageState
        pageState.postValue(null)
        val adState = viewModel.repository
        adState.lastShowTime = 0L
        adState.unlockConfig = null
        adState.rechargeConfig = null
        adState.rewardConfig = null
        adState.signConfig = null
        adState.backRecommend = null
        adState.followConfig = null
        adState.levelConfig = null
        adState.nextInterScreenAdsConfig = null
        adState.removeAdsConfig = null
        val adJobs = adState.adJobs
        // Every running ad job of the old series is cancelled, not just dropped, before the map is
        // cleared.
        for (entry in adJobs.entries) {
            val job = entry.value
            job?.cancel(null)
        }
        adJobs.clear()
        viewModel.repository.seriesId = series.seriesId
        adState.seriesId = viewModel.repository.seriesId
        viewModel.setCurrentPageData(null)
        // LOADING is posted after the page state was cleared to null.
        pageState.postValue(PageStates.LOADING)
        val seriesId = series.seriesId
        val callbackActivity = videoActivityCallback
        // From here on, the activity's intent names the new series and episode index 0.
        callbackActivity.intent.putExtra("seriesId", seriesId)
        val intent: Intent? = callbackActivity.intent
        intent?.putExtra("ep_index", 0)
        val record = videoActivityCallback.progressTimer
        // The watch-time record is zeroed, so the old episode's seconds are not carried into the
        // new series.
        if (record != null) {
            record.stopCountDown(false)
            record.duration = 0.0f
            record.episId = 0L
            record.watchSeconds = 0
        }
        videoActivityCallback.player.player.stopPlay(true)
        videoActivityCallback.loadVideoData(true)
    }

    /**
     * Waits until the pager has a bound holder for position and then plays it. Because each call
     * cancels the previous wait, a quick run of page changes plays only the last page.
     */
    fun checkHolder(position: Int, autoPlay: Boolean) {
        var retryCount = 0
        val job = checkHolderJob
        if (job != null) {
            try {
                if (job.isActive) {
                    job.cancel(null)
                }
            } catch (e: Throwable) {
            }
        }
        // The loop runs on Default but reads the pager on Main, checking about once per frame (16
        // ms). It has no limit: it ends when the holder appears, when another checkHolder cancels
        // it, or when the activity's lifecycle scope ends.
        checkHolderJob = activity.lifecycleScope.launch(Dispatchers.Default) {
            // the page's view holder may not be bound yet right after the data changed
            while (withContext(Dispatchers.Main) { getHolderAt(position) } == null) {
                retryCount++
                delay(16L)
            }
            withContext(Dispatchers.Main) {
                playCurVideo(this@VideoActivityViewHolder, position, autoPlay)
            }
        }
    }

    /** Plays the page at [position]; [needCallPageChange] when the pager itself changed page. */
    fun playVideo(position: Int, needCallPageChange: Boolean) = playCurVideo(this, position, needCallPageChange)

    /** The gold coins of a page changed: the floating gold badge shows them again. */
    fun onGoldUpdated(index: Int?) {
        activity.floatEarnGoldHolder?.refresh()
    }

    fun getAdapter(): VideoPageAdapter {
        return pageAdapter.value
    }

    /**
     * Returns null when the adapter is empty or when the pager has no AsyncRecycleViewHolder2 at
     * position that wraps a BasePageHolder; checkHolder keeps retrying on that null.
     */
    fun getHolderAt(position: Int): BasePageHolder? {
        val itemCount = getAdapter().itemCount
        var pageHolder: BasePageHolder? = null
        if (itemCount > 0) {
            val viewHolder = ViewPagerUtils.findViewHolder(layout.forYouLayout.viewPager, position)
            if (viewHolder is AsyncRecycleViewHolder2<*, *>) {
                val inner = viewHolder.innerHolder
                if (inner is BasePageHolder) {
                    pageHolder = inner
                }
            }
        }
        return pageHolder
    }

    /**
     * index is -1 on the last page and the current item otherwise. With 5 pages and current item
     * 4, index is -1: auto-advance mode does nothing, and manual mode on a video page asks for the
     * recommend flow. With current item 2, auto-advance goes to page 3 only if it is neither an
     * inter-ad nor locked, while manual mode goes there regardless.
     */
    fun playNext() {
        val binding = layout
        val index = if (binding.forYouLayout.viewPager.currentItem == getAdapter().itemCount - 1) {
            -1
        } else {
            binding.forYouLayout.viewPager.currentItem
        }
        if (autoAdvanceEnabled) {
            if (index != -1) {
                val next = index + 1
                val item = getAdapter().getItem(next)
                val episItem = item.episItem
                if (episItem == null || !episItem.isInterAd) {
                    val sameItem = item.episItem
                    if (sameItem == null || !sameItem.isLock) {
                        binding.forYouLayout.viewPager.setCurrentItem(next, true)
                        return
                    }
                }
                return
            }
        } else if (index != -1) {
            binding.forYouLayout.viewPager.setCurrentItem(index + 1, true)
        } else if (currentHolder is VideoPageHolder) {
            // Calls within 2000 ms of the last recommend attempt are ignored.
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 2000L) {
                lastClickTime = currentTimeMillis
                tryGoToRecommend(null)
            }
        }
    }

    /**
     * Runs the view model's set click on IO. The new SupervisorJob passed to launch becomes the
     * coroutine's parent, so clearing the view model does not cancel this work.
     */
    fun onVideoSetClick(videoData: VideoPageData?) {
        val viewModel = mVideoViewModel
        viewModel.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
            viewModel.onVideoSetClick(videoData)
        }
    }

    /**
     * Positions outside the list, such as -1 or itemCount, are ignored, so playCurVideo can pass
     * both neighbours of the first and last page without checking. Only type-0 items are handled:
     * with media known, the URL for the current resolution is preloaded; without it,
     * EpisMediaLoader loads the episode's media. Any exception is logged and swallowed, so one bad
     * item does not stop the page selection.
     */
    fun preloadMedia(position: Int) {
        if (position >= 0 && position <= getAdapter().itemCount - 1) {
            try {
                val item = getAdapter().getItem(position)
                if (item.type == 0) {
                    val episVO = item.episVO
                    val mediaList = episVO?.episMedia
                    if (!mediaList.isNullOrEmpty()) {
                        val lists = (episVO?.episMedia)!!
                        val pair = ResolutionHelper.pickMedia(lists, ResolutionHelper.getResolution())
                        val mediaUrl = pair.first.mediaUrl
                        VideoPreloader.preloadVideo(mediaUrl)
                    } else {
                        EpisMediaLoader.load(episVO)
                    }
                }
            } catch (e: Exception) {
                Logger.log(5, e)
            }
        }
    }

    /**
     * Stores the day and the incremented close count as one string under setting_video_close_key,
     * then finishes. For example, a previous count of 2 stores the day followed by _3.
     */
    fun recordCloseAndFinish() {
        val closeCount = AbstractDecoder.getVideoCloseCount() + 1
        val day = DateUtils.DATE_FORMAT.format(Date())
        KeyValueStore.getStore("setting").putString("setting_video_close_key", day + "_" + closeCount)
        activity.finish()
    }

    /**
     * A null index loads from position 0.
     */
    fun reloadAt(index: Int?) {
        val position = index ?: 0
        mVideoViewModel.loadData(PlayerRequestParam(true, position, false))
    }

    /**
     * Only a video page with an episode item is saved. The player's progress is read now, on the
     * calling thread, so the saved position is the one at call time even though saving happens
     * later on IO. The app scope is used when asked for or when the page has no scope of its own.
     */
    fun reportVideoHistory(useAppScope: Boolean) {
        val pageHolder = currentHolder
        if (pageHolder !is VideoPageHolder) {
            return
        }
        val data = pageHolder.data
        if (data != null) {
            val episItem = data.episItem
            if (episItem != null) {
                val holderScope = currentHolder?.getScope()
                val scope = if (useAppScope || holderScope == null) ScopeExt.appScope() else holderScope
                val progress = videoPlayerView.progress
                scope.launch(SupervisorJob() + Dispatchers.IO) {
                    this@VideoActivityViewHolder.saveWatchHistory(episItem, progress)
                }
            }
        }
    }

    /**
     * With immediately false, the ad is shown at once and the result is true. With immediately
     * true, the result says whether an ad was scheduled: an empty list gives false; no cached ad
     * gives false after a preload is started for later; a cached ad is posted to show after 300 ms
     * and gives true.
     */
    fun tryShowAd(from: AdRequest, callback: AdCallback, immediately: Boolean): Boolean {
        var posted = false
        var result = true
        if (immediately) {
            val adList = from.adList
            if (!adList.isEmpty()) {
                val hasCache = AdManager.hasCachedAd(adList)
                val act = activity
                if (!hasCache) {
                    val preloadRequest = AdPreloadRequest()
                    preloadRequest.adList = adList
                    preloadRequest.type = 2
                    val jsonObject = JSONObject()
                    val preload = Runnable { AdManager.preload(preloadRequest) }
                    if (!com.facebook.appevents.i.isActivityDead(act)) {
                        // Without granted consent, the consent dialog may come first. In that case
                        // the exposure event is tracked just before it, and the preload runs from
                        // the dialog's callback.
                        if (AppSettings.getInstance().privacy.consentGranted) {
                            preload.run()
                        } else if (ConsentHelper.shouldShowConsent()) {
                            val params = PoolRegistry.getPool(JSONObject::class.java).acquire() as JSONObject
                            params.putAll(jsonObject)
                            PayOrderApi.trackEvent(act, "element_expose", params)
                            val api: UserMessagePlatformApi = UmpFactory.getInstance()
                            api.showUserMessagePlatFormDialog(act) { preload.run() }
                        } else {
                            preload.run()
                        }
                    }
                } else {
                    // Kept in pendingAdRunnable so that a later back press or page selection can
                    // remove it before it fires.
                    val reference = WeakReference(this)
                    val runnable = DelayedAdRunnable(reference, from, callback)
                    pendingAdRunnable = runnable
                    HandlerHelper.postDelayed(act, runnable, 300L)
                    posted = true
                }
            }
            result = posted
        } else {
            showAd(from, callback)
        }
        return result
    }

    /** The gold balance stays hidden while the player is in picture-in-picture. */
    val isGoldCoinHidden: Boolean
        get() = activity.pipController.pipActive

    /** The view model's subtitle for the playing episode arrived: the player draws it. */
    fun onUnlockChanged(value: Any?) {
        videoPlayerView.setSubtitle(value as SrtFile?)
    }

    /** The player's view under the name that the watch page's seek reads. */
    val videoPlayer: VideoPlayerView get() = videoPlayerView

    /** A seek on the watch page is done: playback goes on. */
    fun resumeAfterSeek() = resumePlayer()

    /**
     * Also tells the selected page, so its play-state controls match the player; popPlayHistory
     * and a finished seek both end here.
     */
    fun resumePlayer() {
        videoPlayerView.resume()
        currentHolder?.onPlayStateChanged(true)
    }

    /**
     * A null list leaves the pager untouched. The page callback is unregistered while the data
     * changes and then registered again. The final checkHolder(position, false) cancels any wait
     * that a selection callback started with autoPlay true, so the first page is played with
     * autoPlay false.
     */
    fun setPageData(list: List<VideoPageData>?, position: Int, request: PlayerRequestParam?) {
        if (list == null) {
            return
        }
        val callback = pageChangeCallback
        val forYou = layout.forYouLayout
        if (callback != null) {
            forYou.viewPager.unregisterOnPageChangeCallback(pageChangeCallback!!)
        }
        // The adapter is set on the pager again only for a refresh or an explicit reset request.
        if (request != null && (request.isRefresh || request.needResetAdapter)) {
            forYou.viewPager.adapter = getAdapter()
        }
        getAdapter().setDataList(list)
        setPageChangeCallback()
        // Jumps straight to position without a scroll animation.
        forYou.viewPager.setCurrentItem(position, false)
        // An empty list, or a position past its end, is not played.
        if (list.isNotEmpty() && position < list.size) {
            checkHolder(position, false)
        }
    }

    /**
     * Creates the callback on the first call and registers it on every later call. Because a later
     * call registers the same object again, callers unregister it first, as setPageData does. The
     * callback holds this holder weakly and sends each selection to checkHolder with autoPlay
     * true.
     */
    fun setPageChangeCallback() {
        val reference = WeakReference(this)
        val callback = pageChangeCallback
        if (callback == null) {
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    reference.get()?.checkHolder(position, true)
                }
            }
        } else {
            layout.forYouLayout.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        }
    }

    /**
     * When every episode was watched but the reward was not claimed, the current page's data goes
     * to onVideoSetClick and a ten-second RecommendTimeoutRunnable is posted, which a new attempt
     * or a page selection removes. In every other case recommendations load at once.
     */
    fun tryGoToRecommend(callback: RecommendCallback?) {
        HandlerHelper.removeCallbacks(activity, pendingRecommendTask)
        val listData = mVideoViewModel.seriesListData.value
        val takeCoinResult = listData?.rewardProcessResult?.seriesTakeCoinResult
        if (takeCoinResult != null && takeCoinResult.isAllEpicsWatchedAndNotClaimed) {
            val callbackReference = WeakReference(callback)
            val holderReference = WeakReference(this)
            val task = RecommendTimeoutRunnable(holderReference, callbackReference)
            pendingRecommendTask = task
            HandlerHelper.postDelayed(activity, task, 10000L)
            onVideoSetClick(currentHolder?.data)
            return
        }
        tryGoToRecommendInternal(callback)
    }

    /**
     * Dismisses the episode detail dialog if the weak reference still holds one, ignoring any
     * error from that, then loads recommendations on IO with a weak reference to this holder.
     */
    fun tryGoToRecommendInternal(callback: RecommendCallback?) {
        try {
            val dialogReference = episDetailDialogRef
            if (dialogReference != null) {
                val fragment: BaseDialogFragment? = dialogReference.get()
                fragment?.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
        val reference = WeakReference(this)
        mVideoViewModel.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
            mVideoViewModel.loadRecommend(reference, callback)
        }
    }

    /** The view model's loading state: the loading view shows while it loads. */
    fun onLoadingStateChanged(loading: Boolean?) {
        CommonUtils.setViewVisible(layout.forYouLayout.loadingView, loading == true)
    }

    /**
     * Each call on a visible player adds one entry, even when the player is already paused, so
     * each call needs one matching popPlayHistory. Example: two calls add two entries; the first
     * pop leaves one and keeps playback paused, and the second empties the stack and resumes.
     */
    fun pausePlayerIfVisible() {
        val playerView = videoPlayerView
        if (playerView.visibility == View.VISIBLE) {
            historyStack.add(0)
            if (playerView.isPlaying() && playerView.isPlaying()) {
                playerView.pause()
                currentHolder?.onPlayStateChanged(false)
            }
        }
    }

    /**
     * A hidden player or an empty stack does nothing, so a pop without a matching pause never
     * resumes playback.
     */
    fun popPlayHistory() {
        if (videoPlayerView.visibility == View.VISIBLE) {
            val stack = historyStack
            if (!stack.isEmpty()) {
                stack.pop()
                if (stack.isEmpty()) {
                    resumePlayer()
                }
            }
        }
    }

    /**
     * Only the current page may change the banner. A video page rebinds the stored banner data
     * unless the banner was closed or has no data; any other page kind hides it.
     */
    fun updateBannerFor(pageHolder: BasePageHolder) {
        if (pageHolder != currentHolder) {
            return
        }
        if (pageHolder is VideoPageHolder) {
            val banner = bannerHolder.value
            if (!banner.closed && banner.data != null) {
                banner.bindData(banner.data)
            }
        } else {
            bannerHolder.value.hide()
        }
    }

    /**
     * First drops a delayed ad from before. Without a quit config in backRecommend, the activity
     * finishes at once. With one, its units build an interstitial request whose callback finishes
     * the activity. A loading time of 0 passes immediately as true, so the ad shows only if
     * cached, after 300 ms, and otherwise the activity finishes now while a preload starts. Any
     * other loading time shows the ad right away.
     */
    fun onBackPressed() {
        val runnable = pendingAdRunnable
        var config: QuitInterScreenAdsConfigVO? = null
        if (runnable != null) {
            HandlerHelper.removeCallbacks(activity, runnable)
            pendingAdRunnable = null
        }
        val helper = quitAdHelper.value
        // Read through quitAdHelper's weak reference; once it is gone no ad is built and the
        // activity finishes below.
        val owner = helper.holderRef.get()
        var handled = false
        if (owner != null) {
            val backRecommend = owner.mVideoViewModel.repository.backRecommend
            if (backRecommend != null) {
                config = backRecommend.quitInterScreenAdsConfigVO
            }
            if (config != null) {
                val loadingTime = config.quitPlayerAdLoadingTime
                val adList = ArrayList<AdUnit>()
                var lastPosition = 0
                for (adConfig: AdConfigVO in config.adConfigs) {
                    val unit = AdUnits.create(adConfig, AdType.INTERSTITIAL)
                    val position = adConfig.position
                    if (position != lastPosition) {
                        lastPosition = position
                    }
                    AdUnits.addTo(-1, unit, adList)
                }
                val request = AdRequest(adList)
                request.strategyId = config.adsStrategyId
                request.loadingTime = loadingTime
                request.fromQuit = true
                // After the ad, the close is recorded and the activity finished through the same
                // weak reference.
                val callback = AdCallback { helper.holderRef.get()?.recordCloseAndFinish() }
                if (loadingTime == 0) {
                    handled = true
                }
                // handled takes tryShowAd's result; false means no ad is coming, and the activity
                // finishes below.
                handled = owner.tryShowAd(request, callback, handled)
            }
        }
        if (!handled) {
            recordCloseAndFinish()
        }
    }

    /**
     * The stored config is cleared before use, so each config shows the dialog at most once, and
     * false is returned when none is stored. Whether the player was playing is captured before it
     * is paused, so RemoveAdsCallback receives the state from before the dialog.
     */
    fun showRemoveAdsDialog(callback: VipCallback): Boolean {
        val adState = mVideoViewModel.repository
        val config = adState.removeAdsConfig
        adState.removeAdsConfig = null
        if (config != null) {
            val playerView = videoPlayerView
            val wasPlaying = playerView.isPlaying()
            val reference = WeakReference(this)
            val removeAdsCallback = RemoveAdsCallback(callback, wasPlaying, reference)
            val act = activity
            DialogShowHelper.show(act, { RemoveAdsDialog.newInstance(config, removeAdsCallback) }, "vip_remove_ad_tag")
            if (playerView.isPlaying()) {
                playerView.pause()
                currentHolder?.onPlayStateChanged(false)
            }
            return true
        }
        return false
    }

    companion object {

        @JvmStatic
        fun playCurVideo(holder: VideoActivityViewHolder, position: Int, autoPlay: Boolean) {
            if (position < 0 || position >= holder.getAdapter().itemCount) {
                return
            }
            // The old page is deselected, its recommend timeout removed and, for a recharge page,
            // its unlock ad cancelled, all before currentHolder changes.
            holder.currentHolder?.setSelected(false)
            HandlerHelper.removeCallbacks(holder.activity, holder.pendingRecommendTask)
            (holder.currentHolder as? RechargePageHolder)?.cancelUnlockAd()
            holder.currentIndex = position
            // Can be null when playVideo runs before the page is bound; checkHolder only calls
            // here once it is not null.
            holder.currentHolder = holder.getHolderAt(position)
            // A delayed ad still pending from tryShowAd is dropped.
            val adRunnable = holder.pendingAdRunnable
            if (adRunnable != null) {
                HandlerHelper.removeCallbacks(holder.activity, adRunnable)
                holder.pendingAdRunnable = null
            }

            // an inter-ad page asks for the next inter-screen ad
            val nextAdHelper = holder.nextAdHelper.value
            val selected = holder.currentHolder
            // Only an inter-ad video page starts InterAdUnlockTask. It also needs a next
            // inter-screen config, a non-empty ad list and an episode item on the owner's current
            // page. The task receives a lambda that shows the same request through showAd, with
            // the loading view off.
            if (selected is VideoPageHolder) {
                val selectedItem = selected.data?.episItem
                if (selectedItem != null && selectedItem.isInterAd) {
                    val owner = nextAdHelper.holderRef.get()
                    if (owner != null) {
                        val adState = owner.mVideoViewModel.repository
                        val nextConfig = adState.nextInterScreenAdsConfig
                        // The repository's scene travels with the config.
                        val config = if (nextConfig == null) null else NextAdConfig(nextConfig, adState.scene)
                        if (config != null) {
                            val request = AdUnits.fromNextConfig(config)
                            request.showLoading = false
                            if (!request.adList.isNullOrEmpty()) {
                                val onFailed: () -> Unit = { nextAdHelper.holderRef.get()?.showAd(request, null) }
                                val ownerHolder = owner.currentHolder
                                if (ownerHolder != null) {
                                    val videoData = ownerHolder.data
                                    if (videoData != null) {
                                        val viewModel = owner.mVideoViewModel
                                        val item = videoData.episItem
                                        if (item != null) {
                                            val episId = item.episId
                                            viewModel.executeAsyncWork(InterAdUnlockTask(viewModel, episId, onFailed, videoData), false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Without episode detail yet, the player is paused and taken out of its parent, and a
            // job checks every 50 ms on IO. When detail arrives, it attaches and starts the player
            // only if this page is still current, so a page the user already left is not played.
            val pageHolder = holder.currentHolder
            if (pageHolder != null) {
                if (pageHolder.data.episVO == null) {
                    if (holder.videoPlayerView.isPlaying()) {
                        holder.videoPlayerView.pause()
                    }
                    val playerView: View = holder.videoPlayerView
                    val parent = playerView.parent
                    (parent as? ViewGroup)?.removeView(playerView)
                    holder.playJob?.cancel(null)
                    holder.playJob = holder.mVideoViewModel.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
                        // the episode detail is still loading: wait for it before playing
                        while (isActive && pageHolder.data?.episVO == null) {
                            delay(50L)
                        }
                        withContext(Dispatchers.Main) {
                            if (holder.currentHolder == pageHolder) {
                                pageHolder.attachPlayer(holder.videoPlayerView, autoPlay, true)
                                pageHolder.startPlay()
                            }
                        }
                    }
                } else {
                    // With detail already present, the player is attached and started at once.
                    pageHolder.attachPlayer(holder.videoPlayerView, autoPlay, true)
                    pageHolder.startPlay()
                }
            }
            // preloadMedia ignores -1 and itemCount, so the first and last pages need no checks
            // here.
            holder.preloadMedia(position - 1)
            val nextPosition = position + 1
            holder.preloadMedia(nextPosition)

            val item = holder.getAdapter().getItem(position)
            val episItem = item?.episItem
            if (episItem != null) {
                val fragmentActivity: FragmentActivity = holder.activity
                // A visible episode dialog is moved to the newly selected episode, so its list
                // highlight matches the pager.
                val fragment = fragmentActivity.supportFragmentManager.findFragmentByTag("series_dialog_tag")
                if (fragment is EpisDetailDialog) {
                    if (fragment.isVisible) {
                        val content = fragment.viewHolder as EpisDetailHolder?
                        if (content != null) {
                            (content.data as EpisDialogData?)?.selectEpisode(episItem)
                            val episAdapter = content.detailAdapter
                            episAdapter.currentEpisItem = episItem
                            episAdapter.setSelectItem(episItem)
                            content.bindData(content.data)
                        }
                    }
                }
            }
            holder.currentHolder?.onSelected()

            // a single-ad unlock page shows its ad right away
            val rechargeHolder = holder.currentHolder as? RechargePageHolder
            // A recharge page that needs exactly one ad view, with the ad not shown yet and a
            // request ready, shows that ad on selection. More views, an ad already shown or no
            // request cancel it. Zero views or no ad configs leave it alone.
            if (rechargeHolder != null) {
                val rechargeData = rechargeHolder.data
                if (rechargeData != null) {
                    val episVO = rechargeData.episVO
                    if (episVO != null) {
                        val appUnLockVO = episVO.appUnLockVO
                        if (appUnLockVO != null) {
                            val needWatchCount = appUnLockVO.needWatchCount
                            val platformAdConfig: List<AdConfigVO>? = appUnLockVO.platformAdConfig
                            val adConfigs = platformAdConfig ?: emptyList()
                            if (needWatchCount > 0 && adConfigs.isNotEmpty()) {
                                if (!rechargeHolder.adShown && needWatchCount == 1) {
                                    val request = rechargeHolder.unlockAdRequest
                                    if (request != null) {
                                        val binding = rechargeHolder.binding
                                        val act = com.facebook.appevents.g_2.getActivityFromView(binding?.root)
                                        val fragmentActivity = act as? FragmentActivity
                                        if (fragmentActivity != null) {
                                            val activityReference = WeakReference(fragmentActivity)
                                            val adList = request.adList
                                            val candidate = if (adList == null) {
                                                null
                                            } else {
                                                AdManager.selector.select(AdManager.filterAvailable(adList))
                                            }
                                            // The candidate is the unit AdManager would pick among
                                            // those available. Example: units [interstitial,
                                            // rewarded] with rewarded picked give showLoading true
                                            // and loadingTime 15, but nothing is shown, since
                                            // neither the candidate nor all units are
                                            // interstitial. With the interstitial picked, it shows
                                            // with no loading view and loadingTime 0.
                                            val isInterstitial = candidate != null && candidate.adType == AdType.INTERSTITIAL
                                            val allInterstitial = !request.adList.isNullOrEmpty() &&
                                                request.adList.all { it.adType == AdType.INTERSTITIAL }
                                            request.showLoading = !isInterstitial
                                            request.loadingTime = 0
                                            if (!isInterstitial) {
                                                request.loadingTime = 15
                                            }
                                            if (isInterstitial || allInterstitial) {
                                                val holderReference = WeakReference(rechargeHolder)
                                                rechargeHolder.showUnlockAd(request, activityReference, UnlockAdCallback(holderReference))
                                            }
                                        }
                                    } else {
                                        rechargeHolder.cancelUnlockAd()
                                    }
                                } else {
                                    rechargeHolder.cancelUnlockAd()
                                }
                            }
                        }
                    }
                }
            }

            if (holder.autoPlayEnabled) {
                holder.autoPlayEnabled = false
                val videoHolder = holder.currentHolder as? VideoPageHolder
                if (videoHolder != null) {
                    videoHolder.onFirstShow()
                    videoHolder.onFirstPlay()
                }
            } else {
                val current = holder.currentHolder
                if (current != null) {
                    holder.updateBannerFor(current)
                }
            }
            ViewPagerUtils.updateVisibleItems(holder.layout.forYouLayout.viewPager)

            // watch time record and floating reward holders follow the selected page
            val pageData = holder.getAdapter().items[position]
            val act = holder.activity
            val isVideoPage = holder.currentHolder is VideoPageHolder
            // pageData comes straight from the adapter's items; everything below that uses it runs
            // only when it exists.
            if (pageData != null) {
                var episId = 0L
                if (isVideoPage) {
                    val pageItem = pageData.episItem
                    if (pageItem != null) {
                        episId = pageItem.episId
                    }
                    val pageEpisVO = pageData.episVO
                    val duration = pageEpisVO?.duration ?: 0
                    // nextPosition counts pages from 1, so position 4 gives 5. The fifth and tenth
                    // pager pages each log their event once per record, guarded by its logged
                    // flag.
                    val record = act.progressTimer
                    if (record != null) {
                        val event: String?
                        if (nextPosition == 5 && !record.fifthEpisLogged) {
                            record.fifthEpisLogged = true
                            event = "UNLOCKED_ACHIEVEMENT"
                        } else if (nextPosition == 10 && !record.tenthEpisLogged) {
                            record.tenthEpisLogged = true
                            event = "ACHIEVED_LEVEL"
                        } else {
                            event = null
                        }
                        if (event != null) {
                            EventTracker.getInstance().logEvent(ApplicationInit.instance, event, emptyMap<String, String>())
                        }
                        record.stopCountDown(false)
                        record.episId = episId
                        record.duration = duration.toFloat()
                        record.watchSeconds = 0
                        val countDownJob = record.countDownJob
                        val recordActivity = record.activity
                        // A new one-second counter starts only when the record has no active job,
                        // and it stops once the activity is gone or its lifecycle scope ends.
                        if (countDownJob == null || !countDownJob.isActive) {
                            val activityReference = WeakReference(recordActivity)
                            record.countDownJob = recordActivity.lifecycleScope.launch {
                                while (isActive && activityReference.get() != null) {
                                    delay(1000L)
                                    record.watchSeconds++
                                }
                            }
                        }
                        val lifecycleScope = recordActivity.lifecycleScope
                        val reportReference = WeakReference(recordActivity)
                        // Watch time is reported on IO only while the activity is still reachable.
                        lifecycleScope.launch(SupervisorJob() + Dispatchers.IO) {
                            if (reportReference.get() != null) {
                                record.reportWatchTime()
                            }
                        }
                    }
                    // Floating reward holders are left as they are in picture-in-picture.
                    if (!act.pipController.pipActive) {
                        val cashHolder = act.floatEarnCashHolder
                        if (cashHolder != null) {
                            // A countdown still running for the previous item gets its progress
                            // uploaded before currentItem switches to this page. The countdown
                            // restarts only when a job exists and has finished.
                            if (cashHolder.currentItem != null) {
                                val job = cashHolder.countDownJob
                                if (job != null && job.isActive) {
                                    cashHolder.tryUploadToServer(false)
                                }
                            }
                            cashHolder.currentItem = pageData
                            if (cashHolder.data != null) {
                                val job = cashHolder.countDownJob
                                if (job != null && !job.isActive) {
                                    cashHolder.startCountDown()
                                }
                            }
                        }
                        val cashView = act.floatEarnCashHolder
                        if (cashView != null && cashView.data != null) {
                            cashView.view?.visibility = View.VISIBLE
                        }
                        // The gold badge binds the new page and becomes visible only if it has
                        // data.
                        act.floatEarnGoldHolder?.bindItem(pageData)
                        val goldView = act.floatEarnGoldHolder
                        if (goldView != null && goldView.data != null) {
                            goldView.view?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Non-video pages have no watch time: the record is zeroed and both floating
                    // holders are hidden.
                    val record = act.progressTimer
                    if (record != null) {
                        record.stopCountDown(false)
                        record.duration = 0.0f
                        record.episId = 0L
                        record.watchSeconds = 0
                    }
                    act.floatEarnCashHolder?.hide()
                    act.floatEarnGoldHolder?.hide()
                }
            }
            // Only recharge pages publish their data as the view model's current page data.
            if (holder.currentHolder is RechargePageHolder) {
                holder.mVideoViewModel.setCurrentPageData(pageData)
            }
            val krLevel = pageData?.episVO?.seriesKrLevelVO
            // A page without level data binds null.
            holder.krLevelController.value.bindData(krLevel)

            // follow the series automatically once enough episodes were reached
            val autoFollowEpisNum = KeyValueStore.getStore("setting").getInt("autoFollowEpisNum", 0)
            // Example: with autoFollowEpisNum 3, episode 3 or later of an unfollowed series
            // follows it, and a page without an episode item counts as episode 1. A setting of 0
            // turns this off. isFollow is set only if the holder is still reachable when onResult
            // runs.
            if (autoFollowEpisNum > 0) {
                val data = holder.currentHolder?.data
                if (data != null) {
                    val series = data.series
                    if (series != null && !series.isFollow) {
                        val followItem = data.episItem
                        if ((followItem?.episNum ?: 1) >= autoFollowEpisNum) {
                            val holderReference = WeakReference(holder)
                            val context: Context = holder.activity
                            val seriesId = series.seriesId
                            val onFollowed = object : CommonCallback {
                                override fun onResult(msg: String?, reload: Boolean) {
                                    if (holderReference.get() != null) {
                                        series.isFollow = true
                                    }
                                }
                            }
                            FollowStateManager.followSeries(
                                if (context is LifecycleOwner) context.lifecycleScope else ScopeExt.appScope(),
                                seriesId, onFollowed
                            )
                        }
                    }
                }
            }

            pageData!!
            val items = holder.getAdapter().items
            // Only the last page of the loaded list starts appending and allows load-more.
            val isLast = items.last() == pageData
            val binding = holder.layout
            if (isLast) {
                // append the following episode when the last page is reached
                val viewModel = holder.mVideoViewModel
                val appendJob = viewModel.appendJob
                if (appendJob == null || !appendJob.isActive) {
                    val current = pageData.episItem
                    if (current != null) {
                        val listData = viewModel.seriesListData.value
                        // Appending needs maxWatchIndex other than -1 and the next episode index
                        // within maxLockIndex + 1, and only one appendJob runs at a time. Example:
                        // current index 7 with maxLockIndex 7 appends 8, since 8 ≤ 8; with
                        // maxLockIndex 6 it does not, since 8 > 7.
                        if (listData != null && listData.maxWatchIndex != -1) {
                            val nextItem = listData.items.firstOrNull { it.episIndex == current.episIndex + 1 }
                            val maxIndex = listData.maxLockIndex + 1
                            if (nextItem != null && nextItem.episIndex <= maxIndex) {
                                viewModel.appendJob = viewModel.viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
                                    viewModel.tryAppendVideoDataToList(nextItem)
                                }
                            }
                        }
                    }
                }
                binding.forYouLayout.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.forYouLayout.refreshLayout.setEnableLoadMore(false)
            }
            // With no bound page holder, trackingEvent is kept for the next selection instead of
            // being replaced.
            val current = holder.currentHolder
            if (current != null) {
                current.setTrackEvent(holder.trackingEvent)
                holder.trackingEvent = holder.emptyEvent
            }
        }
    }
}
