/*
 * Runs one page of a vertical video pager: it binds the page's cover, speed and resolution labels
 * and floating banner, moves the shared VideoPlayerView into its container and starts the chosen
 * media, and shows or hides the overlay controls, which hide again four seconds after the last
 * touch. Playback progress feeds two seek bars: a thin bar while the controls are hidden and a
 * seek row while they show. Most methods read binding and skip their work while it is null, so
 * onViewCreated must run first; attachPlayer stores a PendingAttach until then and
 * runPendingAction replays it. The watching flag pairs reportWatchStart with reportWatchEnd, so a
 * start event is sent only when not already watching and an end event only when watching.
 */
package com.fenlevel.video.adapter

import app.task.dispatch.AnalyticsTracker
import app.task.dispatch.WatchingEvent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.ResolutionHelper
import com.fenlevel.databinding.LayoutVideoWatchPageItemBinding
import com.fenlevel.dialog.WeakRunnable
import com.fenlevel.home.StartupTaskRunnable as HomeTask
import com.fenlevel.network.data.EpisVO
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.ActivityCallback
import com.fenlevel.video.ResolutionChangeCallback
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.VideoStatistics
import com.fenlevel.video.WatchSource as WatchListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dispatch.DispatchFunction1 as ChoiceCallback
import com.fenlevel.home.tab.foryou.ProgressTouchListener
import image.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.Logger
import app.callback.ItemViewHolder as CashTipPanel
import app.callback.ChoiceData
import popup.ChoiceDialogFactory
import app.callback.ChoiceItem
import app.callback2.RefreshCallback
import app.view.cache.EventBus
import sorting.RouteComparator
import storage.kv.KeyValueStore
import app.ui.DrawableUtils
import track.activity.ActivityElementTrackData
import app.startup.ResourceUtils
import java.lang.ref.WeakReference

/**
 * Each instance owns one page view; the VideoActivityCallbacks passed in gives it the screen size
 * and a reference to the activity-side holder that owns the player.
 */
class WatchVideoHolder(
    callBack: VideoActivityCallbacks
) : BaseRechargeHolder(callBack) {

    /**
     * Null until onViewCreated binds the layout; every UI method null-checks it or returns early.
     */
    var binding: LayoutVideoWatchPageItemBinding? = null
    /**
     * Added, with value 0, to the parameters of both the start and the end watching events.
     */
    val playSceneParam = Pair("play_scene_type", 0)
    /**
     * Created in onViewCreated. showPanels and hidePanels set its controlsVisible flag and refresh
     * it, and onBindData hands it the page's reward result.
     */
    var cashTipPanel: CashTipPanel? = null
    /**
     * True between a reportWatchStart and the next reportWatchEnd; it keeps either event from
     * being sent twice in a row.
     */
    var watching = false
    /**
     * Read only in onViewCreated, where the cover is sized when both videoWidth and videoHeight
     * are nonzero.
     */
    var videoWidth = 0
    var videoHeight = 0
    /**
     * The last width/height ratio applied to the cover, formatted to three decimals, so
     * applyAspectRatio rewrites the layout params only when the ratio changes.
     */
    var aspectRatio: String = ""
    /**
     * Cancelled by prepareBind, bindNecessaryData and onPlaybackStarted, so work from an earlier
     * bind does not outlive the next bind or the start of playback.
     */
    var bindJob: Job? = null

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val pageBinding = LayoutVideoWatchPageItemBinding.bind(view)
        binding = pageBinding
        val bottom = pageBinding.bottomLayout

        // The seek row gets a top-to-bottom gradient built from two color resources.
        bottom.opSeekBarParent.background = DrawableUtils.createGradientDrawable(
            intArrayOf(
                ContextCompat.getColor(getContext(), 2131100387),
                ContextCompat.getColor(getContext(), 2131100035)
            ),
            GradientDrawable.Orientation.TOP_BOTTOM,
            0, 0, 0
        )

        // 底部 进度条
        val holderRef = WeakReference(this)
        // holderRef is a weak reference to this holder, and the thin play bar's touch listener
        // below uses the same reference.
        bottom.opSeekBar.setOnSeekBarChangeListener(
            ProgressSeekListener(
                holderRef,
                bottom,
                this
            )
        )
        bottom.opSeekBar.setOnTouchListener(ProgressTouchListener())
        bottom.playSeekBar.setOnTouchListener(WeakTouchListener(holderRef, 0))

        // The speed label gets a rounded background with a stroke, built from dimension and color
        // resources.
        val normal: GradientDrawable = DrawableUtils.createRoundRectDrawable(
            0, 0, 0,
            ResourceUtils.getDimensionPx(2131165636).toInt()
        )
        normal.setStroke(
            ResourceUtils.getDimensionPx(2131165635).toInt(),
            ContextCompat.getColor(getContext(), 2131100098)
        )
        bottom.speedText.run {
            background = normal
            setOnClickListener(this@WatchVideoHolder)
        }

        // The resolution label gets its own drawable instance with the same shape rather than
        // sharing normal, because one Drawable should not be the background of two views at once.
        val normal1: GradientDrawable = DrawableUtils.createRoundRectDrawable(
            0, 0, 0,
            ResourceUtils.getDimensionPx(2131165636).toInt()
        )
        normal1.setStroke(
            ResourceUtils.getDimensionPx(2131165635).toInt(),
            ContextCompat.getColor(getContext(), 2131100098)
        )
        bottom.resolutionText.run {
            background = normal1
            setOnClickListener(this@WatchVideoHolder)
        }

        val panelRef = WeakReference(this)
        binding?.let { page ->
            page.pauseIcon.setOnClickListener(this)
            page.titleLayout.back.setOnClickListener(this)
            page.actPagerFloatIm.setOnClickListener(this)

            // The cover is resized here only when both video dimensions are already known;
            // applyAspectRatio checks again that all four sizes are positive.
            if (videoHeight != 0 && videoWidth != 0) {
                val screenSize = callBack.getScreenSize()
                applyAspectRatio(videoWidth, videoHeight, screenSize.first, screenSize.second)
            }
            val panel = CashTipPanel(page.panelTipCash, 0)
            cashTipPanel = panel
            panel.callback = RefreshCallback(7, panelRef)
            panel.enabled = true
        }

        // Built here, so scheduleHideControls has a runnable to post only after the view exists;
        // it holds this holder weakly.
        hideControlsRunnable = WeakRunnable(2, WeakReference(this))
    }

    var watchListener: WatchListener? = null
    /**
     * Sends the start event only on the first call after the holder stops watching. The listener
     * is kept so that the matching end event carries it.
     */
    override fun reportWatchStart(listener: WatchListener?) {
        if (!this.watching) {
            val mPlayView = findPlayerView()
            val data = itemData as VideoPageData?

            val trackParams = AnalyticsTracker.getPlayParams(mPlayView)
            val params = arrayOf(playSceneParam)
            val series = data?.series
            val episode = data?.episode
            // The event needs both series and episode. Without them nothing is sent, but watching
            // still turns true, so the later end call also sends nothing.
            if (series != null && episode != null) {
                EventBus.execute(
                    WatchingEvent(
                        series,
                        episode,
                        trackParams,
                        params,
                        listener,
                        "startWatching"
                    )
                )
            }
            this.watchListener = listener
        }
        this.watching = true
    }

    /**
     * Cleared after running so a stored attach is replayed at most once.
     */
    override fun runPendingAction() {
        pendingAction?.run()
        pendingAction = null
    }

    var pendingAction: PendingAttach? = null
    /**
     * Before onViewCreated there is no container to hold the player, so the arguments are stored
     * and bindPlayerView runs later through runPendingAction.
     */
    override fun attachPlayer(playerView: VideoPlayerView, startPlay: Boolean, keepPlayer: Boolean) {
        if (binding == null) {
            pendingAction = PendingAttach(
                this,
                playerView,
                startPlay,
                keepPlayer
            )
            return
        }
        bindPlayerView(playerView, startPlay, keepPlayer)
    }

    /**
     * The end event repeats the start parameters and adds is_exit: 1 when isExit is true, 0
     * otherwise. It reuses the listener that the start call stored.
     */
    override fun reportWatchEnd(isExit: Boolean) {
        if (this.watching) {
            val mPlayView = findPlayerView()
            val data = itemData as VideoPageData?
            val trackParams = AnalyticsTracker.getPlayParams(mPlayView)
            val listener = this.watchListener
            val params = arrayOf(playSceneParam, Pair("is_exit", if (isExit) 1 else 0))
            val series = data?.series
            val episode = data?.episode
            if (series != null && episode != null) {
                EventBus.execute(
                    WatchingEvent(
                        series,
                        episode,
                        trackParams,
                        params,
                        listener,
                        "endWatching"
                    )
                )
            }
        }
        this.watching = false
    }

    override fun getPlayerTopMargin(): Int {
        // Returns 0 when the container holds no VideoPlayerView.
        return findPlayerView()?.logoTopMargin ?: 0
    }

    /**
     * The icon always follows the new state. Showing the icon and starting the auto-hide timer are
     * skipped while the adapter reports another dialog on screen.
     */
    override fun setPlayState(playing: Boolean) {
        binding?.pauseIcon?.setImageResource(if (!playing) 2131689694 else 2131689693)
        val isShowingOtherDialog = (this.adapter as? VideoPageAdapter)?.isShowingOtherDialog == true
        if (isShowingOtherDialog)
            return
        binding?.pauseIcon?.visibility = View.VISIBLE
        scheduleHideControls()
    }

    override fun onPanelDismiss() {
        hidePanels()
    }

    /**
     * True only when some part of the page's root view is visible on screen; with no binding it
     * returns false.
     */
    override fun isVisibleOnScreen(): Boolean {
        val rect = Rect()
        binding?.run {
            if (this.root.getGlobalVisibleRect(rect))
                return true
        }
        return false
    }

    /**
     * Once frames are playing, the cover and pause icon are hidden so the video shows, and any
     * bind work still running is cancelled.
     */
    override fun onPlaybackStarted() {
        bindJob?.cancel(null)
        binding?.pauseIcon?.visibility = View.GONE
        binding?.coverImage?.visibility = View.GONE
    }

    /**
     * Does nothing while another dialog shows. Otherwise it pauses whatever player sits in this
     * page's container, shows the cover again and drops any stored attach.
     */
    override fun showPlayer() {
        val isShowingOtherDialog = (this.adapter as? VideoPageAdapter)?.isShowingOtherDialog == true
        if (isShowingOtherDialog)
            return
        binding?.let { page ->
            val container = page.playerContainer
            if (container.childCount > 0) {
                (container[0] as? VideoPlayerView)?.pause()
            }
            binding?.coverImage?.visibility = View.VISIBLE
            pendingAction = null
        }
    }

    /**
     * Shown while the user drags to seek: the title bar, side menu and pause icon hide and only
     * the seek row stays. max is truncated, so 12.9 becomes 12.
     */
    override fun showSeekProgress(max: Float, progress: Int) {
        val page = binding ?: return
        setPanelsVisible(false)
        togglePanelsFor(false)
        page.pauseIcon.visibility = View.GONE
        binding?.bottomLayout?.opSeekBarParent?.visibility = View.VISIBLE

        val bottom = page.bottomLayout
        bottom.root.visibility = View.VISIBLE
        bottom.opSeekBarParent.visibility = View.VISIBLE
        bottom.opSeekBar.progress = progress
        bottom.opSeekBar.max = max.toInt()
    }

    /**
     * Both bars mirror the same position, and their secondary progress equals the main progress.
     */
    override fun updateProgress(progress: Int, duration: Int) {
        binding?.bottomLayout?.let { bottom ->
            bottom.playSeekBar.progress = progress
            bottom.playSeekBar.max = duration
            bottom.playSeekBar.secondaryProgress = progress
            bottom.opSeekBar.progress = progress
            bottom.opSeekBar.max = duration
            bottom.opSeekBar.secondaryProgress = progress
        }
        binding?.bottomLayout?.timeText?.let { timeText ->
            // 进度未变时不重复刷新时间文本
            if (timeText.getTag(2131297759) != progress) {
                // Shows position and total as one text, joined by a slash.
                timeText.text = CommonUtils.formatDuration(progress) + "/" + CommonUtils.formatDuration(duration)
                timeText.setTag(2131297759, progress)
            }
        }
    }

    /** The page's title bar and side menu. */
    fun setPanelsVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bars take no layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding?.let { page ->
            page.titleLayout.root.visibility = visibility
            page.rightMenu.root.visibility = visibility
        }
    }

    /** With the controls the seek row shows, without them only the thin progress bar. */
    fun togglePanelsFor(visible: Boolean) {
        binding?.bottomLayout?.let { bottom ->
            bottom.opSeekBarParent.visibility = if (visible) View.VISIBLE else View.GONE
            bottom.playSeekBar.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    /** Before a bind: the last bind's work stops and the cover shows until the video plays. */
    fun prepareBind() {
        bindJob?.cancel(null)
        binding?.coverImage?.visibility = View.VISIBLE
    }

    /**
     * Removing the runnable first makes each call restart the four-second delay instead of adding
     * a second hide. A tap at 0 s and another at 3 s hide the controls at 7 s.
     */
    fun scheduleHideControls() {
        binding?.root?.removeCallbacks(hideControlsRunnable)
        binding?.root?.postDelayed(hideControlsRunnable, 4000L)
    }

    /**
     * Does nothing while another dialog shows, so the cash tip panel is not refreshed in that case
     * either.
     */
    fun showPanels() {
        val isShowingOtherDialog = (this.adapter as? VideoPageAdapter)?.isShowingOtherDialog == true
        if (isShowingOtherDialog)
            return
        binding?.let { page ->
            setPanelsVisible(true)
            togglePanelsFor(true)
            page.bottomLayout.root.visibility = View.VISIBLE
            page.pauseIcon.visibility = View.VISIBLE

            // The non-null cast means itemData must be VideoPageData by now, or this throws. The
            // banner shows only when the activity item has an image, and a task is posted on it
            // after 300 ms.
            val imgSrc = (itemData as VideoPageData).activityItem?.imgSrc
            if (!imgSrc.isNullOrEmpty()) {
                page.actPagerFloatIm.visibility = View.VISIBLE
                EventBus.postDelayed(
                    page.actPagerFloatIm,
                    com.facebook.appevents.DispatchRunnable(13, this, page),
                    300L
                )
            } else {
                page.actPagerFloatIm.visibility = View.GONE
            }

            // The activity side is told only when its reference is still alive.
            callBack.viewHolderRef.get()?.let { videoActivity ->
                videoActivity.panelHolder.onPanelsShown()
            }
        }

        cashTipPanel?.let {
            it.controlsVisible = true
            it.refresh()
        }
    }

    /**
     * The reverse of showPanels, but with no dialog check, so a dialog does not block hiding.
     */
    fun hidePanels() {
        binding?.let { page ->
            setPanelsVisible(false)
            togglePanelsFor(false)
            page.bottomLayout.root.visibility = View.GONE
            page.pauseIcon.visibility = View.GONE
            page.actPagerFloatIm.visibility = View.GONE

            callBack.viewHolderRef.get()?.let { videoActivity ->
                videoActivity.onPanelsHidden(this)
            }
        }

        cashTipPanel?.let {
            it.controlsVisible = false
            it.refresh()
        }
    }

    var hideControlsRunnable: WeakRunnable? = null

    /**
     * Counts as showing if any one of the title bar, side menu, bottom row or pause icon is
     * visible.
     */
    fun isControlsShowing(): Boolean {
        return binding?.titleLayout?.root?.visibility == View.VISIBLE
                || binding?.rightMenu?.root?.visibility == View.VISIBLE
                || binding?.bottomLayout?.root?.visibility == View.VISIBLE
                || binding?.pauseIcon?.visibility == View.VISIBLE
    }

    fun trackClickEvent(view: View, checkSelected: Boolean) {
        // Nothing is tracked when the page has no activity item.
        val item = (itemData as VideoPageData).activityItem ?: return
        val data = ActivityElementTrackData(item, "203200", 0)
        AnalyticsTracker.trackActivityElement(view, data, checkSelected)
        DrawableUtils.reportActivityPosition(data, checkSelected)
    }

    /** The first page shown after the list loads: its controls show, then hide on their own. */
    fun onFirstShow() {
        showPanels()
        scheduleHideControls()
    }

    /** The first page played after the list loads starts its watch report. */
    fun onFirstPlay() = reportWatchStart(null)

    /**
     * The timer restarts before the toggle. If the toggle hides the controls, the posted hide
     * later runs hidePanels on controls that are already hidden.
     */
    override fun toggleControls() {
        scheduleHideControls()
        if (isControlsShowing()) {
            hidePanels()
        } else {
            showPanels()
        }
    }

    /**
     * Any click restarts the auto-hide timer. Every path below calls trackViewOnClick once,
     * including the early returns.
     */
    override fun onClick(view: View?) {
        scheduleHideControls()
        super.onClick(view)
        if (view == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        // When this check fails, the click is only tracked and no action runs.
        if (!com.facebook.appevents.i.tryAcquire(view.id, 500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        when (view.id) {
            2131296339 -> { // 打开横幅
                val data = itemData as VideoPageData?
                val item = data?.activityItem
                val videoActivity = callBack.viewHolderRef.get()
                // The report and the link need the activity reference. trackClickEvent runs even
                // when that reference is gone.
                if (videoActivity != null) {
                    VideoStatistics.report(
                        "203200",
                        "200800"
                    )
                    item?.href?.let { href ->
                        ResourceUtils.sendEvent(videoActivity.activity, href)
                    }
                }
                trackClickEvent(view, false)
            }
            // Toggles the activity's player and updates the current holder with the new state,
            // which may be a different page from this one.
            2131297478 -> { // 播放/暂停
                callBack.viewHolderRef.get()?.let { videoActivity ->
                    val mPlayer = videoActivity.videoPlayerView
                    val isPlaying = mPlayer.isPlaying()
                    if (isPlaying) {
                        mPlayer.pause()
                    } else {
                        mPlayer.resume()
                    }
                    videoActivity.currentHolder?.setPlayState(!isPlaying)
                }
            }
            // Reads the episode from the activity's current holder, not from this holder's own
            // data.
            2131297564 -> { // 切换清晰度
                callBack.viewHolderRef.get()?.let { videoActivity ->
                    val activity = videoActivity.activity
                    val episode = (videoActivity.currentHolder?.itemData as VideoPageData?)?.episode
                    val callback = ResolutionChangeCallback(videoActivity)

                    showResolutionDialog(activity, episode, callback)
                }
            }
            2131297717 -> { // 切换倍速
                showSpeedDialog()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 选择播放速度
     */
    fun showSpeedDialog() {
        // Builds one choice per entry of a string array resource. Each entry is parsed as a float
        // and is marked selected when it equals the player's current speed exactly. For example,
        // entry "1.5" gives label "1.5X" with value 1.5. If the array cannot be read, the dialog
        // opens with no choices.
        val videoActivity = callBack.viewHolderRef.get() ?: return

        val speed = videoActivity.videoPlayerView.currentSpeed
        val callback = ActivityCallback(videoActivity, 11)
        val activity = videoActivity.activity
        val speeds: Array<String> = try {
            EventBus.context.resources.getStringArray(2130903047)
        } catch (e: Throwable) {
            ResourceUtils.logResourceError(2130903047, e)
            ResourceUtils.EMPTY_STRINGS
        }
        val choiceItems = ArrayList<ChoiceItem>()
        for (value in speeds) {
            val speedValue = value.toFloat()
            val label = value + "X"
            val selected = value.toFloat() == speed
            choiceItems.add(ChoiceItem(label, speedValue, selected))
        }
        val dialogData = ChoiceData(
            ResourceUtils.getStringRes(2131886858),
            choiceItems
        )
        DialogFragmentHelper.show(activity, ChoiceDialogFactory(1, dialogData, callback), "speed_tag")
    }

    /**
     * Runs when the drag ends. The controls hide, the seek row becomes INVISIBLE, and the player
     * seeks to the seek bar's position before the activity resumes playback.
     */
    fun commitSeek() {
        hidePanels()
        binding?.run {
            this.bottomLayout.opSeekBarParent.visibility = View.INVISIBLE
        }
        binding?.let { page ->
            val progress = page.bottomLayout.opSeekBar.progress
            page.bottomLayout.opSeekBar.max
            callBack.viewHolderRef.get()?.let { videoActivity ->
                videoActivity.videoPlayer.getCurrentPlayer()?.player?.seek(progress)
                videoActivity.resumeAfterSeek()
            }
        }
    }

    override fun onSeekStop() {
        commitSeek()
    }

    /**
     * Returns without binding anything when the episode or binding is missing. prepareBind already
     * cancels bindJob, so the cancel that follows it finds a finished or cancelled job.
     */
    override fun bindNecessaryData() {
        val data = itemData as VideoPageData
        val episode = data.episode ?: return
        val b = binding ?: return
        prepareBind()
        bindJob?.cancel(null)
        bindJob = holderScope().launch {
        }

        // 封面
        this.drawablePullover.cancelDisplayTask(b.coverImage)
        this.drawablePullover.pullForImageView(episode.coverUrl ?: "", b.coverImage)

        // update ui
        val speed = callBack.viewHolderRef.get()?.videoPlayerView?.currentSpeed ?: 1.0f
        b.bottomLayout.speedText.text = "${speed}X"
        // A stored value of -1 means automatic resolution; when nothing is stored, 1080 is read,
        // which counts as not automatic. The label is the current resolution plus "P", for example
        // "720P", and in automatic mode an image is appended to it.
        val isAuto = -1 == KeyValueStore.getStore("setting").getInt("resolution_key", 1080)
        val label = ResolutionHelper.currentResolution() + "P"
        b.bottomLayout.resolutionText.text =
            if (isAuto) ResourceUtils.appendImage(label, ResourceUtils.getDrawableRes(2131689645)) else label

        val imgSrc = (itemData as VideoPageData).activityItem?.imgSrc
        if (!imgSrc.isNullOrEmpty()) {
            ImageLoader.getPullover().pullForImageView(imgSrc, b.actPagerFloatIm)
        }
    }

    /**
     * Playback resumes from the view's own progress. It reports and returns when the episode or
     * its media list is missing.
     */
    override fun preparePlayer(mVideoPlayerView: VideoPlayerView) {
        val startProgress = mVideoPlayerView.progress
        val watchVideo = (itemData as VideoPageData).episode
        val episodeList = watchVideo?.episMedia
        if (watchVideo == null || episodeList.isNullOrEmpty()) {
            CommonUtils.reportEpisMediaEmpty(watchVideo)
            return
        }
        mVideoPlayerView.setSubTitleDownloadUrl(watchVideo.subtitles)
        // pickMedia returns the primary media and an optional backup for the stored resolution;
        // the backup URL can be null.
        val pair = ResolutionHelper.pickMedia(episodeList, ResolutionHelper.getResolution())
        val videoUrl = pair.first.mediaUrl ?: ""
        mVideoPlayerView.setStartTime(startProgress.toFloat())
        val backupUrl = pair.second?.mediaUrl
        val mPlayer = mVideoPlayerView.getCurrentPlayer()
        mPlayer?.let {
            it.play(
                videoUrl,
                backupUrl,
                true
            )
            // The URL is recorded so that a later bindPlayerView can tell whether the same video
            // is already loaded.
            mVideoPlayerView.currentPlayerUrl = videoUrl
        }

        EventBus.postDelayed(binding?.root, HomeTask(3), 2000L)
    }

    /**
     * Returns without a dialog when there is no episode, no media list, or no media with a
     * supported resolution.
     */
    fun showResolutionDialog(
        activity: VideoPlayerActivity,
        episode: EpisVO?,
        callBack: ResolutionChangeCallback
    ) {
        episode ?: return
        val episodeList = episode.episMedia ?: return

        val episMediaList = episodeList.filter {
            ResolutionHelper.supportedResolutions.contains(it.resolution)
        }.takeIf { it.isNotEmpty() } ?: return

        // Grouping keeps one entry per resolution, so two 720 media files give a single 720P
        // choice.
        val groupByResolution = episMediaList.groupBy { it.resolution }
        val levels = groupByResolution.keys.sortedWith(RouteComparator(6))

        val choiceItems = ArrayList<ChoiceItem>()
        val isAutoShow = -1 == KeyValueStore.getStore("setting").getInt("resolution_key", 1080)
        // The automatic choice comes first, has value -1, and is selected when the stored value is
        // -1.
        choiceItems.add(
            ChoiceItem(
                ResourceUtils.getStringRes(2131886153),
                -1f,
                isAutoShow
            )
        )

        for (level in levels) {
            val levelI = (level as Number).toInt()
            // A level is marked selected only outside automatic mode and only when it equals the
            // current resolution, so at most one choice is selected. With 1080 and 720 media in
            // manual mode at 720, the choices are automatic, 1080P and 720P, and only 720P is
            // selected.
            val curSelected = !isAutoShow && levelI == ResolutionHelper.currentResolution().toInt()
            choiceItems.add(
                ChoiceItem(
                    "${levelI}P",
                    levelI.toFloat(),
                    curSelected
                )
            )
        }
        val dialogCallback = ChoiceCallback(4, activity, callBack)
        val dialogData = ChoiceData(
            ResourceUtils.getStringRes(2131886706),
            choiceItems
        )
        DialogFragmentHelper.show(activity, ChoiceDialogFactory(0, dialogData, dialogCallback), "resolution_tag")
    }

    /**
     * If the player already sits in this container, it only resumes, after seeking to 0 when
     * startPlay is set, or it marks playback as started when it is already playing. Otherwise the
     * view moves here from its old parent and replaces anything in the container.
     */
    fun bindPlayerView(playerView: VideoPlayerView, startPlay: Boolean, keepPlayer: Boolean) {
        val page = binding ?: return
        if (playerView.visibility == View.GONE) {
            playerView.visibility = View.VISIBLE
        }

        val parent = playerView.parent as? ViewGroup
        if (parent == page.playerContainer) {
            if (!playerView.isPlaying()) {
                if (startPlay) {
                    playerView.getCurrentPlayer()?.player?.seek(0)
                }
                playerView.resume()
            } else {
                onPlaybackStarted()
            }
            return
        }
        parent?.removeView(playerView)
        page.playerContainer.removeAllViews()
        page.playerContainer.addView(playerView)

        val episodeData = (itemData as VideoPageData).episode
        val episodeList = episodeData?.episMedia
        if (episodeData == null || episodeList.isNullOrEmpty()) {
            CommonUtils.reportEpisMediaEmpty(episodeData)
            return
        }
        // The media choice here is the same as in preparePlayer, so both can come to the same URL
        // for a page.
        val pair = ResolutionHelper.pickMedia(episodeList, ResolutionHelper.getResolution())
        val videoUrl = pair.first.mediaUrl
        val playerUrl = playerView.currentPlayerUrl

        // 同一路径的视频无需重新加载
        var equalsUrl = false
        try {
            if (playerUrl.isNotEmpty()) {
                val localUri = Uri.parse(videoUrl ?: "")
                val remoteUri = Uri.parse(playerUrl)
                // Only the URL paths are compared, so "/v/a.mp4?x=1" and "/v/a.mp4?x=2" count as
                // the same video and playback is not restarted.
                equalsUrl = localUri.path == remoteUri.path
            }
        } catch (e: Exception) {
            // A parse failure is logged and leaves equalsUrl false, so the video is loaded again.
            Logger.log(5, e)
        }

        playerView.setSubTitleDownloadUrl(episodeData.subtitles)
        if (!equalsUrl) {
            val playUrl = videoUrl ?: ""
            val backupUrl = pair.second?.mediaUrl
            val mPlayer = playerView.getCurrentPlayer()
            mPlayer?.let {
                it.play(
                    playUrl,
                    backupUrl,
                    keepPlayer
                )
                playerView.currentPlayerUrl = playUrl
            }
        } else if (playerView.isPlaying()) {
            onPlaybackStarted()
        }
    }

    /**
     * prepareBind runs even with no data, so the cover shows for every bind. The cash tip panel
     * starts hidden and receives the reward result, which is null when pageData is null.
     */
    override fun onBindData(view: View?, data: Any?) {
        val pageData = data as VideoPageData?
        prepareBind()
        if (pageData?.episode != null) {
            bindNecessaryData()
        }
        cashTipPanel?.let {
            it.controlsVisible = false
            it.bindReward(pageData?.rewardResult)
        }
    }

    /**
     * Fits the video inside the container and keeps its shape. For example, video 1920x1080 gives
     * aspect 0.5625; in a 1080x2340 container, 2340/1080 = 2.17 > 0.5625, so the size is 1080x607
     * and the ratio string is "1.779". A 1080x1920 video in a 1080x1500 container takes the else
     * branch and gives 843x1500.
     */
    fun applyAspectRatio(videoWidth: Int, videoHeight: Int, containerWidth: Int, containerHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0 && containerWidth > 0 && containerHeight > 0) {
            val constraintLayoutParams = this.binding?.coverImage?.layoutParams
            val aspectRatio = videoHeight.toFloat() / videoWidth
            val size = if (containerHeight / containerWidth.toFloat() > aspectRatio) {
                containerWidth to (containerWidth * aspectRatio).toInt()
            } else {
                (containerHeight / aspectRatio).toInt() to containerHeight
            }
            val irString = String.format(
                "%.3f",
                size.first / size.second.toFloat()
            )
            if (this.aspectRatio != irString) {
                this.aspectRatio = irString

                constraintLayoutParams?.width = size.first
                constraintLayoutParams?.height = size.second
            }
        }
    }

    /**
     * Returns the container's first child only when it is a VideoPlayerView; otherwise, or when
     * the container is empty or unbound, it returns null.
     */
    fun findPlayerView(): VideoPlayerView? {
        return binding?.playerContainer?.takeIf {
            it.childCount > 0
        }?.get(0) as? VideoPlayerView
    }

}
