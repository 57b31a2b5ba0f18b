/*
 * Shows one Series in the for-you control overlay and turns clicks on it into follow, unfollow,
 * dismiss and expand-text actions. initView must run first, because it creates the view binding,
 * the tag adapter and the light scroll helper that every later method reaches through nullable
 * fields. bindData fills the title, description, episode counts, follow state, tags and label, and
 * records the analytics key. onClick sends follow and unfollow requests through
 * FollowStateManager, with result handlers that hold the holder only weakly. onRecycle reports the
 * label and tag exposure for the series bound last, then runs pendingTask once.
 */
package com.fenlevel.home.tab.foryou

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import animation.ScrollLightParams as LoopLightData
import animation.ScrollLightHolder as LoopLightHolder
import app.callback.CollectResultAdapter
import app.codec.AbstractDecoder
import dispatch.DispatchingClickListener
import app.error.ErrorUtils
import app.startup.ResourceUtils
import app.startup.StringFormat
import app.task.dispatch.AnalyticsTracker
import app.ui.DrawableUtils
import app.util.setVisible
import com.applovin.impl.mediation.ads.g_2
import com.tormelin.common.CancelCollectResultAdapter
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.inflate.ActivityViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.R
import com.fenlevel.common.FollowStateManager
import com.fenlevel.common.TagAdapter as FinaAdapter
import com.fenlevel.common.TagItem
import com.fenlevel.databinding.ForYouControlLayoutBinding
import com.fenlevel.network.data.Series
import com.fenlevel.user.UserManager
import java.lang.ref.WeakReference

/**
 * Implements View.OnClickListener itself, so initView registers this one instance on every button
 * and onClick tells the buttons apart by view id.
 */
class ForYouSeriesHolder(
    stubView: AsyncViewStub, val callback: ForYouCallback
) : ActivityViewStubHolder(stubView), View.OnClickListener {

    companion object {
        @JvmField
        var DEFAULT_COUNT = 5
    }

    /**
     * Set in bindData from AnalyticsTracker.getSeriesKey and sent with every analytics event here,
     * so events before the first bind carry null.
     */
    var seriesPageKey: String? = null
    /**
     * Null until initView runs; methods reach views through binding?.run, so calls made before
     * that change nothing on screen.
     */
    var binding: ForYouControlLayoutBinding? = null
    /**
     * Reset to the current wall-clock time in milliseconds on each bind that has a seriesVO.
     */
    var startTime = 0L

    var adapter: FinaAdapter? = null
    var collapsed = false

    /**
     * Created in initView over the bottom light stub; startAutoScroll does nothing while it is
     * null.
     */
    var scrollHelper: LoopLightHolder? = null
    @JvmField var followAnimating: Boolean = false

    /**
     * Only one colour transition runs at a time, because animateHighlight cancels the previous
     * animator before replacing it.
     */
    var colorAnimator: ValueAnimator? = null
    /**
     * Run once and then cleared in onRecycle.
     */
    var pendingTask: g_2? = null

    /**
     * The description click and toggleDescription compare maxLines with this value to detect the
     * collapsed state; the expanded state uses Int.MAX_VALUE.
     */
    val collapsedLines = 2
    val expandedLines = 3

    val highlightColor = Color.parseColor("#29c293")
    /**
     * One drawable instance is shared by the bottom container and the colour animator;
     * animateHighlight changes its colour in place rather than building a new background.
     */
    val highlightBackground = DrawableUtils.createRoundRectDrawable(
        highlightColor, 0, 0, ResourceUtils.getDimension(R.dimen.padding_16).toInt()
    )


    /**
     * Lazy, so the drawable is built only when a bound label has a labelType of 0 or less.
     */
    val defaultLabelBackground by lazy {
        DrawableUtils.createRoundRectDrawable(
            Color.rgb(178, 211, 226), 0, 0, ResourceUtils.getDimension(R.dimen.padding_2).toInt()
        )
    }

    /**
     * Built on first use, for a label whose labelType is above 0.
     */
    val hotLabelBackground by lazy {
        DrawableUtils.createRoundRectDrawable(
            context.getColor(R.color.red_914D32), 0, 0, ResourceUtils.getDimension(R.dimen.padding_2).toInt()
        )
    }

    /**
     * Which text is shown depends on the description's current maxLines, so callers change
     * maxLines first and call this afterwards. Collapsed (2 lines) shows moreText with the "show
     * more" label; any other value shows shrinkText with the "hide" label.
     */
    fun toggleDescription() {
        // data must be a non-null Series here, because the cast is not nullable; the method
        // returns when seriesVO is missing.
        val series = (data as Series).seriesVO ?: return

        // During bindData this runs before any click, so the result depends on the maxLines that
        // the layout or the previously bound series left behind.
        if (binding?.description?.maxLines == collapsedLines) {
            setDescriptionText(
                series.moreText, ResourceUtils.getString(R.string.foryou_show_more_text)
            )
        } else {
            setDescriptionText(
                series.shrinkText, ResourceUtils.getString(R.string.foryou_hide_more_text)
            )
        }
    }

    /**
     * When the prepared text is null or empty, the full description is shown with an empty label,
     * so no show-more or hide text appears.
     */
    fun setDescriptionText(text: CharSequence?, moreText: String) {
        val series = (data as Series).seriesVO ?: return

        if (text.isNullOrEmpty()) {
            binding?.description?.text = series.description
            binding?.descriptionMore?.text = ""
        } else {
            binding?.description?.text = text
            binding?.descriptionMore?.text = moreText
        }
    }

    fun startAutoScroll() {
        // With this resource flag off, neither the highlight reset nor the light animation runs.
        if (ResourceUtils.getBoolean(R.bool.open_loopLight)) {
            val helper = scrollHelper
            if (helper != null) {
                // Resets the shared highlight drawable to its plain colour before the helper
                // receives its params (2500 ms duration, index 2).
                animateHighlight(false)
                helper.bindData(LoopLightData().apply {
                    duration = 2500
                    index = 2
                })
            }
        }
    }

    /**
     * Sends event 210001 with seriesPageKey and isChange, putting the value that c_2.b builds from
     * the tags under element_content.
     */
    fun reportTagExposure(tags: List<*>, isChange: Boolean) {
        val joined = c_2.b(",", tags)
        AnalyticsTracker.trackEvent(getRootView(), "210001", seriesPageKey, isChange, Pair("element_content", joined))
    }

    /**
     * Does nothing unless the open_loopEnable_89212 flag is set. With false it only sets the plain
     * colour, without animating. With true it sets the highlight colour and then animates from the
     * plain colour to it over 500 ms.
     */
    fun animateHighlight(needHighlight: Boolean) {
        if (!ResourceUtils.getBoolean(R.bool.open_loopEnable_89212)) {
            return
        }
        binding?.run {
            val backgroundColor = Color.parseColor("#2bffffff")
            // Reassigned on every call, so the container shows the shared drawable whose colour is
            // changed below.
            bottomToWatch.itemContainer.background = highlightBackground

            val newColor = if (needHighlight) highlightColor else backgroundColor
            (highlightBackground).setColor(newColor)

            if (needHighlight) {
                // 取消之前的动画
                colorAnimator?.cancel()
                binding?.run {
                    // The update listener receives only a weak reference to the drawable.
                    val drawableRef = WeakReference(highlightBackground)
                    // 创建渐变动画进行颜色过渡
                    colorAnimator = ValueAnimator().apply {
                        setObjectValues(backgroundColor, highlightColor)
                        setEvaluator(ArgbEvaluator())
                        duration = 500
                        addUpdateListener(ColorUpdateListener(0, drawableRef))
                        start()
                    }
                }
            }
        }
    }

    /** Shows the series' follow state and count again, after FollowStateManager changed them. */
    fun refreshState() {
        // Uses a nullable cast, so unlike toggleDescription it simply returns when no data is
        // bound.
        val seriesVO = (data as Series?)?.seriesVO ?: return
        binding?.run {
            actionPlay.text = seriesVO.followCount
            cover.isSelected = seriesVO.isFollow
        }
    }

    /**
     * true shows the seek layout and hides the info layout, and false does the reverse; bindData
     * and onRecycle pass false so a reused holder starts on the info panel.
     */
    fun setPanelVisible(hide: Boolean) {
        binding?.run {
            infoLayout.isVisible = hide.not()
            seekLayout.isVisible = hide
        }
    }

    override fun bindData(view: View?, data: Any?) {
        // Returns when data is null; without a seriesVO, the views keep the previous series'
        // content.
        val series = (data as Series?) ?: return
        series.seriesVO?.let {
            // Key and start time are refreshed on every bind, so the events from onRecycle use the
            // series bound last.
            this.seriesPageKey = AnalyticsTracker.getSeriesKey(series)
            this.startTime = System.currentTimeMillis()
            val episStr = ResourceUtils.getString(R.string.label_episode)
            binding?.run {
                seriesTitle.text = it.seriesName
                toggleDescription()
                // Shows the current episode over the last one, each formatted with label_episode;
                // a missing episVO counts as episode 0. For example, episNum 3 and lastEpis 20
                // give the formatted 3, a slash, then the formatted 20.
                bottomToWatch.episodeText.text = "${StringFormat.format(episStr, null, (series.episVO?.episNum ?: 0).toString())}/${
                    StringFormat.format(episStr, null, it.lastEpis)
                }"
                // The same two assignments as refreshState.
                binding?.run {
                    actionPlay.text = it.followCount
                    cover.isSelected = it.isFollow
                }

                // An empty list hides the tag list and leaves the adapter's old data in place,
                // since setDataList runs only when tags exist.
                val noTags = it.typeItemVOList.isEmpty()
                tagList.setVisible(noTags.not())
                if (noTags.not()) {
                    adapter?.let { tagAdapter ->
                        val typeItems = it.typeItemVOList
                        tagAdapter.setDataList(
                            if (!typeItems.isNullOrEmpty()) {
                                // Each type item is wrapped in a TagItem with 0 and null for the
                                // other arguments.
                                typeItems.map { item -> TagItem(0, item, null) }.toMutableList()
                            } else {
                                emptyList()
                            }
                        )
                    }
                }

                val label = it.labelVO
                val hasLabel = (label != null)
                // The icon is shown and loaded only when its string is non-empty.
                panelLabel.setVisible(hasLabel)

                if (label != null) {
                    // 设置标签图标
                    val hasIcon = label.icon.length > 0
                    labelIcon.setVisible(hasIcon)
                    if (hasIcon) {
                        AbstractDecoder.getDrawablePullover()
                            .pullForImageView(label.icon, labelIcon)
                    }

                    // 设置标签背景和文本
                    val labelType = label.labelType
                    // A labelType above 0 picks the hot background, while 0 or below picks the
                    // default one; for example, 1 gives the hot background.
                    panelLabel.background = if (labelType > 0) {
                        hotLabelBackground
                    } else {
                        defaultLabelBackground
                    }
                    labelText.text = label.label
                }
            }
            // Runs only when seriesVO is present, like the rest of the bind.
            setPanelVisible(false)
        }
    }

    /**
     * Reports what was on screen before reuse: event 210053 when the label panel is visible and
     * the tag event when the tag list is visible.
     */
    override fun onRecycle() {
        setPanelVisible(false)
        val series = data as Series?
        if (series != null) {
            binding?.run {
                if (panelLabel.isVisible) {
                    val self = seriesPageKey
                    // A missing label text is sent as an empty string.
                    val label = series.seriesVO?.labelVO?.label ?: ""
                    AnalyticsTracker.trackEvent(getRootView(), "210053", self, true, Pair("element_content", label))
                }
                if (tagList.isVisible) {
                    val instances = ArrayList<Any?>()
                    // Collects only the data of tag views currently attached to the list, so tags
                    // scrolled out of view are not reported.
                    for (index in 0 until tagList.childCount) {
                        val viewHolder = tagList.getChildViewHolder(tagList.getChildAt(index))
                        if (viewHolder is AbsRecycleViewHolder<*>) {
                            val item = viewHolder.data
                            try {
                                instances.add(item)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    series.seriesVO?.typeItemVOList?.let {
                        if (it.isNotEmpty()) {
                            c_2.b("", it)
                        }
                    }
                    reportTagExposure(instances, true)
                }
            }
        }
        // Cleared after running so a second recycle does not run it again.
        pendingTask?.run()
        pendingTask = null
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Handles the click only when com.facebook.appevents.i.tryAcquire with the view id and 500
        // returns true.
        if (!com.facebook.appevents.i.tryAcquire(v.id, 500)) return
        when (v.id) {
            R.id.cover, R.id.action_play -> {
                // A missing user or series becomes 0, which blocks the follow action; the user id
                // must also be positive.
                val userId = UserManager.currentUser?.id ?: 0L
                val seriesId = (data as Series?)?.seriesVO?.seriesId ?: 0L

                if (seriesId != 0L && userId > 0L) {
                    (data as Series?)?.seriesVO?.let {
                        // Follows when not followed and unfollows with a one-element id list when
                        // followed. Both results reach CollectViewHandler (mode 0 for follow, 1
                        // for unfollow) through a weak reference, so the request does not keep
                        // this holder reachable.
                        if (!it.isFollow) {
                            val hostActivity = activity
                            if (hostActivity is FragmentActivity) {
                                // When the host is a FragmentActivity, ErrorUtils.parseError
                                // receives it before the follow request.
                                ErrorUtils.parseError(hostActivity)
                            }
                            userId.toString()
                            val holderRef = WeakReference(this)
                            val currentScope = coroutineScope
                            val handleCollectView = CollectViewHandler(0, holderRef)
                            // Falls back to the global scope from HttpUtils when the holder has no
                            // coroutineScope.
                            val collectScope = currentScope ?: HttpUtils.getGlobalScope()
                            FollowStateManager.followSeries(
                                collectScope, seriesId, CollectResultAdapter(handleCollectView, 23)
                            )
                        } else {
                            userId.toString()
                            val holderRef = WeakReference(this)
                            val currentScope = coroutineScope
                            val ids = arrayListOf(seriesId)
                            val handleCollectView = CollectViewHandler(1, holderRef)
                            val collectScope = currentScope ?: HttpUtils.getGlobalScope()
                            FollowStateManager.unFollowSeries(
                                collectScope, ids, CancelCollectResultAdapter(handleCollectView, 25)
                            )
                        }
                    }
                }
            }

            // Each of these three buttons hands the bound series, possibly null, to
            // callback.dismiss.
            R.id.itemContainer -> callback.dismiss(data as Series?)

            R.id.previous, R.id.next -> callback.dismiss(data as Series?)

            R.id.description -> {
                binding?.description?.run {
                    // Flips between 2 lines and unlimited lines, then toggleDescription picks the
                    // text for the new state; swapping the two steps would show the text meant for
                    // the old state.
                    if (maxLines == collapsedLines) {
                        maxLines = Int.MAX_VALUE
                    } else {
                        maxLines = collapsedLines
                    }
                    toggleDescription()
                }
            }
        }
    }

    override fun initView(view: View) {
        // context must be non-null here, or the !! throws.
        val viewContext = context!!
        val finaAdapter = FinaAdapter(viewContext)
        // Tag item clicks go through DispatchingClickListener with this holder and 27.
        finaAdapter.itemClickListener = DispatchingClickListener(this, 27)
        adapter = finaAdapter
        val weakRef = WeakReference(this)
        val viewBinding = ForYouControlLayoutBinding.bind(view)
        viewBinding.apply {
            // The scroll helper gets this holder only through a weak reference wrapped in
            // ForYouViewRef.
            scrollHelper = LoopLightHolder(
                bottomToWatch.lightStub,
                ResourceUtils.getDimension(R.dimen.padding_16),
                ForYouViewRef(weakRef)
            )

            bottomToWatch.watchProgress.setPadding(0, 0, 0, 0)

            finaAdapter.setupRecyclerView(tagList)
            seekBar.setOnSeekBarChangeListener(SeekBarListener(this@ForYouSeriesHolder, this))
            // With the highlight flag off, animateHighlight never sets the container background,
            // so the to-watch text gets a gradient background here instead.
            if (!ResourceUtils.getBoolean(R.bool.open_loopEnable_89212)) {
                bottomToWatch.toWatchText.background =
                    com.facebook.appevents.i.createGradientBackground(ResourceUtils.getDimension(R.dimen.padding_10))
            }
            // 在进度SeekBar上的触摸事件处理
            seekBar.setOnTouchListener(ProgressTouchListener())

            bottomToWatch.watchProgress.setOnTouchListener(ViewTouchListener(this@ForYouSeriesHolder, this))

            // 设置渐变背景
            val gradientColors = intArrayOf(
                ContextCompat.getColor(context, R.color.green_29C293),
                ContextCompat.getColor(context, R.color.blue_006CCD)
            )
            bottomShadow.background = DrawableUtils.createGradientDrawable(
                gradientColors, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0, 0
            )

            // 设置按钮点击监听器
            previous.setOnClickListener(this@ForYouSeriesHolder)
            next.setOnClickListener(this@ForYouSeriesHolder)
            cover.setOnClickListener(this@ForYouSeriesHolder)
            actionPlay.setOnClickListener(this@ForYouSeriesHolder)
            description.setOnClickListener(this@ForYouSeriesHolder)
            bottomToWatch.itemContainer.setOnClickListener(this@ForYouSeriesHolder)
        }
        // Assigned only after every listener is set, so bindData and the click handlers start
        // working from this point on.
        binding = viewBinding
    }
}
