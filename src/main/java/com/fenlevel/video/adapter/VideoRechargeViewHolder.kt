/*
 * Drives one locked episode's page in the vertical player. It binds the episode's unlock data into
 * the cover, the balance line, a free-unlock button and a slide-in recharge panel held by a
 * RechargePageHolder, and routes clicks to a direct unlock, an ad or browse task, or the panel.
 * bindData builds the AdStrategy (resourceType 2) or BrowserTask (resourceType 3) that onClick and
 * showUnlockAd later start through startAdTask or AdvertiseHelper, and cancelUnlockAd marks a
 * pending ad finished. showUnlockPanel and hideUnlockPanel swap the main view and the panel inside
 * transitions, with setMainViewVisible keeping the main view and right menu in step. The auto-buy
 * box is written to the "setting" store on a pay click or when a page that was once selected is
 * hidden.
 */
package com.fenlevel.video.adapter

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.ads.AdStrategyMapper.toUnlockStrategy
import app.callback.AdCallbackWrapper
import app.callback.ClickActionWrapper
import app.callback.DispatchHandler
import app.dispatch4.TaggedHandler
import app.startup.ResourceUtils.appendImageSpan as applyDrawableSpan
import app.startup.ResourceUtils.applyRegexSpans as applyTextStyle
import app.startup.ResourceUtils.getDimension
import app.startup.ResourceUtils.getDrawable
import app.startup.ResourceUtils.getString
import app.startup.SpanStyle
import app.startup.StringFormat
import storage.kv.KeyValueStore
import app.ads3.AdShareUtils
import app.ui.DrawableUtils
import app.view.cache.EventBus
import app.callback2.RefreshCallback
import analytics.Logger
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.fenlevel.R
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.databinding.LayoutVideoRechargePageItemBinding
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.dialog.AdUnlockInfo
import com.fenlevel.network.data.PayPageConfigVo
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.search.ClickListenerWrapper
import com.fenlevel.task.BrowserTask
import com.fenlevel.task.TaskRewardCallback
import com.fenlevel.task.WatchTaskReportCallBack
import com.fenlevel.video.TaskCallbackWrapper
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.holder.RechargePageHolder
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdRequest
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

/**
 * Holds one recharge page: callBack goes to BaseRechargeHolder, and videoRechargeEvent, the player
 * activity, is handed to the RechargePageHolder built in bindViews.
 */
class VideoRechargeViewHolder constructor(callBack: VideoActivityCallbacks, val videoRechargeEvent: VideoPlayerActivity
) : BaseRechargeHolder(callBack) {
    /**
     * A back press first closes an open recharge panel and is consumed. hideUnlockPanel(true) also
     * runs the exit-dialog step. With no panel showing it returns false and leaves the press to
     * others.
     */
    override fun handleBackPressed(): Boolean {
        if (rechargePageHolder?.isShowing() == true) {
            hideUnlockPanel(true)
            return true
        }
        return false
    }

    /**
     * Reports true for every page whatever its state; handleBackPressed decides per press whether
     * anything is consumed.
     */
    override fun isInterceptingBack(): Boolean = true

    /**
     * The page's episode detail arrived again: an episode that is unlocked now (its ad watched, a
     * payment made) has the player list the series again from it, to play it.
     */
    override fun refreshView() {
        // A null page or an episode that is still locked (isLock true or null) falls back to the
        // base refresh, as does a player that is no longer held by the weak reference.
        val page = data as VideoPageData?
        val player = callback.viewHolderRef.get()
        if (page?.episVO?.isLock == false && player != null) {
            // indexOf gives -1 when the page is no longer in the adapter's list, and reloadAt
            // receives that value unchanged.
            player.reloadAt(player.getAdapter().pageList.indexOf(page))
        } else {
            super.refreshView()
        }
    }

    /** Whether the page was ever selected: only a page that was shown saves its auto-buy box when it goes. */
    private var shown = false

    /** Selected: the page shows its episode's detail, which may have arrived while it was away. */
    override fun onSelected() {
        super.onSelected()
        // Set before the refresh, so a page that is left right after selection still saves its
        // auto-buy box in onPageHidden.
        shown = true
        refreshView()
    }


    /**
     * Set in bindViews and null before it. Each use in this class goes through a null check, so
     * calls made before binding do nothing.
     */
    var binding: LayoutVideoRechargePageItemBinding? = null
    /**
     * Built once in bindViews around the panel views. bindData refills its pageData, payConfig,
     * strategies and lists on every bind, and the show and hide methods drive its visibility.
     */
    var rechargePageHolder: RechargePageHolder? = null
    /**
     * Reset to false by bindData for each episode that has unlock data.
     */
    @JvmField
    var autoBuyNext = false
    /**
     * Ad strategy behind the free-unlock button. bindData clears it on every non-null bind and
     * rebuilds it only for resourceType 2 when free unlock is both shown and allowed.
     */
    var adTask: AdStrategy? = null
    /**
     * Browse task behind the free-unlock button, cleared and rebuilt by bindData under the same
     * rule, for resourceType 3.
     */
    var taskHolder: BrowserTask? = null

    /** Clears what the previous page left: its cover and an open recharge panel. */
    fun resetViews() {
        binding?.coverView?.setImageDrawable(null)
        rechargePageHolder?.dismiss()
    }

    /** Whether the page's unlock ad was opened on selection (VideoActivityViewHolder), at most once. */
    var adShown = false

    /** The page's unlock ads (resourceType 2) as the player opens them on selection. */
    val unlockAdRequest: AdRequest?
        get() = adTask?.let { AdRequest(it.advertises).apply { strategyId = it.sceneId } }

    /**
     * Starts the page's own adTask with its retry count back at zero. A page without an adTask
     * returns before adShown is set.
     */
    fun showUnlockAd(request: AdRequest, activityRef: WeakReference<FragmentActivity>, callback: UnlockAdCallback) {
        val task = adTask ?: return
        adShown = true
        task.retryCount = 0
        startAdTask(task, activityRef, callback)
    }

    /** The page is left: an unlock ad still on its way no longer counts for it. */
    fun cancelUnlockAd() {
        adTask?.finished = true
    }

    /**
     * Runs per item view. It wraps the view in the layout binding, paints the button and bar
     * backgrounds, builds the RechargePageHolder and wires the click listeners. All per-episode
     * content is left to bindData.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        val binding = LayoutVideoRechargePageItemBinding.bind(view)
        this.binding = binding

        // The gradient colours come as strings from a resource array and are parsed in array
        // order, so the first entry is the left edge. A string Color.parseColor cannot read throws
        // here.
        val withDim = intArrayOf(
            *context().resources.getStringArray(R.array.video_bottom_start_end_colors)
                .map { Color.parseColor(it) }.toIntArray()
        )

        val orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val background = DrawableUtils.createGradientDrawable(withDim, orientation, 0, 0, 0)
        background.cornerRadius = getDimension(R.dimen.dimen_15_in_375)
        binding.watchAdToUnlockTv.background = background

        val solidDrawable = DrawableUtils.createRoundRectDrawable(
            0,
            ContextCompat.getColor(context(), R.color.color_333333),
            getDimension(R.dimen.dimen_1_in_375).toInt(),
            getDimension(R.dimen.dimen_15_in_375).toInt()
        )
        binding.unlockTv.background = solidDrawable

        // 渐变条背景
        val barBackground = DrawableUtils.createGradientDrawable(
            intArrayOf(
                ContextCompat.getColor(context(), R.color.free_unlock_episode_bar_start_color),
                ContextCompat.getColor(context(), R.color.free_unlock_episode_bar_end_color)
            ),
            orientation, 0, 0, 0
        )
        // The bar's corners use 8 units, against 15 for the watch-ad button.
        barBackground.cornerRadius = getDimension(R.dimen.dimen_8_in_375)
        binding.freeUnlockBar.background = barBackground

        // The panel's refresh callback and the background tap reach this holder only through this
        // weak reference. Once the holder is collected, the tap does nothing.
        val reference = WeakReference(this)
        rechargePageHolder = RechargePageHolder(
            getActivityFromView(),
            binding.pageRechargeBgView,
            binding.pageRechargeLayout,
            RefreshCallback(6, reference),
            videoRechargeEvent
        )

        // 设置收起点击事件
        binding.pageRechargeBgView.setOnClickListener {
            // Tapping the dimmed area closes the panel, and passing true also lets the player
            // decide on exit dialogs.
            reference.get()?.hideUnlockPanel(true)
        }

        // 文本添加图标
        val customServiceIcon = getDrawable(R.drawable.ic_custom_service_arrow)
        // One size serves for both bounds, so the arrow icon is drawn as a 20 by 20 unit square
        // whatever its own size.
        val boundsCustomService = getDimension(R.dimen.dimen_20_in_375).toInt()
        customServiceIcon?.setBounds(0, 0, boundsCustomService, boundsCustomService)
        binding.unlockTv.text = applyDrawableSpan(
            getString(R.string.video_recharge_custom_service),
            0,
            customServiceIcon,
            null,
            false,
            true
        )
        // This holder's onClick handles the customer-service button together with the pay button.
        // Both unlock at once when coins suffice and otherwise open the panel.
        binding.unlockTv.setOnClickListener(this)

        // 设置自动购买点击事件
        binding.autoBuyTv.isSelected = true // 默认选中
        // The box starts selected each time views are bound. Its state reaches storage only
        // through saveAutoBuySetting.
        binding.autoBuyTv.setOnClickListener(ClickListenerWrapper(this, 1))

        binding.freeUnlockBar.setOnClickListener(ClickActionWrapper(7))

        // 设置充值按钮点击事件
        binding.btnPay.setOnClickListener(this)
        // 设置解锁按钮点击事件
        binding.watchAdToUnlockTv.setOnClickListener(this)
    }

    /**
     * Rebinds the page for one VideoPageData. It clears the last page's views and tasks, and
     * blanks the page when the episode is missing or coins are short with no pay config. Otherwise
     * it fills the cover, tip and balance text, refills the recharge panel from payConfig, builds
     * the free-unlock button and its task, and ends by showing either the main view or the panel.
     */
    override fun bindData(holder: View?, data: Any?) {
        val data = data as VideoPageData?
        resetViews()
        // A null page stops after the reset, and nothing else is bound.
        if (data == null) return
                binding?.let {
                    val ivCover = it.coverView
                    // 取消可能正在进行的图片加载
                    imageLoader.cancelDisplayTask(ivCover)
                    // The loading animation is started only when it is not already running, so a
                    // rebind does not restart it.
                    if (!it.lottieView.isAnimating) {
                        it.lottieView.playAnimation()
                    }



                    // Cleared before any early return, so a page whose episode is missing or
                    // blocked keeps no ad or browse task from the episode bound before it.
                    adTask = null
                    taskHolder = null
                    // Without an episode the page shows neither the main view, nor the panel, nor
                    // the cover.
                    val episodeItem = data.episode ?: run {
                        setMainViewVisible(false)
                        rechargePageHolder?.dismiss()
                        ivCover.visibility = View.GONE
                        return
                    }
                   val unLockVO =  episodeItem.appUnLockVO
                    // Short coins (isEnough false) with no pay config leave nothing to buy or
                    // show, so the page is blanked like a missing episode. Missing unlock data or
                    // enough coins carry on.
                    if(unLockVO != null && !unLockVO.isEnough && data.payConfig == null) {
                        setMainViewVisible(false)
                        rechargePageHolder?.dismiss()
                        ivCover.visibility = View.GONE
                        return
                    }


                    // 重置图片状态
                    ivCover.setImageDrawable(null)
                    ivCover.visibility = View.VISIBLE


                    // Unlock data is required past this point. Without it the cover is left
                    // visible but empty, and none of the texts, panel or tasks below are bound.
                    val appUnLockVO = episodeItem.appUnLockVO ?: return
                    val coverUrl = episodeItem.coverUrl ?: ""
                    imageLoader.pullForImageView(coverUrl, ivCover, TaggedHandler(it, 25))

                    adTask = null
                    taskHolder = null
                    autoBuyNext = false
                    val lockTip = appUnLockVO.unlockTip ?: ""
                    val styleTitle =  SpanStyle()
                    styleTitle.color = ContextCompat.getColor(
                        context(),  R.color.color_8AFFFFFF
                    )
                    styleTitle.style = 3
                    styleTitle.size = getDimension(R.dimen.dimen_14_in_375).toInt()
                    it.unlockTipTv.text = com.facebook.appevents.cloudbridge.c_2.o(lockTip, styleTitle)

                    // Built as prefix, a space, the coins text, " | ", then the bonus text.
                    // StringFormat places each amount into its unit string, and a null coinStr or
                    // bonusStr goes in as an empty amount.
                    it.balanceTv.text = with(SpannableStringBuilder()) {
                        append(getString(R.string.recharge_text_prefix))
                        append(" ")
                        append(
                            StringFormat.format(
                                getString(R.string.v2_unit_coins),
                                null,
                                appUnLockVO.coinStr ?: ""
                            )
                        )
                        append(" | ")
                        append(
                            StringFormat.format(
                                getString(R.string.v2_unit_bonus),
                                null,
                                appUnLockVO.bonusStr ?: ""
                            )
                        )
                    }


                    // pageData and payConfig are always updated on the panel. The router,
                    // strategies, texts and lists are refilled only for a non-null payConfig.
                    rechargePageHolder?.let {
                        rechargePageHolder ->
                        rechargePageHolder.pageData = data
                        val payPageConfigVo = data.payConfig
                        rechargePageHolder.payConfig = payPageConfigVo
                        payPageConfigVo?.let {
                            rechargePageHolder.actionRouter = ActionRouter(payPageConfigVo)


                            // Read back through the panel's pageData, which was just set to data,
                            // so this is the same unlock data as the page's own.
                            val appUnLockVO = rechargePageHolder.pageData?.episode?.appUnLockVO
                            // Both panel strategies are cleared before at most one of them is
                            // rebuilt for the current resourceType.
                            rechargePageHolder.adStrategy = null
                            rechargePageHolder.browserTask = null
                                val layoutBinding =  rechargePageHolder.layoutBinding
                                val ll = layoutBinding.watchAdParentBig
                                if (appUnLockVO == null) {
                                    ll.visibility = View.GONE
                                } else {
                                    ll.visibility = View.VISIBLE
                                    // 设置奖励描述
                                    var rewardText: CharSequence = ""
                                    val drawable = when (appUnLockVO.resourceType) {
                                        2 -> {
                                            // 处理观看奖励描述
                                            getDrawable(R.drawable.ic_gold)
                                        }

                                        3 -> {
                                            // 处理观察任务奖励描述
                                            getDrawable(R.drawable.ic_diamond)
                                        }

                                        else -> null
                                    }

                                    // There are three cases. With no icon (a type other than 2 or
                                    // 3), watchCountDesc stays plain text. An empty description
                                    // gives empty text. Otherwise the gold or diamond icon is put
                                    // in at position 0, sized 16 by 16 units, and a null result
                                    // from the span helper also gives empty text.
                                    rewardText = if (drawable == null) appUnLockVO.watchCountDesc else if (appUnLockVO.watchCountDesc.isEmpty()) "" else {
                                        val dim = (getDimension(R.dimen.dimen_16_in_375)).toInt()

                                        val bounds = Rect(
                                            0, 0,
                                            dim, dim
                                        )

                                        applyDrawableSpan(
                                            appUnLockVO.watchCountDesc,
                                            0,
                                            drawable,
                                            bounds,
                                            false,
                                            true
                                        ) ?: ""
                                    }


                                    layoutBinding.bigTitleTv.text = rewardText

                                    layoutBinding.bigSubTitleTv.text = appUnLockVO.unlockCountDesc
                                    var unlockVisible = false
                                    // A missing unlock-count line hides the subtitle and sets the
                                    // title to the 14-unit size, so the title alone fills the
                                    // block.
                                    if (appUnLockVO.unlockCountDesc.isNotEmpty()) {
                                        unlockVisible = true
                                    } else {
                                        layoutBinding.bigTitleTv.setTextSize(
                                            COMPLEX_UNIT_PX,
                                            getDimension(R.dimen.dimen_14_in_375)
                                        )
                                    }
                                    layoutBinding.bigSubTitleTv.visibility = if (unlockVisible) View.VISIBLE else View.GONE

                                    // Panel strategies take the panel's elementId and the pay
                                    // config's strategyId, which is empty when missing. Type 2
                                    // also shows the watch-ad icon and type 3 hides it. Any other
                                    // type hides the whole ad block, although its texts were
                                    // already filled.
                                    when (appUnLockVO.resourceType) {
                                        2 -> {

                                            rechargePageHolder.adStrategy = toUnlockStrategy(
                                                appUnLockVO,
                                                rechargePageHolder.elementId,
                                                rechargePageHolder.pageData?.payConfig?.strategyId
                                                    ?: "",
                                                0
                                            )
                                            layoutBinding.bigWatchAdIv.visibility = View.VISIBLE
                                        }

                                        3 -> {

                                            rechargePageHolder.browserTask = BrowserTask(
                                                appUnLockVO,
                                                rechargePageHolder.elementId,
                                                rechargePageHolder.pageData?.payConfig?.strategyId
                                                    ?: "",
                                                0
                                            )
                                            layoutBinding.bigWatchAdIv.visibility = View.GONE
                                        }

                                        else -> {
                                            // 其他类型，隐藏
                                            ll.visibility = View.GONE
                                        }
                                    }

                                    // The hot tag shows only when the ad block stayed visible
                                    // after the type check and a tag name exists.
                                    if (ll.visibility == View.VISIBLE && appUnLockVO.tagName.isNotEmpty()) {
                                        layoutBinding.freeHotTv.text = appUnLockVO.tagName
                                        layoutBinding.freeHotTv.visibility = View.VISIBLE
                                        layoutBinding.bgHot.visibility = View.VISIBLE
                                    } else {
                                        layoutBinding.freeHotTv.visibility = View.GONE
                                        layoutBinding.bgHot.visibility = View.GONE
                                    }

                                    // The pay list is capped at getScreenSize()[1] minus 418 units
                                    // while the ad block shows, and minus 264 units when it is
                                    // hidden. The list is therefore 154 units shorter whenever the
                                    // block is present.
                                    if (ll.visibility == View.VISIBLE) {//广告显示
                                        layoutBinding.rechargeList.maxHeight = com.facebook.appevents.i.getScreenSize()[1] - getDimension(R.dimen.dimen_418_in_375).toInt()
                                    } else {
                                        layoutBinding.rechargeList.maxHeight = com.facebook.appevents.i.getScreenSize()[1] - getDimension(R.dimen.dimen_264_in_375).toInt()
                                    }
                                }

                                //顶部tips
                                val hasBalance = payPageConfigVo.balancePrompt.isNotEmpty()
                                // The top tip appears only for a non-empty balancePrompt, styled
                                // in color_ffd508.
                                layoutBinding.titleTv.visibility = if (hasBalance) View.VISIBLE else View.GONE
                                if (hasBalance) {
                                    layoutBinding.titleTv.text = com.facebook.appevents.cloudbridge.c_2.o(
                                        payPageConfigVo.balancePrompt,
                                        SpanStyle().apply {
                                            this.color = ContextCompat.getColor(
                                                rechargePageHolder.activity,
                                                R.color.color_ffd508
                                            )
                                            this.style = 3
                                        }
                                    )
                                }

                                // The first pay item is the one bound as selected, after the whole
                                // list is submitted. An empty list passes null to bindPayItem.
                                val bestValue = payPageConfigVo.payInfoList.firstOrNull()
                                rechargePageHolder.payAdapter.submitList(payPageConfigVo.payInfoList)



                                // The pay-way list shows when at least one item has a code other
                                // than 12. A list made only of code-12 items, or a null list,
                                // hides it.
                                layoutBinding.payWayList.visibility = if (payPageConfigVo.payInfoList?.any { it.code != 12 }==true) View.VISIBLE else View.GONE

                                rechargePageHolder.bindPayItem(bestValue)
                        }
                    }

                    val unlockStrategy = appUnLockVO.watchCountDesc
                    var watchText: CharSequence? = unlockStrategy
                    // The free-unlock button needs showFreeUnlock, canfreeUnlock and a non-empty
                    // watchCountDesc all at once. Failing any of them hides it.
                    if ( appUnLockVO.showFreeUnlock && appUnLockVO.canfreeUnlock && watchText != null && unlockStrategy.isNotEmpty()
                    ) {

                        if (unlockStrategy.isEmpty()) {
                            it.watchAdToUnlockTv.visibility = View.GONE
                        } else {
                            val drawable = when (appUnLockVO.resourceType) {
                                2 -> {
                                    // 处理观看奖励描述
                                    getDrawable(R.drawable.ic_gold)
                                }

                                3 -> {
                                    // 处理观察任务奖励描述
                                    getDrawable(R.drawable.ic_diamond)
                                }

                                else -> null
                            }

                            // The button's own tasks are built with empty element and strategy
                            // ids, unlike the panel's. These are the tasks that onClick,
                            // showUnlockAd and unbindEvents use.
                            when (appUnLockVO.resourceType) {
                                2 -> {

                                    adTask = toUnlockStrategy(
                                        appUnLockVO,
                                        "",
                                        "",
                                        0
                                    )
                                }

                                3 -> {

                                    taskHolder = BrowserTask(
                                        appUnLockVO, "", "", 0
                                    )
                                }

                                else -> {
                                    //不处理
                                }
                            }

                            // The button icon is 12 by 12 units, smaller than the panel's 16, and
                            // is placed at position 0 like the panel's.
                            if (drawable != null) {
                                val dim = (getDimension(R.dimen.dimen_12_in_375)).toInt()
                                val bounds = Rect(
                                    0, 0,
                                    dim, dim
                                )
                                watchText = applyDrawableSpan(
                                    watchText,
                                    0,
                                    drawable,
                                    bounds,
                                    false,
                                    true
                                )
                            }

                            // The button text is the watch description in style 1, followed on a
                            // second line by the unlock count in color_000000_20 at 10 units when
                            // that count text is not empty.
                            val spannable = SpannableStringBuilder().apply {
                                append(
                                    applyTextStyle(
                                        watchText, null, SpanStyle().apply {
                                            style = 1
                                        })
                                )
                                val unlockCountDesc = appUnLockVO.unlockCountDesc
                                if (unlockCountDesc.isNotEmpty()) {
                                    append("\n")
                                    append(
                                        applyTextStyle(unlockCountDesc, null, SpanStyle().apply {
                                            color = ContextCompat.getColor(
                                                context(),
                                                R.color.color_000000_20
                                            )
                                            size =
                                                getDimension(R.dimen.dimen_10_in_375).toInt()
                                        })
                                    )
                                }
                            }
                            it.watchAdToUnlockTv.text = spannable
                            it.watchAdToUnlockTv.visibility = View.VISIBLE

                        }

                    } else {
                        it.watchAdToUnlockTv.visibility = View.GONE
                    }

                    // Same hot-tag rule as the panel's, but keyed to the button's visibility.
                    if (it.watchAdToUnlockTv.visibility == View.VISIBLE && appUnLockVO.tagName.isNotEmpty()) {
                        it.freeHotTv.text = appUnLockVO.tagName
                        it.freeHotTv.visibility = View.VISIBLE
                        it.bgHot.visibility = View.VISIBLE
                    } else {
                        it.freeHotTv.visibility = View.GONE
                        it.bgHot.visibility = View.GONE
                    }
                    // With no pay config the main view is shown and only the free-unlock path
                    // remains. With a config the panel opens, and showUnlockPanel shows the main
                    // view instead for PayPageConfigVo.EMPTY.
                    if (data.payConfig == null) {
                        setMainViewVisible(true)
                    } else {
                        showUnlockPanel()
                    }

                    // 如果存在广告，初始化广告
                    adTask?.let {
                        // Posted to EventBus to run when idle rather than during the bind. Only a
                        // type 2 button task is posted this way.
                        EventBus.postIdle(HolderRunnable(it, 1))
                    }

            }


    }

    /**
     * Pauses a playing player, then hides it at once without any transition.
     */
    override fun hidePlayer(
        playerView: VideoPlayerView,
        practical: Boolean,
        anim: Boolean
    ) {
        if (playerView.isPlaying()) {
            playerView.pause()
        }
        playerView.visibility = View.GONE
    }


    /**
     * Needs page data, a series id, an episode id, a live activity and a strategy. If any of them
     * is missing it returns silently and no ad is shown. Otherwise AdActionHelper gets the
     * strategy with a WatchTaskReportCallBack that carries the activity reference, both ids and
     * the caller's callback.
     */
    fun startAdTask(
        holder: AdStrategy?,
        callbackRef: WeakReference<FragmentActivity>,
        adCallback: AdCallbackWrapper
    ) {
        val pageData = data as VideoPageData? ?: return
        val seriesId = pageData.series?.seriesId?.toString() ?: return
        val episodeId = pageData.episodeItem?.episId?.toString() ?: return
        val activity = callbackRef.get() ?: return
        AdActionHelper.showAd(activity, holder ?: return, WatchTaskReportCallBack(callbackRef, seriesId, episodeId, adCallback))
    }

    /**
     * Opens the panel under one delayed transition: a 500 ms Slide on the panel and a 2000 ms Fade
     * on the main view. It returns early when there is no binding, the panel already shows,
     * payConfig is null, or there is no holder. An EMPTY config restores the main view instead of
     * opening the panel.
     */
    fun showUnlockPanel() {
        val binding = this.binding ?: return

        if (rechargePageHolder?.isShowing() == true) {
            return
        }

        // Requires bound data, because a null data makes this cast throw.
        val pageData = data as VideoPageData

        // EMPTY is tested before null, so a page whose config is the EMPTY marker gets its main
        // view back and no panel.
        if (pageData.payConfig == PayPageConfigVo.EMPTY) {
            setMainViewVisible(true)
            return
        }
        if (pageData.payConfig == null) {
            return
        }
        val holder = rechargePageHolder

        if (holder == null) {
            return
        }
        // 如果已经显示，不再重复执行动画
        if (holder.isShowing()) {
            return
        }


        // 500 ms for the slide, and four times that, 2000 ms, for the fade.
        val animTime = 500L

        val animation = Slide().also {
            it.duration = animTime
            it.addTarget(binding.pageRechargeLayout.root)
        }

        val animation2 = Fade().also {
            it.duration = animTime*4
            it.addTarget(binding.mainView)
        }

        val transitionSet = TransitionSet().also {
            it.addTransition(animation2)
            it.addTransition(animation)
        }

        // The transition has to begin before the visibility changes below, because those changes
        // are what it animates.
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)

        // 立即设置最终状态，无需等待动画结束
        setMainViewVisible(false)
        rechargePageHolder?.let { rechargePage ->
            val layoutBinding = rechargePage.layoutBinding

            // 确保显示状态
            layoutBinding.root.visibility = View.VISIBLE
            rechargePage.bgView.visibility = View.VISIBLE

            // The holder is handed to EventBus with the panel root and kind 2, after the panel and
            // its background are already marked visible.
            EventBus.post(layoutBinding.root, HolderRunnable(rechargePage, 2))
        }
    }


    /**
     * Keeps the main view and the right menu in the same state. With no binding nothing changes.
     */
    fun setMainViewVisible(visible: Boolean) {
        val binding = this.binding ?: return
        val isVisible = if (visible) View.VISIBLE else View.GONE

        // 同时控制主要视图的可见性，减少重复调用
        binding.mainView.visibility = isVisible
        binding.rightMenuLayout.apply { root.visibility = isVisible }
    }

    /**
     * 隐藏解锁面板
     */
    fun hideUnlockPanel(isNeedGesture: Boolean) {

        // The main view is shown first, then a Slide on the panel root begins before dismiss, so
        // the dismissal is animated. With isNeedGesture, the player's playback state gets this
        // page and false for its exit dialogs. Any exception, including a failed cast of null
        // data, is logged and not rethrown.
        try {
            // 立即设置主要视图可见性，不等待动画
            setMainViewVisible(true)

            // 确保绑定存在后再执行动画
            binding?.let { bind ->
                val animation = Slide().apply {
                    addTarget(bind.pageRechargeLayout.root)
                }

                // 执行动画
                TransitionManager.beginDelayedTransition(bind.root, animation)
            }

            rechargePageHolder?.dismiss()

            if (isNeedGesture) {
                val pageData = data as VideoPageData
                callback.viewHolderRef.get()
                    ?.playbackStateHolder?.value?.showExitDialogs(pageData, false)
            }


        } catch (e: Exception) {
            Logger.log(5, e)
        }
    }



    /**
     * On unbind, both button tasks go to AdShareUtils.trackViewExposure with the item view, and
     * either task may be null.
     */
    override fun unbindEvents() {
        AdShareUtils.trackViewExposure(
            this.getItemView(),
            adTask
        )
        AdShareUtils.trackViewExposure(
            this.getItemView(),
            taskHolder
        )
    }

     /**
      * Selecting passes the episode index to the player's onGoldUpdated. Deselecting goes through
      * checkExtraTaskReward, which either shows the extra-reward dialog or runs the holder
      * runnable straight away.
      */
     fun setAutoBuyNext(isSelect: Boolean) {
        if (isSelect) {
            callback.viewHolderRef.get()
                ?.onGoldUpdated((data as VideoPageData?)?.episodeItem?.episIndex)
        } else {
            checkExtraTaskReward(HolderRunnable(this, 0))
        }
    }

    /**
     * Pages that were never selected leave the stored value untouched.
     */
    override fun onPageHidden() {
        //关闭页面时，保存自动设置状态
        if (shown) saveAutoBuySetting()
    }

    /**
     * Either runs refreshCallback at once or shows a dialog that carries it. It runs at once when
     * there is no extra task, no series or episode id, or no FragmentActivity behind the view.
     * Otherwise it closes the panel, hides the main view and shows the dialog under the tag
     * "unlock_extra_TAG".
     */
    fun checkExtraTaskReward(refreshCallback: Runnable) {
        val halfScreenAdsUnlockExtraReward =
            (data as VideoPageData?)?.episode?.appUnLockVO?.halfScreenAdsUnlockExtraReward

        if (halfScreenAdsUnlockExtraReward == null || !halfScreenAdsUnlockExtraReward.hasExtraTask()) {
            refreshCallback.run()
            return
        }
        val seriesId = (data as VideoPageData?)?.seriesId ?: ""
        // This cast has no null check. It is reached only when the reward read above came from
        // non-null data.
        val episodeId = (data as VideoPageData).episode?.episId?.toString() ?: ""
        val context = com.facebook.appevents.g_2.getActivityFromView(
            binding?.root
        )

        val activity = context as? FragmentActivity
        if (seriesId.isEmpty() || episodeId.isEmpty() || activity == null || !halfScreenAdsUnlockExtraReward.hasExtraTask()) {
            refreshCallback.run()
            return
        }

        // Passing false skips the exit-dialog step. setMainViewVisible(false) then undoes the main
        // view that hideUnlockPanel had just shown, so the dialog opens over a bare page.
        hideUnlockPanel(false)
        setMainViewVisible(false)
        val showTaskRewardData = AdUnlockInfo(
            halfScreenAdsUnlockExtraReward,
            data as VideoPageData,
            seriesId,
            episodeId,
        )

        DialogFragmentHelper.show(
            activity,
            DispatchHandler(29, showTaskRewardData, refreshCallback),
            "unlock_extra_TAG"
        )
    }

    /**
     * Base handling runs first. Then the pay, pay-text and customer-service clicks unlock directly
     * or open the panel, while the watch-ad button starts the browse task (type 3) or the ad (type
     * 2).
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        val pageData = data as VideoPageData? ?: return

        when (v.id) {
            R.id.btn_pay_text,
            R.id.btn_pay,
            R.id.unlock_tv -> {
                val episode = pageData.episode
                // Only an isEnough that is exactly true unlocks. False, or missing unlock data,
                // opens the panel.
                if (episode?.appUnLockVO?.isEnough == true) {
                    // 金币足够，开始解锁
                   this.saveAutoBuySetting()
                    callback.viewHolderRef.get()?.mVideoViewModel?.onUnlockClick(pageData)
                } else {
                    showUnlockPanel()
                }
            }

            R.id.watch_ad_to_unlock_tv -> {
                // 获取Activity上下文
                val activity = com.facebook.appevents.g_2.getActivityFromView(v)
                // Without a FragmentActivity behind the view, the click does nothing.
                if (activity !is FragmentActivity) return


                // 创建弱引用
                val activityRef = WeakReference<FragmentActivity>(activity)
                // Both callbacks get the holder only through this weak reference.
                val adCallbackWrapper = WeakReference<VideoRechargeViewHolder>(this)

                // 获取剧集信息
                val appUnLockVO = pageData.episode?.appUnLockVO ?: return

                // 获取剧集ID
                val seriesId = pageData.series?.seriesId?.toString() ?: return
                val episodeId = pageData.episode?.episId?.toString() ?: return

                // 根据奖励类型处理
                when (appUnLockVO.resourceType) {
                    3 -> {
                        // 浏览任务
                        val taskHolder = taskHolder ?: return
                        val adCallback = TaskCallbackWrapper(activityRef,adCallbackWrapper, pageData)
                        AdvertiseHelper.showBrowseTask(
                            activity, taskHolder,
                            TaskRewardCallback(activityRef, seriesId, episodeId, adCallback)
                        )
                    }

                    2 -> {
                        // 获取金币广告任务信息
                        val adTask = adTask ?: return
                        // Marked as user-triggered with retries from zero. showUnlockAd only
                        // resets the retries.
                        adTask.isUserTriggered = true
                        adTask.retryCount = 0
                        // 创建统一的回调
                        val adCallback = AdCallbackWrapper(adCallbackWrapper)
                        startAdTask(adTask, activityRef, adCallback)
                    }
                }
            }
        }
    }

    /**
     * Writes the box's selection under "setting_fv_key_auto_buy_next" in the "setting" store.
     * Without a binding nothing is written.
     */
    fun saveAutoBuySetting() {
       binding?.autoBuyTv?.let {
           val autoNext: Boolean = it.isSelected
           // 保存自动购买状态
           KeyValueStore.getStore("setting")
               .putBoolean("setting_fv_key_auto_buy_next", autoNext)
           val episIndex = (data as VideoPageData?)?.episodeItem?.episIndex
           val viewHolder = callback.viewHolderRef.get()
       }

    }

    companion object {
        /**
         * Static entry that passes the holder's page data to the player's view model through
         * onPageData. Null data makes the cast throw, and a player that is gone skips the call.
         */
        @JvmStatic
        fun dispatchVideoData(holder: VideoRechargeViewHolder){
            val pageData = holder.data as VideoPageData
            holder.callback.viewHolderRef.get()?.mVideoViewModel?.onPageData(
                pageData
            )
        }
    }
}

/** The player's name for what hears how the page's unlock ad was reported (AdCallbackWrapper kind 3). */
typealias UnlockAdCallback = AdCallbackWrapper
