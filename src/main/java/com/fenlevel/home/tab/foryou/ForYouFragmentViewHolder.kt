/*
 * Runs a vertically paged video feed in which a single shared player view is moved to whichever
 * page is selected. Each page selection first calls playPosition and then handleSelectedItem.
 * playPosition pauses the old page, attaches and starts the player on the new holder, preloads the
 * next item and asks for more items near the end of the list. handleSelectedItem may insert an ad
 * page of type 1 after the current one and then asks for ads. onPause and onResume restore
 * playback through playingBeforePause and suppressResume, and release cancels requests, destroys
 * cached ads and detaches the player.
 */
package com.fenlevel.home.tab.foryou

import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.tormelin.common.SmartBarUtils
import com.tormelin.extend.HttpClientHolder
import com.tormelin.frame.fragment.BaseFragmentHolder
import com.fenlevel.advertise.AdHelper
import com.fenlevel.advertise.AdTrackingListener
import com.fenlevel.common.ResolutionHelper
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.FollowStateManager as ObserverRegistry
import com.fenlevel.common.StateObserver
import com.fenlevel.common.VideoPreloader
import com.fenlevel.databinding.FragmentForYouLayoutBinding
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.network.data.ForyouAdsConfigVO
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.VideoRepository
import com.fenlevel.zone.ndaction.AdStrategy
import action.SeriesCallback
import adcore.AdUtils
import adloader.AdLoadTask as AdvertiseRequester
import app.callback.MultiPurposeListener
import app.callback.WeakCallback
import app.ui.cash.CashBalanceHolder
import app.ui.cash.GoldBalanceTopHolder
import app.codec.AbstractDecoder
import app.view.cache.EventBus
import ui.gesture.GestureCallback
import app.binding.items.VideoLevelHolder
import analytics.Logger
import overlay.OverlayHelper
import pager.ViewPagerUtils
import app.player.VodPlayer
import app.router.TaskDispatcher
import java.lang.ref.WeakReference
import kotlinx.coroutines.E0_2

/**
 * Registers itself as a follow listener in init and is removed from that list only in release, so
 * release must be called.
 */
class ForYouFragmentViewHolder(
    val parentFragment: ForYouFragment,
    act: FragmentActivity,
    view: View,
) : BaseFragmentHolder(act, view), GestureCallback, StateObserver {

    val binding = FragmentForYouLayoutBinding.bind(view)
    var coroutineScope: E0_2? = null

    var viewModel: ForYouViewModel? = null

    // 视频播放器
    val playerViewLazy = lazy { VideoPlayerView(act) }
    /**
     * The adapter receives the same playerViewLazy, so the adapter and this holder share one
     * VideoPlayerView instance.
     */
    val playerView by playerViewLazy
    val playerLazy = lazy { VodPlayer(act) }
    val player by playerLazy

    val statsLazy = lazy { VideoLevelHolder(binding.videoLevelStub) }
    val stats by statsLazy

    /**
     * The page holder that hosts the player right now. It is replaced on every playPosition and is
     * null when that page's view holder is not laid out yet.
     */
    var currentHolder: ForYouAdapterViewHolder? = null

    val cashPanel: CashBalanceHolder
    val goldPanel: GoldBalanceTopHolder

    /**
     * Set by onPause only when the player was actually playing, and cleared by onResume once it
     * has resumed.
     */
    var playingBeforePause = false

    /**
     * Starts at NO_POSITION, so the first selection always counts as a change and goes through
     * pausePlayer(true).
     */
    var currentPosition:Int = RecyclerView.NO_POSITION

    //==================广告===========================

    var suppressResume = false

    /**
     * The ad load in progress. requestAdvertise will not start another while this one is neither
     * destroyed nor completed.
     */
    var advertiseRequester: AdvertiseRequester? = null
    /** Set once the first loaded ad has been placed after the current page (ActionRouter kind 7). */
    var firstAdHandled = false
    /**
     * When this is null, handleSelectedItem never inserts ad pages.
     */
    var adsConfig: ForyouAdsConfigVO? = null
    var advertiseExecuteData: AdStrategy? = null

    /**
     * Holds loaded ads. Secondary is a list that release destroys one by one, and a non-null
     * tertiary means a cached ad is ready, which stops new requests.
     */
    val adCache: MultiPurposeListener

    var isVisible: Boolean = false

    val httpServiceLazy = lazy {
        HttpClientHolder()
    }

    //网络请求辅助类
    val httpService: VideoRepository

    /**
     * The adapter gets only a weak reference, so it does not keep this holder alive.
     */
    val adapterLazy = lazy {
        ForYouAdapter(
            WeakReference(this), act, playerViewLazy, act.resources.displayMetrics
        )
    }
    val adapter by adapterLazy

    init {
        com.facebook.appevents.i.getScreenSize()[0]
        // The listener list is shared, so adds and removes are synchronized on it, and the
        // contains check prevents duplicate registration.
        synchronized(ObserverRegistry.followListeners) {
            if (!ObserverRegistry.followListeners.contains(this)) {
                ObserverRegistry.followListeners.add(this)
            }
        }
        cashPanel = CashBalanceHolder(binding.panelBalanceCash, 1)
        goldPanel = GoldBalanceTopHolder(binding.panelBalanceGold)
        playerView.needWaterMark = true
        adCache = MultiPurposeListener()
        binding.vEmptyPadding.layoutParams.height = SmartBarUtils.getNavigationBarPaddingTop(act)
        // The player's episode pager has no pages here; shown over the feed's pager, it would take its touches.
        app.util.CommonUtils.setViewVisible(binding.refreshLayout, false)

        // The pager's first child is its internal RecyclerView. At most one recycled view of view
        // type 1 is kept in the pool.
        val list = binding.vivShopList.getChildAt(0) as RecyclerView
        list.recycledViewPool.setMaxRecycledViews(1, 1)
        list.addRecyclerListener(object : RecyclerView.RecyclerListener {
            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
        })

        //网络请求辅助类
        val httpService = httpServiceLazy.value
        // Wraps the same HttpClientHolder whose requests release cancels with cancelAll.
        this.httpService = VideoRepository(httpService)

        binding.vivShopList.adapter = adapter
        binding.vivShopList.let { pager ->
            // 设置视频全屏铺开，覆盖在页面
            val con = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
            // MATCH_PARENT lets the player fill whichever page container it is attached to.
            playerView.layoutParams = con

            playerView.setPlayer(player)
            playerView.mOnPlayEventChangedListener = RecommendDismissListener(WeakReference(this))
            val reference = WeakReference(this)
            // Holds a weak reference, so page selections are ignored once this holder has been
            // collected.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    reference.get()?.let {
                        // playPosition must run first, so currentHolder and currentPosition are
                        // already updated when ad insertion runs.
                        it.playPosition(position)
                        it.handleSelectedItem(position)
                    }
                }
            })
            pager.orientation = RecyclerView.VERTICAL
            pager.offscreenPageLimit = 1
            pager.isUserInputEnabled
        }

        // Pull-to-refresh is off. Load-more works only as a manual pull, handled by
        // RefreshListener.
        binding.vsrl.setEnableRefresh(false)
        binding.vsrl.setEnableLoadMore(true)
        binding.vsrl.setEnableAutoLoadMore(false)
        binding.vsrl.setEnableScrollContentWhenLoaded(false)
        binding.vsrl.setOnRefreshLoadMoreListener(RefreshListener(this))
    }

    /**
     * 当前页被选中事件
     */
    override fun onShow() {
        ViewPagerUtils.refresh(binding.vivShopList)
    }

    /**
     * Cancels network work, clears and destroys the cached ads, marks the requester destroyed,
     * unregisters the listener, and finally stops the player and detaches it from its page.
     */
    override fun release() {
        httpServiceLazy.value.cancelAll()
        (adCache.primary as MutableMap<*, *>).clear()
        val ads = adCache.secondary as MutableList<*>
        for (ad in ads) {
            AdUtils.destroy(ad)
        }
        ads.clear()
        // Marking the requester destroyed means requestAdvertise no longer sees it as in flight.
        advertiseRequester?.destroyed = true
        synchronized(ObserverRegistry.followListeners) {
            ObserverRegistry.followListeners.remove(this)
        }

        val videoView = playerView
        (videoView.parent as? ViewGroup)?.removeView(videoView)
        videoView.getCurrentPlayer()?.let { it.player.stopPlay(true) }
        videoView.removePlayerView()
    }

    /**
     * Resumes only if playback was running at pause time and suppressResume is not set.
     * suppressResume is reset on every resume, so it skips just one resume.
     */
    override fun onResume() {
        currentHolder?.onResume()
        if (!suppressResume && playingBeforePause) {
            playingBeforePause = false
            playerView.resume()
            currentHolder?.setPauseIconVisible(false)
        }
        suppressResume = false
    }

    override fun onPause() {
        currentHolder?.onPause()
        if (playerView.isPlaying()) {
            pausePlayer(false)
            playingBeforePause = true
        }
    }

    /**
     * Swiping is turned on again on every selection, and only an ad page (type 1) turns it off.
     * The vPageEnlarge view is shown only when the selected item is not type 1.
     */
    fun handleSelectedItem(position:Int) {
        binding.vivShopList.isUserInputEnabled = true
        val adsConfig = adsConfig
        if (adsConfig != null) {
            // type 为 1 表示广告页
            val match = (adapter.getItem(position) as VideoActivityViewHolder).type == 1

            val isAdCard = !match
            app.util.CommonUtils.setViewVisible(binding.vPageEnlarge, isAdCard)
            if (!match) {
                // If an ad page already exists anywhere after the current position, no new one is
                // added.
                val hasNext = (position + 1 until adapter.itemCount).any {
                    (adapter.getItem(it) as VideoActivityViewHolder?)?.type == 1
                }
                // An ad page is inserted only when an ad is loaded, meaning tertiary is set or
                // secondary is not empty.
                if (!hasNext && (adCache.tertiary != null || (adCache.secondary as List<*>).isNotEmpty())) {
                    // 广告插入逻辑
                    var adCount: Boolean
                    var resetCount = false
                    var preAdCount = 0
                    // Counts the non-ad pages directly before the current one, stopping at the
                    // nearest earlier ad page.
                    for (index in position - 1 downTo 0) {
                        if ((adapter.getItem(index) as VideoActivityViewHolder).type == 1) {
                            resetCount = true
                            break
                        }
                        preAdCount++
                    }

                    // For example, with adSeriesCount 3 at position 5 where page 2 is an ad, pages
                    // 4 and 3 give preAdCount 2, and 2 >= 3-1, so an ad goes in at 6. A null count
                    // falls back to 1, which makes the threshold 0, so an ad is always inserted.
                    val adInsertInterval = this.adsConfig?.adSeriesCount ?: 1
                    if (resetCount) {
                        adCount = preAdCount >= adInsertInterval - 1
                    } else {
                        adCount = preAdCount >= adsConfig.startSeries - 1
                    }
                    //比如现在还没插入过广告，当前缓存是第2剧；setting的设置是从第3剧开始插入广告；
                    //那么如果当前播第3剧就会插入广告，但第2剧是没有上一页的
                    //adCount 前面没有广告位的下限集时 显示广告位
                    if (adCount) {
                        val data = VideoActivityViewHolder()
                        data.advertiseData = this.advertiseExecuteData
                        data.forceStop = this.adsConfig?.forceStop ?: 1
                        data.type = 1
                        // 插入进去一个广告位
                        val insertIndex = MathUtils.clamp(position + 1, 0, adapter.itemCount)
                        adapter.items.add(insertIndex, data)
                        adapter.notifyItemInserted(insertIndex)
                    }
                }
            } else {
                binding.vivShopList.isUserInputEnabled = false
            }
        }
        val exec = advertiseExecuteData
        val hasPlatforms = exec?.items?.isNotEmpty() ?: false
        // This runs after every selection; requestAdvertise skips the request if an ad is already
        // cached or a load is in flight.
        if (hasPlatforms) { requestAdvertise() }
    }

    /**
     * Pauses and shows the pause icon only when the index really changes. Re-selecting the same
     * index skips the pause but still goes through holder rebinding and playback.
     */
    fun playPosition(index: Int) {
        if (this.currentPosition != index) {
            pausePlayer(true)
            currentPosition = index
        }
        currentHolder?.onUnselected()

        // The view holder may not exist yet, for example before layout, so currentHolder can
        // become null.
        val holder = if (adapter.itemCount > 0) {
            val list = binding.vivShopList.getChildAt(0) as? RecyclerView
            list?.findViewHolderForAdapterPosition(index) as? ForYouAdapterViewHolder
        } else {
            null
        }

        currentHolder = holder
        currentHolder?.onSelected()

        stats.bindData(
            (currentHolder?.data as VideoActivityViewHolder?)?.series?.episVO?.seriesKrLevelVO
        )

        // The episode is read from the adapter, not from the holder, so the media URL can still be
        // resolved when no holder is found.
        val episVOBind = (adapter.getItem(index) as VideoActivityViewHolder?)?.series?.episVO
        if(!episVOBind?.episMedia.isNullOrEmpty()){
            playerView.setSubTitleDownloadUrl(episVOBind?.subtitles)
            episVOBind?.episMedia?.let {episMedia ->
                val defaultClarity = ResolutionHelper.getResolution()
                // pickMedia returns a pair: first is the media for the preferred resolution, and
                // its URL is played; the URL of second is passed as the auto alternative.
                val currentUrl = ResolutionHelper.pickMedia(episMedia, defaultClarity)
                val episUrl = currentUrl.first.mediaUrl

                if(!episUrl.isNullOrEmpty()){
                    if(currentHolder != null){
                        val auto = currentUrl.second?.mediaUrl
                        currentHolder?.attachPlayer(playerView)
                        val videoView = playerView
                        val vodPlayer = videoView.getCurrentPlayer()
                        if (vodPlayer != null) {
                            vodPlayer.play(episUrl, auto, true)
                            videoView.currentPlayerUrl = episUrl
                        }
                    }else {
                        // Reached only when currentHolder is null, so this second lookup usually
                        // fails as well. Playback starts only if attachPlayer returns true.
                        val list = binding.vivShopList.getChildAt(0) as? RecyclerView
                        if (list != null) {
                            val holder = list.findViewHolderForAdapterPosition(index) as? ForYouAdapterViewHolder
                            if (holder?.attachPlayer(playerView) ?: false) {
                                val videoView = playerView
                                val auto = currentUrl.second?.mediaUrl
                                val vodPlayer = videoView.getCurrentPlayer()
                                if (vodPlayer != null) {
                                    vodPlayer.play(episUrl, auto, true)
                                    videoView.currentPlayerUrl = episUrl
                                }
                            }
                        }
                    }
                }
            }
        }else{
            CommonUtils.reportEpisMediaEmpty(episVOBind)
        }

        // 预加载
        val mPosition = index + 1

        // Preloads only the next item, and only if it exists. Any exception is logged at level 5
        // and does not stop the selection.
        if (mPosition <= adapter.itemCount - 1) {
            try {
                val itemData = adapter.getItem(mPosition) as VideoActivityViewHolder?
                val preloads = itemData?.series?.episVO

                if(!preloads?.episMedia.isNullOrEmpty()){
                    preloads?.episMedia?.let { episMedia ->
                        val defaultClarity = ResolutionHelper.getResolution()
                        val currentUrl = ResolutionHelper.pickMedia(episMedia, defaultClarity)
                        val preloadUrl = currentUrl.first.mediaUrl
                        VideoPreloader.preloadVideo(preloadUrl ?: "")
                    }
                }else{
                    CommonUtils.reportEpisMediaEmpty(preloads)
                }
            } catch (ex: Exception) {
                Logger.log(5, ex)
            }
        }

        // Asks for more items when the second-to-last page is selected, for example index 8 of 10.
        // Index 0 is excluded, so a two-item list does not trigger it on its first page.
        if (index == adapter.itemCount - 2 && index != 0) {
            viewModel?.loadMore()
        }

        EventBus.post(contentView, PageSelectedTask(this, index, 0))

        val series = (currentHolder?.data as VideoActivityViewHolder?)?.series
        val activity = activity
        if (activity != null) {
            // Updates the overlay with the series of the current holder, which is null when no
            // holder was found.
            OverlayHelper.update(activity, null, SeriesCallback(series, 4), true, null)
        }
    }


    /**
     * Each guard returns early in turn: a cached ad, a load still in flight, or a missing or empty
     * strategy. Otherwise it starts a new load.
     */
    fun requestAdvertise() {
        val hasCache = adCache.tertiary != null
        if (AbstractDecoder.isSettingEnabled()) {
            AbstractDecoder.log("ForYouFragment", "requestAdvertise   advertiseRequester:${advertiseRequester},hasCacheAd:${hasCache},advertiseExecuteData:${JSON.toJSONString(advertiseExecuteData)}")
        }
        if(hasCache) return

        val requester = advertiseRequester
        if(requester != null && requester.destroyed == false &&  requester.completed == false) return

        val exec = advertiseExecuteData ?: return
        val list = exec.items
        if(list.isEmpty()) return

        val reference = WeakReference(this)
        val helper = activity
        // The new requester replaces the old one and is null when no ad manager exists. The
        // callbacks hold only weak references to this holder and its activity.
        advertiseRequester = AdHelper.getAdManager()?.request( list, AdTrackingListener(
            WeakReference(helper), TaskDispatcher(ActionRouter(7, reference, exec), 15), exec,  WeakCallback(ForYouAdLoader(reference), 9)
        ))
    }

    /**
     * Toggles playback. Pausing shows the pause icon, and resuming hides it.
     */
    override fun onSingleTap() {
        if (playerView.isPlaying()) {
            pausePlayer(true)
        } else {
            playerView.resume()
            currentHolder?.setPauseIconVisible(false)
        }
    }

    override fun onScrolling(distanceX: Float, distanceY: Float) = Unit

    override fun onScrollEnd() = Unit

    override fun onDoubleTap() = Unit


    override fun onLongPressStart() {
        playerView.showFastForward(true)
    }

    override fun onLongPressEnd() {
        playerView.showFastForward(false)
    }

    /**
     * The release flag only sets whether the pause icon is visible. The player is paused either
     * way and is not released.
     */
    fun pausePlayer(release: Boolean) {
        playerView.pause()
        currentHolder?.setPauseIconVisible(release)
    }
}
