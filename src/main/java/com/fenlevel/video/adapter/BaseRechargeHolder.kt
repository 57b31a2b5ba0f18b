package com.fenlevel.video.adapter

import android.content.Context
import android.view.View
import app.codec.AbstractDecoder
import com.tormelin.common.data.IDrawablePullover
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.TrackEvent
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.WatchSource
import com.tormelin.frame.inflate.AdSlotHolder
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import androidx.lifecycle.lifecycleScope
import com.tormelin.extend.ScopeExt
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the player's pages (the watch page and the recharge page), held by the pager's async
 * holders. The player talks to the page in view through these members; a page overrides the ones
 * it acts on. The page's data is its VideoPageData, which the pages also read as itemData and
 * target.
 */
abstract class BaseRechargeHolder(@JvmField val callBack: VideoActivityCallbacks) : AdSlotHolder(null),
    View.OnClickListener {

    val callback: VideoActivityCallbacks get() = callBack
    val callbacks: VideoActivityCallbacks get() = callBack
    /** The page's data, which the base holds untyped (a platform type, as the pages read it). */
    @Suppress("UNCHECKED_CAST")
    val data get() = (this as BaseItemViewStubHolder<VideoPageData>).data
    val itemData: Any? get() = data
    val target: Any? get() = data

    /** The watch source of the page's next watching events. */
    @JvmField
    var trackEvent: TrackEvent? = null
    @JvmField
    var selected = false
    @JvmField
    var active = true
    @JvmField
    var finishing = false

    /** The base runs this once the page's view is inflated. */
    public override fun onViewCreated(view: View) {}

    /** The base binds through this at each show. */
    override fun onBindData(view: View?, data: Any?) {}

    fun getRoot(): View? = view

    fun getItemView(): View = view

    fun context(): Context = requireContext()

    /** The app's image loader, that the pages load their covers through. */
    val imageLoader: IDrawablePullover get() = AbstractDecoder.getDrawablePullover()
    val drawablePullover: IDrawablePullover get() = imageLoader

    /** Where the page's work runs: its own scope, else its activity's, else the app's. */
    fun holderScope(): CoroutineScope = getScope() ?: getActivityFromView()?.lifecycleScope ?: ScopeExt.appScope()

    override fun onClick(view: View?) {}

    open fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    open fun onSelected() = setSelected(true)

    open fun onUnselected() = setSelected(false)

    open fun setActive(active: Boolean) {
        this.active = active
    }

    open fun setFinishing(finishing: Boolean) {
        this.finishing = finishing
    }

    fun setTrackEvent(event: TrackEvent?) {
        trackEvent = event
    }

    /** Puts back a watch source that was handed over while the page was away; null keeps the one held. */
    fun restoreTrackingEvent(event: TrackEvent?) {
        if (event != null) trackEvent = event
    }

    /** Back on the page: true when the page took it itself (an open panel closes), so the player stays. */
    fun isPlayBlocked(): Boolean = handleBackPressed()

    /** The page's view is there to play in. */
    open fun isReady(): Boolean = view != null

    open fun getScope(): CoroutineScope? = null

    open fun getPlayerHeight(): Int = getRoot()?.height ?: 0

    open fun getPlayerTopMargin(): Int = 0

    open fun isVisibleOnScreen(): Boolean = getRoot()?.isShown == true

    open fun handleBackPressed(): Boolean = false

    open fun isInterceptingBack(): Boolean = false

    open fun onPageHidden() {}

    open fun unbindEvents() {}

    open fun bindNecessaryData() {}

    /** The page is selected with the player: the watch page plays in it, the locked page hides it (hidePlayer). */
    open fun attachPlayer(playerView: VideoPlayerView, startPlay: Boolean, keepPlayer: Boolean) = hidePlayer(playerView, startPlay, keepPlayer)

    open fun hidePlayer(playerView: VideoPlayerView, practical: Boolean, anim: Boolean) {}

    open fun preparePlayer(mVideoPlayerView: VideoPlayerView) {}

    open fun showPlayer() {}

    open fun startPlay() {}

    open fun onPlaybackStarted() {}

    open fun onPlayStateChanged(playing: Boolean) {}

    open fun setPlayState(playing: Boolean) {}

    /** The video's first frame shows (VideoActivityCallbacks.onPlaybackReset). */
    fun refreshPlayState() = onPlaybackStarted()

    open fun updateProgress(progress: Int, duration: Int) {}

    open fun showSeekProgress(max: Float, progress: Int) {}

    open fun onSeekStop() {}

    open fun toggleControls() {}

    open fun onPanelDismiss() {}

    open fun runPendingAction() {}

    open fun reportWatchStart(listener: WatchSource?) {}

    open fun reportWatchEnd(isExit: Boolean) {}

    /** Another resolution was chosen: the page plays its episode again at it, from where it was. */
    fun onResolutionChanged(playerView: VideoPlayerView) = preparePlayer(playerView)

    fun refreshViews() = refreshView()

    /** The page's data changed (its episode detail arrived, the speed changed): the page binds it again. */
    open fun refreshView() = bindData(data)

    open fun refreshPip() {}

    open fun refreshActivity() {}
}
