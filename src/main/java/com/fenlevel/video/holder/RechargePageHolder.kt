/*
 * Drives a recharge panel shown over the video player. It styles the panel once at construction,
 * rebuilds the purchase list from the stored pay-page config whenever a pay-info list arrives, and
 * starts an ad or browse-task unlock when the ad button is tapped. Callers must set payConfig
 * before refreshPayList and episodeItem before a tap, because each method reads that field and
 * does nothing without it. onExposed reports the ad, task and operation-position exposures and
 * attaches the top-image layout listener; hide detaches it again and cancels the highlight helper.
 */
package com.fenlevel.video.holder

import app.ads3.AdShareUtils
import analytics.Exposable
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import android.animation.ObjectAnimator
import app.callback2.RefreshCallback
import com.tormelin.common.HolderAction
import com.tormelin.widgets.RecyclerViewScrollExposeCallBack
import com.fenlevel.R
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.common.LayoutVisibilityListener
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.PageRechargeLayoutBinding
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.network.data.AppUnLockVO
import com.fenlevel.network.data.PagePayItem
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.PayPageConfigVo
import com.fenlevel.search.SearchFactory as HighLightInitializer
import com.fenlevel.shop.PayListHelper
import com.fenlevel.shop.PayWayAdapter
import com.fenlevel.shop.ShopItemData
import com.fenlevel.task.BrowserTask
import com.fenlevel.task.TaskRewardCallback
import com.fenlevel.task.WatchTaskReportCallBack
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import expose.RecyclerViewExposeHelper as ViewIds
import java.lang.ref.WeakReference
import kotlinx.coroutines.E0_2
import listener.PayItemClickListener
import payway.PayWayClickListener
import app.startup.ResourceUtils
import storeitem.OutlineProvider
import app.task.dispatch.AnalyticsTracker
import app.ui.DrawableUtils

class RechargePageHolder(
    val context: Activity,
    val bgView: View,
    layout: PageRechargeLayoutBinding,
    val callBack: RefreshCallback,
    videoRechargeEvent: VideoPlayerActivity
) : View.OnClickListener, Exposable {

    val binding: PageRechargeLayoutBinding = layout

    val playerActivity: VideoPlayerActivity = videoRechargeEvent

    /**
     * Fixed scene id passed to the operation-position report in onExposed.
     */
    val sceneId: String = "200900"

    val selfReference = WeakReference(this)

    /** The player's pager adapter, held weakly: the unlock-progress dialog tells it that it shows and hides. */
    val adapterHolder: com.fenlevel.task.TaskRef
        get() = com.fenlevel.task.TaskRef(WeakReference(playerActivity.playbackController?.getAdapter()))

    val imageReference = WeakReference(layout.ivTop)

    /**
     * Added to ivTop's global-layout listeners in onExposed and removed in hide.
     */
    val layoutListener = LayoutVisibilityListener(this, 1)

    /**
     * The current episode: onClick reads its series id, episode id and unlock info from it, and
     * refreshPayList passes it to the list binder.
     */
    var episodeItem: VideoPageData? = null

    val payListHelper = PayListHelper(layout.rechargeList, PayItemClickListener(this, 26))
    val payWayAdapter = PayWayAdapter(context, null)

    /**
     * refreshPayList returns without binding anything while this is null.
     */
    var payConfig: PayPageConfigVo? = null
    var dialog: ActionRouter? = null

    /**
     * onClick uses zoneAction for resourceType 2 and adTask for resourceType 3, and a tap does
     * nothing when the matching one is null. onExposed passes both to exposure tracking.
     */
    var adTask: BrowserTask? = null
    var zoneAction: AdStrategy? = null

    var job: E0_2? = null

    /** The locked page's names for the panel's parts. */
    var pageData: VideoPageData?
        get() = episodeItem
        set(value) { episodeItem = value }
    var actionRouter: ActionRouter?
        get() = dialog
        set(value) { dialog = value }
    var adStrategy: AdStrategy?
        get() = zoneAction
        set(value) { zoneAction = value }
    var browserTask: BrowserTask?
        get() = adTask
        set(value) { adTask = value }
    val layoutBinding: PageRechargeLayoutBinding get() = binding
    val elementId: String get() = sceneId
    val activity: Activity get() = context
    val payAdapter: PayWayAdapter get() = payWayAdapter

    fun dismiss() = hide()

    /** The products again, for the pay way now chosen. */
    fun refresh() = bindPayItem(payWayAdapter.selectedItem)

    /** The purchase list for the pay way chosen first; none leaves it as it is. */
    fun bindPayItem(payInfo: PayInfoList?) {
        if (payInfo != null) refreshPayList(payInfo)
    }
    /**
     * Built only on first access. hide reads value, so calling hide before any other use still
     * builds the helper just to cancel it.
     */
    val countdownLazy = lazy { HighLightInitializer(this, 4)() as ObjectAnimator }

    init {
        binding.rechargeList.addOnScrollListener(RecyclerViewScrollExposeCallBack())

        val radius = ResourceUtils.getDimension(2131165858)
        val topDrawable = DrawableUtils.createRoundRectDrawable(ResourceUtils.getColor(2131100036), 0, 0, 0)
        // Only the first four entries, the top-left and top-right x/y pairs, get the radius, so
        // only the upper corners of the top block are rounded.
        DrawableUtils.setCornerRadii(topDrawable, floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
        binding.layoutTop.background = topDrawable
        binding.layoutBottom.background = DrawableUtils.createRoundRectDrawable(
            ContextCompat.getColor(context, 2131100107),
            0,
            0,
            ResourceUtils.getDimension(2131165857).toInt()
        )
        binding.btnAd.setOnClickListener(this)
        // Each string in the array resource is parsed as a color and becomes a left-to-right
        // gradient stop. Color.parseColor throws IllegalArgumentException on a malformed entry.
        binding.btnAd.background = DrawableUtils.createGradientDrawable(context.resources.getStringArray(2130903052).map {
            Color.parseColor(it)
        }.toIntArray(), GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 0)

        // Makes the button's drawing follow the outline set on the next line.
        binding.btnAd.clipToOutline = true
        binding.btnAd.outlineProvider = OutlineProvider(8)

        // The same gap value is passed for all three decorator arguments.
        val gap = ResourceUtils.getDimension(2131165724).toInt()
        binding.payWayList.addItemDecoration(SimpleHGapItemDecorator(gap, gap, gap))
        binding.payWayList.adapter = payWayAdapter
        val reference = WeakReference(this)
        // The pay-way click listener gets only a weak reference to this holder, so it does not
        // keep the holder reachable.
        payWayAdapter.setItemClickListener(PayWayClickListener(11, reference))
    }

    override fun onClick(v: View?) {
        // Every early exit uses return@handler, which leaves only the run block, so the click is
        // still tracked at the end whichever branch is taken.
        run handler@{
            if (v == null) return@handler
            when (v.id) {
                R.id.btn_ad -> {
                    // The tap goes on only when this check passes; otherwise it is ignored.
                    if (!com.facebook.appevents.i.tryAcquire(v.id, 800)) return@handler
                    val context = com.facebook.appevents.g_2.getActivityFromView(v) ?: return@handler
                    // Only a FragmentActivity host is accepted. It is then held weakly for the
                    // callbacks below.
                    if (context !is FragmentActivity) return@handler
                    val activity: WeakReference<FragmentActivity> = WeakReference(context)
                    val msg = episodeItem
                    val episodeVO = msg?.episode
                    val appUnLockVO: AppUnLockVO? = episodeVO?.appUnLockVO
                    // The episode item, its episode and the unlock info must all be present, and
                    // both ids below must be non-null, before any unlock starts.
                    if (msg == null || episodeVO == null || appUnLockVO == null) return@handler
                    val seriesId = msg.series?.seriesId?.toString() ?: return@handler
                    val episodeId = msg.episode?.episId?.toString() ?: return@handler
                    // Any resourceType other than 2 or 3 does nothing.
                    when (appUnLockVO.resourceType) {
                        2 -> {// ZoneAd
                            val zone = zoneAction ?: return@handler
                            // The report callback carries the series and episode ids that were on
                            // screen at tap time.
                            val callback = WatchTaskReportCallBack(
                                activity,
                                seriesId,
                                episodeId,
                                HolderAction(this, 28)
                            )
                            AdActionHelper.showAd(context, zone, callback)
                        }
                        3 -> {// 浏览任务
                            val task = adTask ?: return@handler
                            // Like branch 2, but the completion is handled by a
                            // TaskCompleteCallback that holds this holder and the weak activity
                            // reference.
                            val callback = TaskRewardCallback(
                                activity,
                                seriesId,
                                episodeId,
                                TaskCompleteCallback(this, activity)
                            )
                            AdvertiseHelper.showBrowseTask(
                                context,
                                task,
                                callback
                            )
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Hides both the panel and its background view, then stops the layout callbacks and the
     * highlight helper.
     */
    fun hide() {
        binding.root.visibility = View.GONE
        bgView.visibility = View.GONE
        binding.ivTop.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        (countdownLazy.value as ObjectAnimator).cancel()
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both return false.
     */
    fun isShowing(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    /**
     * Reports exposure of both unlock sources and the pay list, then reports the operation
     * position under sceneId with the current dialog.
     */
    override fun onExposed() {
        AdShareUtils.trackViewExposure(bgView, zoneAction)
        AdShareUtils.trackViewExposure(bgView, adTask)
        ViewIds.checkExpose(payListHelper.recyclerView, false)
        val sceneId = sceneId
        AnalyticsTracker.reportOperationPosition(bgView, sceneId, dialog, null, true)

        binding.ivTop.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Flattens every config pay item into one list. Each item's converted normal entries are
     * appended first, then its VIP entries, before moving to the next item, so the order is
     * A-normal, A-VIP, B-normal, and so on. Empty groups are skipped.
     */
    fun refreshPayList(msg: PayInfoList) {
        val payConfig = this.payConfig
        if (payConfig == null) return
        val source: List<PagePayItem>? = payConfig.payItems
        val dataList: MutableList<ShopItemData> = ArrayList<ShopItemData>()
        if (source != null) {
            for (item in source) {
                if (item.items.isNotEmpty()) {
                    val list = com.facebook.appevents.i.buildRechargeItems(item.items, msg)
                    dataList.addAll(list)
                }
                if (item.vipItems.isNotEmpty()) {
                    val list = com.facebook.appevents.i.buildSubscriptItems(item.vipItems, msg)
                    dataList.addAll(list)
                }
            }
        }

        val episodeItem = this.episodeItem

        // The pay-way adapter gets msg even when the config yields no items.
        payWayAdapter.setPayInfoList(msg)
        payWayAdapter.notifyDataSetChanged()

        //如果只有1个且是默认选中的,就不能取消
        if (dataList.size == 1) {
            // An empty list or a list with several entries skips this block, so every entry keeps
            // its own cancelable value.
            val item = dataList[0]
            if (item.isDefaultSelected()) {
                item.cancelable = false
            }
        }
        // The episode passed here may be null.
        payListHelper.bindData(dataList, null, episodeItem)
    }
}
