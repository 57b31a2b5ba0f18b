/*
 * Hosts a TXCloudVideoView render surface and layers overlays above it: a corner logo, a
 * fast-forward bubble, an optional mute button and positioned subtitle views. A VodPlayer handed
 * to setPlayer renders into that surface and calls back into this view as a PlayEventListener.
 * Most callbacks are passed on to mOnPlayEventChangedListener, while progress updates also store
 * the position and draw the subtitles active at that millisecond. The last known video size and
 * the view's measured size feed the same letterbox arithmetic in updateWatermelonLayout and in the
 * subtitle code, so both recompute when either size changes. The chosen playback rate is kept here
 * so that ending fast-forward can return to it.
 */
package com.fenlevel.player

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.player.PlayEventListener
import app.player.SubtitleLoader
import app.player.VodPlayer
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.ui.DrawableUtils
import app.view.cache.EventBus
import ext.ViewUtils
import analytics.Logger

import com.tormelin.widgets.StrokeTextView
import com.facebook.appevents.i
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.R
import com.fenlevel.databinding.FastForwardLayoutBinding
import com.tencent.rtmp.ui.TXCloudVideoView

import subtitle.SrtEntry
import subtitle.SrtFile

import ui.gesture.GestureCallback
import ui.gesture.TouchGestureHandler

import kotlin.math.max
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    callback: GestureCallback? = null,
    useGestureControl: Boolean = true
) : FrameLayout(context, attrs),
    PlayEventListener {

    /**
     * Fixed at construction; when false, enableGestureAndKeepScreen only keeps the screen on.
     */
    val useGestureControl: Boolean
    private var playerView: TXCloudVideoView? = null
    /**
     * Receives the play events this view forwards; onPlayStop is the one callback that is not
     * passed on.
     */
    var mOnPlayEventChangedListener: PlayEventListener? = null
    private var vodPlayer: VodPlayer? = null
    /**
     * Last EVT_PLAY_PROGRESS value from onPlayProgress; it starts at INITIAL_FLAG and is the
     * numerator of currentPlayProgress.
     */
    var progress = INITIAL_FLAG
        private set
    /**
     * Width and height from the last onSizeChanged; a zero width makes updateWatermelonLayout
     * return early, and the width sets the picture-in-picture scale.
     */
    private var viewWidth = 0 // 视图宽
    private var viewHeight = 0 // 视图高

    /**
     * Changed only through setSubTitleDownloadUrl; onPlayProgress draws nothing unless
     * subtitleData.source equals this value.
     */
    var subTitleDownloadUrl: String? = ""
        private set

    var subtitleData: SrtFile? = null
    var subtitleLoad: SubtitleLoader? = null
    var needWaterMark: Boolean = true

    /**
     * Speed applied while the fast-forward bubble is shown.
     */
    private val fastForwardRate: Float = 2f
    /**
     * Despite the name, this is the share of the measured height that onMeasure uses as the
     * fast-forward bubble's top margin in portrait mode.
     */
    private val logoTopRatio: Float = 0.75f
    private val logoMarginEnd: Int = ResourceUtils.getDimension(R.dimen.dimen_10).toInt()
    private val logoMarginTop: Int = ResourceUtils.getDimension(R.dimen.dimen_53).toInt()
    var gestureCallBack: GestureCallback? = null
    var currentPlayerUrl: String = ""
    /**
     * The media details of the loaded video (VideoActivityListener kind 3, which nothing creates yet):
     * the id of the video loaded and the details taken for it; applyMediaInfo does nothing with them.
     */
    var currentVideoId: String? = null
    var mediaInfo: media.MediaInfo? = null
    fun applyMediaInfo() {}

    /**
     * 字幕 View 列表
     */
    private val subtitleViews = mutableListOf<StrokeTextView>()

    /**
     * 控制组件实例
     */
    val fastForwardBinding: FastForwardLayoutBinding =
        FastForwardLayoutBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Built on first use with the callback held at that moment; setGestureListener later updates
     * its listener as well as the field.
     */
    private val gestureListener by lazy {
        TouchGestureHandler(this, context, gestureCallBack).apply {
            listener = gestureCallBack
        }
    }
    /**
     * Fades the bubble background's alpha from 0 up to the alpha channel of the parsed colour and
     * back, 500 ms each way. It repeats until showFastForward cancels it.
     */
    private val speedAnimator by lazy {
        val alpha = Color.alpha(Color.parseColor("#EEFFFFFF"))
        ValueAnimator.ofInt(0, alpha).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500L
            addUpdateListener {
                val value = it.animatedValue as? Int ?: 0
                fastForwardBinding.root.background?.alpha = value
            }
        }
    }

    /**
     * The first image set here is replaced in init before the view is added.
     */
    private val watermelonImage: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(R.mipmap.ic_vidoe_cornor)
            visibility = View.INVISIBLE
        }
    }

    /**
     * Reading this property for the first time builds the button and also attaches it to this
     * view. Inside apply, addView resolves to the enclosing FrameLayout, and this is the
     * ImageView.
     */
    private val muteView: ImageView by lazy {
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_black_33)
        ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ResourceUtils.getDimension(R.dimen.dimen_22p5).toInt(),
                ResourceUtils.getDimension(R.dimen.dimen_22p5).toInt()
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.START
                marginStart = ResourceUtils.getDimension(R.dimen.dimen_16).toInt()
                bottomMargin = ResourceUtils.getDimension(R.dimen.dimen_23).toInt()
            }
            setImageResource(R.mipmap.ic_volume_off)
            background = drawable
            setPadding(
                ResourceUtils.getDimension(R.dimen.dimen_6).toInt(), // left
                ResourceUtils.getDimension(R.dimen.dimen_6).toInt(), // top
                ResourceUtils.getDimension(R.dimen.dimen_6).toInt(), // right
                ResourceUtils.getDimension(R.dimen.dimen_6).toInt()
            )
            visibility = View.GONE
            addView(this)
        }
    }

    private var rate: Float = 1f

    /**
     * Enabling keeps the button laid out but invisible until setMuteShow(true); disabling removes
     * it from layout. setMute ignores calls while this is false.
     */
    var enableMute: Boolean = false
        set(value) {
            field = value
            if (value) muteView
            muteView.visibility = if (value) View.INVISIBLE else View.GONE
        }

    // 最近一次得到的视频宽高
    private var lastVideoWidth = 0
    private var lastVideoHeight = 0

    /**
     * Falls back to the last reported size when no player, or no inner player, is attached.
     */
    val videoWidth: Int
        get() = vodPlayer?.player?.width ?: lastVideoWidth
    val videoHeight: Int
        get() = vodPlayer?.player?.height ?: lastVideoHeight

    /**
     * Requires a render surface, which init creates through addPlayerView, or it throws. It binds
     * the inner player to that surface and makes this view its callback. It then seeds the cached
     * video size and re-places the logo. A null or empty URL leaves the previous currentPlayerUrl
     * in place.
     */
    fun setPlayer(player: VodPlayer?) {
        val container = playerView ?: throw IllegalArgumentException("无渲染器")
        vodPlayer = player
        player?.player?.let {
            if (container is TXCloudVideoView) {
                it.setPlayerView(container)
            }
        }
        vodPlayer?.callback = this
        lastVideoHeight = vodPlayer?.player?.height ?: 0
        lastVideoWidth = vodPlayer?.player?.width ?: 0
        updateWatermelonLayout()
        player?.url?.let {
            if (it.isNotEmpty()) {
                currentPlayerUrl = it
            }
        }
    }

    /**
     * The stored rate is what showFastForward(false) restores and what currentSpeed reports when
     * no player is attached.
     */
    fun setRate(rate: Float) {
        this.rate = rate
        vodPlayer?.let { player ->
            player.playbackSpeed = rate
            player.player.setRate(rate)
        }
    }

    /** The subtitle file loaded for the current download URL; it is drawn as the video plays. */
    fun setSubtitle(file: SrtFile?) {
        subtitleData = file
    }

    /**
     * Old data and views are cleared before the loader is asked, so subtitles from the previous
     * URL never show against the new one. A null URL only clears.
     */
    fun setSubTitleDownloadUrl(downloadUrl: String?) {
        subTitleDownloadUrl = downloadUrl
        subtitleData = null
        removeSubtitleViews()
        if (downloadUrl != null) subtitleLoad?.loadSubtitle(downloadUrl)
    }

    val currentSpeed: Float
        get() = vodPlayer?.playbackSpeed ?: rate

    /**
     * A zero or missing duration yields 0 rather than dividing by zero. For example, progress 30
     * with duration 120 gives 0.25.
     */
    val currentPlayProgress: Float
        get() {
            val duration: Number = getCurrentPlayer()?.player?.duration ?: 0
            if (duration.toFloat() == 0f) {
                return 0f
            }
            return progress / duration.toFloat()
        }

    val currentWatchDuration: Int
        get() = progress

    /**
     * Valid once init has added the logo with margin layout params.
     */
    val logoTopMargin: Int
        get() = (watermelonImage.layoutParams as MarginLayoutParams).topMargin


    /**
     * Places the corner logo inside the part of the view the video actually covers. viewRate and
     * videoRate are height over width for the view and the video. A taller view pushes the logo
     * down by the letterbox bar, a taller video pushes it in by the side bar, and
     * picture-in-picture instead shrinks it with a fixed top margin.
     */
    fun updateWatermelonLayout() {
        if (!needWaterMark) {
            if (watermelonImage.isShown) {
                watermelonImage.visibility = View.GONE
            }
            return
        }
        // Without a laid-out view or a known video width the ratios cannot be formed, so the logo
        // keeps its current placement.
        if (viewWidth == 0 || lastVideoWidth == 0) {
            return
        }
        val viewRate = measuredHeight.toFloat() / measuredWidth
        val videoRate = lastVideoHeight.toFloat() / lastVideoWidth
        // The top margin is captured before it changes, so a relayout is requested only on a real
        // change.
        val oldTopMargin = watermelonImage.layoutParams?.let {
            (it as? MarginLayoutParams)?.topMargin ?: 0
        } ?: 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val isInPict = (context as? Activity)?.isInPictureInPictureMode == true
            if (isInPict) {
                // Ratio of the window's width to the screen's width, used as the logo's scale.
                val pipRate = viewWidth.toFloat() / context.resources.displayMetrics.widthPixels

                // Scaling happens around the view's centre, which pulls the scaled logo away from
                // the end edge. Shifting it by half the lost width puts it back. For example,
                // pipRate 0.4 on a 100 px logo shrinks each side by 30 px, so translationX is 30.
                watermelonImage.translationX =
                    (1 - pipRate) * watermelonImage.measuredWidth * 0.5f
                val topMargin = ResourceUtils.getDimension(R.dimen.pip_logo_margin_top).toInt()
                ViewUtils.setViewTopMargin(watermelonImage, topMargin)
                setWaterMarkScale(pipRate)
                return
            }
        }
        // Outside picture-in-picture, any earlier shift and scale are undone before placing.
        watermelonImage.translationX = 0f
        setWaterMarkScale(1f)
        when {
            viewRate > videoRate -> {
                ViewUtils.setImageMarginEnd(watermelonImage, logoMarginEnd)
                // 保持宽度 ，高度小于等于视频高度
                val diff = viewRate - videoRate
                // Example: a 1080x1920 view with a 1280x720 video gives viewRate 1.778 and
                // videoRate 0.5625. Then 1.215 × 0.5 × 1080 ≈ 656 px, which is the height of the
                // bar above the 607.5 px tall picture.
                val addMarginTop = diff * 0.5 * measuredWidth.toFloat()
                ViewUtils.setViewTopMargin(watermelonImage, logoMarginTop + addMarginTop.toInt())
                watermelonImage.visibility = View.VISIBLE
            }
            // This branch covers a view taller than wide but not taller than the video. The end
            // margin grows by half the ratio difference, divided by the video ratio, times the width.
            viewRate > 1f -> {
                // 保持宽度 ，高度等于控件高度
                val diff = videoRate - viewRate
                // Example: a 1000x1200 view (1.2) with a 500x1000 video (2.0) gives 0.8 / 2.0 ×
                // 0.5 × 1000 = 200 px. The picture is 600 px wide, so each side bar is 200 px. The
                // top margin is left as it was.
                val addMarginEnd = diff / videoRate * 0.5 * measuredWidth.toFloat()
                ViewUtils.setImageMarginEnd(watermelonImage, logoMarginEnd + addMarginEnd.toInt())
                watermelonImage.visibility = View.VISIBLE
            }
            else -> {
                // 根据左右保持viewRate = videoRate 不截断
                ViewUtils.setImageMarginEnd(watermelonImage, measuredWidth / 2)
                watermelonImage.visibility = View.VISIBLE
            }
        }
        val newTopMargin = watermelonImage.layoutParams?.let {
            (it as? MarginLayoutParams)?.topMargin ?: 0
        } ?: 0
        if (oldTopMargin != newTopMargin) watermelonImage.requestLayout()
    }

    init {
        // The fields are set before addPlayerView so that the surface exists before any overlay is
        // added. It goes in at index 0, under everything added below.
        this.useGestureControl = useGestureControl
        this.gestureCallBack = callback
        addPlayerView()

        val textView = fastForwardBinding.fastForwardTitle
        val text = ResourceUtils.getString(R.string.rate_txt)
        val end = ContextCompat.getColor(context, R.color.white)
        // An empty string resource leaves the title blank instead of styling it.
        val span = if (!TextUtils.isEmpty(text)) {
            val spanStyle = SpanStyle().apply {
                color = end
                style = 1
                gravity = 0
            }
            c_2.o(text, spanStyle)
        } else {
            ""
        }
        textView.text = span
        // Fills the bubble background with a rounded rectangle; speedAnimator later animates this
        // drawable's alpha.
        val rateDrawable = DrawableUtils.createRoundRectDrawable(
            ContextCompat.getColor(context, R.color.black_66),
            0,
            0,
            resources.getDimension(R.dimen.dimen_100).toInt()
        )
        fastForwardBinding.root.background = rateDrawable
        fastForwardBinding.root.visibility = View.GONE

        // 快进
        this.addView(fastForwardBinding.root,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = ResourceUtils.getDimension(R.dimen.dimen_117).toInt()
            }
        )

        val width = ResourceUtils.getDimension(R.dimen.dimen_47p5).toInt()
        // The logo's start margins match the fields that updateWatermelonLayout adds its letterbox
        // offsets to.
        val layoutParams = LayoutParams(
            width,
            ResourceUtils.getDimension(R.dimen.dimen_96p5).toInt()
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            this.topMargin = logoMarginTop
            this.marginEnd = logoMarginEnd
        }
        watermelonImage.setImageResource(R.mipmap.ic_player_logo_watermelon)
        watermelonImage.visibility = INVISIBLE
        this.addView(watermelonImage, layoutParams)
        // The block handed to EventBus.post turns on keepScreenOn and, when gestures are enabled,
        // builds the gesture handler.
        EventBus.post(this) {
            enableGestureAndKeepScreen()
        }
    }

    /**
     * Only a real change of size re-places the logo, and the new width and height are what its
     * guards and picture-in-picture scale read.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w
            viewHeight = h
            updateWatermelonLayout()
        }
    }

    /**
     * Example: with portrait mode on, a height spec of 2000 px sets the bubble's top margin to
     * 1500 px. The margin is assigned only when it differs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ResourceUtils.getBoolean(R.bool.portrait_mode)) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            fastForwardBinding.root.layoutParams?.let {
                if (it is MarginLayoutParams) {
                    val topMargin = (height * logoTopRatio).toInt()
                    if (it.topMargin != topMargin) {
                        it.topMargin = topMargin
                    }
                }
            }
        }
    }

    /**
     * 是否能交互
     */
    fun setGestureListenerDisAble(disAble: Boolean) {
        // Passing true installs the gesture handler as the touch listener (building it if needed);
        // false removes touch handling.
        this.setOnTouchListener(if (disAble) gestureListener else null)
    }

    /**
     * Reading gestureListener here builds the handler if it does not exist yet, so both the field
     * and the handler get the new callback.
     */
    fun setGestureListener(listener: GestureCallback?) {
        this.gestureCallBack = listener
        gestureListener.listener = gestureCallBack
    }

    /**
     * 是否循环播放
     */
    fun setIsLoop(isLoop: Boolean) {
        vodPlayer?.player?.setLoop(isLoop)
    }

    /**
     * 设置开始播放时间
     */
    fun setStartTime(time: Float) {
        vodPlayer?.player?.setStartTime(time)
    }

    /**
     * 切换静音按钮显示状态
     */
    fun setMuteShow(show: Boolean) {
        muteView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 静音切换
     */
    fun setMute(mute: Boolean) {
        // Ignored unless enableMute is true. Each branch swaps the button icon, sets the player's
        // playing flag and mutes or unmutes the inner player.
        if (!this.enableMute) return
        if (mute) {
            muteView.setImageResource(R.mipmap.ic_volume_On)
            vodPlayer?.let { player ->
                player.playing = true
                player.player.setMute(true)
            }

        } else {
            muteView.setImageResource(R.mipmap.ic_volume_off)
            vodPlayer?.let { player ->
                player.playing = false
                player.player.setMute(false)
            }
        }
    }

    /**
     * 设置自动播放
     */
    fun setAutoPlay(autoPlay: Boolean) {
        this.vodPlayer?.player?.setAutoPlay(autoPlay)
    }

    fun getCurrentPlayer(): VodPlayer? {
        return this.vodPlayer
    }

    override fun onPlayEvent(event: Int, bundle: Bundle?) {
        mOnPlayEventChangedListener?.onPlayEvent(event, bundle)
    }

    override fun onPrepared() {
        mOnPlayEventChangedListener?.onPrepared()
    }

    /**
     * EVT_PLAY_PROGRESS becomes progress, and EVT_PLAY_PROGRESS_MS times the subtitles. The bundle
     * goes to the outside listener before any subtitle work, so the early returns below do not
     * hold it back.
     */
    override fun onPlayProgress(bundle: Bundle?) {
        if (bundle == null) return
        val nCurrentProgress = bundle.getInt("EVT_PLAY_PROGRESS")
        bundle.getInt("EVT_PLAY_DURATION")
        val nCurrentProgressMS = bundle.getInt("EVT_PLAY_PROGRESS_MS")
        bundle.getInt("EVT_PLAYABLE_DURATION_MS")
        progress = nCurrentProgress
        mOnPlayEventChangedListener?.onPlayProgress(bundle)
        val currentMs = nCurrentProgressMS.toLong()
        // Skips a file that is missing, has no source, or was loaded for a different URL than the
        // current one.
        if (subtitleData?.source.isNullOrEmpty() || subtitleData?.source != subTitleDownloadUrl) {
            return
        }
        // Only subtitles with a screen region are drawn here. If neither the file defaults nor any
        // entry has one, nothing is drawn.
        if (subtitleData?.attributes?.region == null && subtitleData?.entries?.all { it.region == null } == true) {
            return
        }

        subtitleData?.let { srtFile ->
            val filterEntry = mutableListOf<SrtEntry>()
            srtFile.entries.forEach {
                // An entry is active for start ≤ now < end. For example, an entry from 1000 to
                // 3000 ms shows at 1000 ms but not at 3000 ms.
                val meetsStart = currentMs >= it.startMillis
                val meetsEnd = currentMs < it.endMillis
                if (meetsStart && meetsEnd) {
                    filterEntry.add(it)
                }
            }
            // Every tick detaches all subtitle views first. Views stay in subtitleViews and are
            // reused by position, so the nth active entry uses the nth view, and a new one is made
            // only when the list is too short.
            removeSubtitleViews()
            if (filterEntry.isNotEmpty()) {
                filterEntry.forEachIndexed { index, subtitleItem ->
                    val ss = subtitleViews.getOrNull(index) ?: try {
                        val lp = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        StrokeTextView(context, null).apply {
                            layoutParams = lp
                            subtitleViews.add(this)
                        }
                    } catch (e: Exception) {
                        Logger.log(5, e)
                        // A view that cannot be made drops only this entry; the rest still render.
                        return@forEachIndexed
                    }
                    val file = subtitleData
                    if (file == null) {
                        removeSubtitleViews()
                    } else {
                        // Per-entry styles are looked up by the entry's index and fall back to the
                        // file's shared attributes. An entry with no region here or in the file is
                        // not shown.
                        val customAtt = file.attributesMap[subtitleItem.index]
                            ?: file.attributes
                        val region = subtitleItem.region ?: file.attributes.region
                        if (region != null) {
                            val fontColorStr = customAtt.fontColor
                            // A missing, empty or unparsable colour falls back to the default
                            // subtitle colour.
                            val fontColor = if (fontColorStr == null || fontColorStr.isEmpty()) {
                                ContextCompat.getColor(context, R.color.subtitle_default)
                            } else {
                                try {
                                    Color.parseColor(fontColorStr)
                                } catch (e: Exception) {
                                    Logger.log(5, e)
                                    ContextCompat.getColor(context, R.color.subtitle_default)
                                }
                            }
                            ss.setTextColor(fontColor)

                            var fontSize = customAtt.fontSize
                            if (fontSize == null) {
                                fontSize = 18
                            }
                            // Sizes default to 18 and are kept at least 1. They shrink with the
                            // view's share of the screen width: a 540 px view on a 1080 px screen
                            // turns 18 into 9 sp. Views as wide as the screen, or wider, keep the
                            // full size.
                            fontSize = max(fontSize, 1)
                            var sizePx = fontSize.toFloat()
                            val sysWidth = context.resources.displayMetrics.widthPixels
                            if (sysWidth > 0) {
                                val ratio = measuredWidth.toFloat() / sysWidth
                                if (ratio > 0f && ratio < 1f) {
                                    sizePx *= ratio
                                }
                            }
                            ss.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePx)
                            val stroke = customAtt.fontStroke
                            if (stroke != null) {
                                // The stroke pair holds a colour string and a width. If either
                                // fails, the stroke is dropped to 0 width and the rest of the
                                // styling still applies.
                                try {
                                    // Pair<String, Number>
                                    ss.setStrokeColor(Color.parseColor(stroke.first))
                                    ss.setStrokeWidth(
                                        i.dpToPx(
                                            EventBus.context,
                                            stroke.second.toDouble().toFloat()
                                        )
                                    )
                                } catch (e: Exception) {
                                    Logger.log(5, e)
                                    ss.setStrokeWidth(0)
                                }
                            } else {
                                ss.setStrokeWidth(0)
                            }
                            val italics = customAtt.fontItalics
                            val bold = customAtt.fontBold
                            if (bold && italics) {
                                ss.setTypeface(null, Typeface.BOLD_ITALIC)
                            } else if (italics) {
                                ss.setTypeface(null, Typeface.ITALIC)
                            } else if (bold) {
                                ss.setTypeface(null, Typeface.BOLD)
                            } else {
                                ss.setTypeface(null, Typeface.NORMAL)
                            }
                            // 0 居中, 1 居左, 2 居右
                            val gravity = customAtt.fontGravity
                            // Any other code leaves the view's current gravity unchanged.
                            when (gravity) {
                                0 -> {
                                    ss.gravity = Gravity.CENTER_HORIZONTAL
                                }

                                1 -> {
                                    ss.gravity = Gravity.START
                                }

                                2 -> {
                                    ss.gravity = Gravity.END
                                }

                                else -> {}
                            }

                            // Without a known video size the offsets cannot be computed. The
                            // styled view is then not re-added, so this entry stays hidden for
                            // this tick.
                            if (lastVideoHeight == 0 || lastVideoWidth == 0) {
                                return@forEachIndexed
                            }

                            val viewRate = measuredHeight.toFloat() / measuredWidth
                            val videoRate = lastVideoHeight.toFloat() / lastVideoWidth

                            val greaterHeight = viewRate > videoRate
                            var offsetH = 0
                            var offsetW = 0
                            if (greaterHeight) {
                                // 保持宽度 ，高度小于等于视频高度
                                val diff = viewRate - videoRate
                                // Same letterbox arithmetic as updateWatermelonLayout: offsetH is
                                // the bar above the picture and offsetW the bar beside it. Only
                                // one of them is non-zero.
                                offsetH = ((diff * 0.5) * measuredWidth.toFloat()).roundToInt()
                            } else {
                                // 保持高度 ，宽度等于控件宽度
                                val diff = videoRate - viewRate
                                offsetW = ((diff / videoRate * 0.5) * measuredWidth.toFloat()).roundToInt()
                            }

                            val showWidth = if (greaterHeight) {
                                measuredWidth
                            } else {
                                measuredWidth - 2 * offsetW
                            }
                            val wRate = 720.0
                            val hRate = 1280.0
                            // Region coordinates are divided by these constants and scaled to the
                            // visible picture. Example: 1080x1920 view with 1280x720 video gives
                            // offsetH 656 and showHeight 608. Left 72 maps to 108 px, and top 640
                            // maps to 304 px, so the top margin is 960.
                            val startX = region.left / wRate * showWidth
                            val endX = region.right / wRate * showWidth
                            val showHeight = if (greaterHeight) {
                                measuredHeight - 2 * offsetH
                            } else {
                                measuredHeight
                            }
                            val startY = region.top / hRate * showHeight
                            ss.layoutParams.apply {
                                // The width is the difference of the rounded edges. The margins
                                // add the bar offsets so the text lands inside the picture, not
                                // the bars.
                                width = endX.roundToInt() - startX.roundToInt()
                                height = FrameLayout.LayoutParams.WRAP_CONTENT
                                if (this is MarginLayoutParams) {
                                    leftMargin = offsetW + startX.roundToInt()
                                    topMargin = offsetH + startY.roundToInt()
                                }
                            }
                            ss.text = subtitleItem.text
                            ss.visibility = View.VISIBLE
                            addView(ss)
                        }
                    }
                }
            }
        }
    }

    /**
     * Views are detached and hidden but kept in the list for reuse by the next progress tick.
     */
    fun removeSubtitleViews() {
        subtitleViews.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            it.visibility = View.GONE
        }
    }


    /**
     * The cached size changes, and the logo is re-placed, only on a real change. The event is
     * always forwarded.
     */
    override fun onVideoSizeChanged(rate: Float, width: Int, height: Int) {
        if (height != lastVideoHeight || width != lastVideoWidth) {
            lastVideoHeight = height
            lastVideoWidth = width
            updateWatermelonLayout()
        }
        mOnPlayEventChangedListener?.onVideoSizeChanged(rate, width, height)
    }

    override fun onPlayEnd() {
        mOnPlayEventChangedListener?.onPlayEnd()
    }

    override fun onPlayStop() {
    }

    /**
     * Any exception from the player is logged and reported as not playing; with no player the
     * result is false.
     */
    fun isPlaying(): Boolean {
        var playing = false
        vodPlayer?.let { player ->
            try {
                playing = player.player.isPlaying
            } catch (e: Exception) {
                Logger.log(5, e)
            }
        }
        return playing
    }

    fun pause() {
        this.vodPlayer?.player?.pause()
    }

    fun resume() {
        // With no player, or a player whose URL is null or empty, nothing resumes.
        if (vodPlayer?.url.isNullOrEmpty()) return
        this.vodPlayer?.player?.resume()
    }

    /** The user's seek (the for-you seek bar) is done: play goes on from the new place. */
    fun onSeekComplete() = resume()

    /**
     * Detaches the surface and drops the player but keeps the playerView reference; addPlayerView
     * is what supplies a new attached surface.
     */
    fun removePlayerView() {
        (playerView?.parent as? ViewGroup)?.removeView(playerView)
        vodPlayer = null
    }

    fun addPlayerView() {
        // 解除旧的
        val oldContainer = playerView
        // 添加新的
        playerView = TXCloudVideoView(context)
        // Each call makes a fresh full-size surface at index 0, under the overlays. The previous
        // one is removed in a block handed to EventBus.post.
        this.addView(playerView, 0, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))
        if (oldContainer != null) {
            EventBus.post(this) {
                (oldContainer.parent as? ViewGroup)?.removeView(oldContainer)
            }
        }
    }

    /** A long press hides the controls and plays fast until it ends, as on the feed. */
    fun setControlsVisible(visible: Boolean) = showFastForward(!visible)

    /**
     * 显示气泡图
     */
    fun showFastForward(show: Boolean) {
        if (fastForwardBinding.root == null) return
        // Cancelling first makes showing restart the pulse from the beginning, and hiding stop it.
        speedAnimator.cancel()
        if (show) {
            fastForwardBinding.root.visibility = View.VISIBLE
            speedAnimator.start()
        } else {
            fastForwardBinding.root.visibility = View.GONE
        }
        vodPlayer?.let { player ->
            // 快进
            val playbackSpeed = if (show) {
                fastForwardRate
            } else {
                rate // 恢复速率
            }
            player.playbackSpeed = playbackSpeed
            player.player.setRate(playbackSpeed)
        }
    }

    // 水印logo
    fun setWaterMarkScale(scale: Float) {
        // Scales around the logo's pivot, which for a view is its centre by default;
        // updateWatermelonLayout offsets that with translationX in picture-in-picture.
        watermelonImage.scaleX = scale
        watermelonImage.scaleY = scale
    }

    companion object {
        /**
         * Starting value of progress before any progress event arrives.
         */
        const val INITIAL_FLAG = 0

        @JvmStatic
        @Suppress("KotlinConstantConditions")
        fun VideoPlayerView.enableGestureAndKeepScreen() {
            if (this.useGestureControl) {
                this.gestureListener
            }
            keepScreenOn = true
        }
    }
}
