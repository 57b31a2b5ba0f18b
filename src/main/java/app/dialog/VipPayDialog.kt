/*
 * Shows a pay sheet for a series, built from a TipSubData: its cover, the pay ways from the page
 * config, and the shop items built for the selected pay way. bindViews must run before bindData,
 * because bindData works through the binding, the pay way adapter and the list controller that
 * bindViews creates. bindData keeps an ActionRouter for the config and calls refreshPayWays with
 * the first pay info; refreshPayWays can be called again to rebuild the rows for another pay way.
 * The close button either offers a retention dialog once, for an item with a retention config, or
 * closes the sheet. launchSubscribePay passes a chosen item to the player's activity and then
 * closes the sheet.
 */
package app.dialog

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import app.callback.AdCallbackWrapper
import app.callback.DispatchHandler
import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import expose.RecyclerViewExposeHelper as ViewHelper
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.LayoutTipSubBinding
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.pay.PayResultCheck
import com.fenlevel.shop.PayListController
import com.fenlevel.shop.PayWayAdapter
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.VideoRechargeWrapperData
import com.fenlevel.video.adapter.VideoPageData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.lang.ref.WeakReference

import pay.PaySource
import app.task.dispatch.AnalyticsTracker

class VipPayDialog(activity: FragmentActivity, private val playerRef: VideoActivityCallbacks?) :
    DialogViewStubHolder(activity, R.layout.layout_tip_sub), View.OnClickListener {
    /**
     * Sent to the tracker in onShow and returned by reportSource.
     */
    val pageId = "210054"
    var binding: LayoutTipSubBinding? = null

    private var payWayAdapter: PayWayAdapter? = null
    private var payListController: PayListController? = null

    /**
     * Set in bindData; until then, reportInfo and the onShow tracking see null.
     */
    private var payPageDialog: ActionRouter? = null

    /** Told of each product row as it shows (PayListController's host, DispatchHandler 8); nothing sets it here. */
    var shopListener: ShopRowListener? = null

    fun interface ShopRowListener {
        fun onItemBound(item: ShopItemData)
    }

    /** The page and the pay source that its shop rows report under (as its exposure does). */
    val reportSource: String get() = pageId
    val reportInfo: ActionRouter? get() = payPageDialog
    val payInfoAdapter: PayWayAdapter? get() = payWayAdapter

    /**
     * Null when the dialog's context is not a FragmentActivity.
     */
    fun getActivity(): FragmentActivity? = context as? FragmentActivity

    /**
     * Set once the retention dialog has been offered and never reset here, so a later close tap
     * closes the sheet instead.
     */
    private var rechargePending = false

    fun refreshPayWays(selPayWay: PayInfoList?) {
        // Returns without changes while no TipSubData is bound.
        val data = data as TipSubData? ?: return
        val payConfig = data.payConfig
        val items = payConfig.payItems
        val shopItemList = ArrayList<ShopItemData>()
        // The items and vipItems lists of each pay item are passed, with the selected pay way, to
        // the row builders when they are non-empty, and the results are appended in pay item
        // order.
        items?.forEach { item ->
            if (item.items.isNotEmpty()) {
                shopItemList.addAll(com.facebook.appevents.i.buildRechargeItems(item.items, selPayWay))
            }
            if (item.vipItems.isNotEmpty()) {
                shopItemList.addAll(com.facebook.appevents.i.buildSubscriptItems(item.vipItems, selPayWay))
            }
        }

        // The pay way list receives the new selection and is fully redrawn before the product rows
        // change.
        payWayAdapter?.apply {
            setPayInfo(selPayWay)
            notifyDataSetChanged()
        }

        shopItemList.run {
            // With exactly one product row, its default selection is cleared; with two or more
            // rows, the defaults stay as built. For example, one recharge item marked as default
            // ends up unmarked.
            if (this.size == 1) {
                forEach {
                    if (it.isDefaultSelected()) {
                        it.defaultSelected = false
                    }
                }
            }
        }
        // Passes the rebuilt rows to the list controller, with null for both other arguments.
        payListController?.updateItems(shopItemList, null, null)
    }

    override fun bindData(view: View?, data: Any?) {
        val data = data as TipSubData? ?: return
        val payConfig = data.payConfig
        // A new router is made on every bind from this config; reportInfo and the onShow tracking
        // read it.
        payPageDialog = ActionRouter(payConfig)

        binding?.apply {
            val drawablePullover = AbstractDecoder.getDrawablePullover()
            drawablePullover.pullForImageView(data.data.coverUrl, 0, cover)

            val payInfos = payConfig.payInfoList
            // Null when the pay info list is empty, so the rows are then built with no selected
            // pay way.
            val firstPayInfo = payInfos.firstOrNull()
            payWayAdapter?.setItems(payInfos)

            // The bottom panel and the pay way list both follow the same check on the pay info
            // list.
            panelBottom.isVisible = com.facebook.appevents.g_2.hasPendingPayInfo(payInfos)
            payWayListParent.isVisible = com.facebook.appevents.g_2.hasPendingPayInfo(payInfos)

            refreshPayWays(firstPayInfo)
        }
    }

    override fun onShow() {
        AnalyticsTracker.track(context, pageId, payPageDialog, null, true)
        // Runs an exposure check on the item rows once the dialog is showing.
        ViewHelper.checkExpose(binding?.items, false)
    }

    override fun onClick(v: View) {
        val id = v.id
        // When tryAcquire refuses this view id with 800, the click is only tracked and otherwise
        // ignored.
        if (!com.facebook.appevents.i.tryAcquire(id, 800)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (id) {
            R.id.close -> {
                // Selected item first, else the default-selected one, else the first item
                val controller = payListController
                var data: ShopItemData? = null
                if (controller != null) {
                    data = controller.adapter().dataList?.getOrNull(0)
                    if (data == null) {
                        data = controller.adapter().itemList.firstOrNull { it.isDefaultSelected() }
                            ?: controller.adapter().getItem(0)
                    }
                }
                // The retention dialog is offered only if none has been offered yet and the chosen
                // item has a retention config; otherwise the sheet closes. For example, a first
                // tap on such an item opens the retention dialog and a second tap closes the
                // sheet.
                if (!rechargePending && data?.retentionConfig != null) {
                    val weakRef = WeakReference<VipPayDialog>(this)
                    // The first entry in the pay way adapter's data list, or null.
                    val selectedPayInfo = payWayAdapter?.dataList?.getOrNull(0)
                    val activity = com.facebook.appevents.g_2.getActivityFromView(view)
                    // A code 9 handler holding a weak reference to this dialog and the chosen
                    // item.
                    val callback = DispatchHandler(9, weakRef, data)
                    val config = data.retentionConfig
                    // Read again into a local, because a property of another class cannot be
                    // smart-cast from the check above.
                    if (config != null) {
                        DialogFragmentHelper.show(
                            activity,
                            com.facebook.applinks.b(5, data, selectedPayInfo, callback, config),
                            "RechargeRemainDialog"
                        )
                    }
                    // The flag is set even if the re-read config was null, so every later tap
                    // closes the sheet.
                    rechargePending = true
                } else {
                    close()
                }
            }
        }

        // Only clicks that pass the tryAcquire check reach this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun bindViews(view: View) {
        val reference = WeakReference(this)
        // Built before the binding so that the list controller created inside apply can take it.
        val dismissAction = DispatchHandler(8, reference, this)
        binding = LayoutTipSubBinding.bind(view).apply {
            val colorInt = ContextCompat.getColor(context, R.color.text_color2)
            val drawable = DrawableUtils.tintDrawable(
                ResourceUtils.getDrawable(R.drawable.back_dark),
                colorInt
            )
            close.setImageDrawable(drawable)
            close.setOnClickListener(this@VipPayDialog)

            // This controller must exist before bindData, because refreshPayWays updates the rows
            // only through it.
            payListController = PayListController(items, dismissAction)

            run {
                // Each string is parsed with Color.parseColor; a malformed entry throws
                // IllegalArgumentException and a null entry fails the !!.
                val colors =
                    context.resources.getStringArray(R.array.buttom_sub_text).map { color ->
                        Color.parseColor(color!!)
                    }.toIntArray()
                titleText.setColors(colors)
            }
            run {
                val btnColor = ContextCompat.getColor(context, R.color.bg_color2)
                val backDrawable = DrawableUtils.createRoundRectDrawable(btnColor, 0, 0, 0)
                val dimension = ResourceUtils.getDimension(R.dimen.text_size_37px)
                // 顶部圆角
                val array = floatArrayOf(
                    dimension,
                    dimension,
                    dimension,
                    dimension,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f
                )
                // The array goes through mirrorCornerRadii before the drawable takes it as its
                // corner radii.
                DrawableUtils.mirrorCornerRadii(array)
                backDrawable.cornerRadii = array
                bg.background = backDrawable
            }
            val spaceLineSize = ResourceUtils.getDimension(R.dimen.item_line_space2).toInt()
            // Created with a null second argument; bindData fills its items and refreshPayWays
            // sets its selection.
            val adapter = PayWayAdapter(context, null)
            val decoration = SimpleHGapItemDecorator(spaceLineSize, spaceLineSize, spaceLineSize)
            payWayList.addItemDecoration(decoration)
            payWayList.adapter = adapter
            payWayAdapter = adapter
            // The adapter's callback uses code 1 and the same weak reference to this dialog.
            adapter.setCallback(AdCallbackWrapper(1, reference))
        }
    }

    companion object {
        @JvmStatic
        fun launchSubscribePay(
            dialog: VipPayDialog,
            selectedItem: ShopItemData,
            selectedPayWay: PayInfoList?,
            payStrategy: PaySource
        ) {
            // If no player reference is held, or the player has been collected, nothing is sent,
            // but the dialog still closes.
            val player = dialog.playerRef?.viewHolderRef?.get()
            if (player != null) {
                val playerActivity = player.activity
                // A holder whose data is not a VideoPageData throws here; a null holder or null
                // data passes null along.
                val data = player.currentHolder?.data as VideoPageData?
                playerActivity.handleRechargeData(
                    VideoRechargeWrapperData(
                        data,
                        PayResultCheck.PayCheckType.SUB_VIP,
                        selectedItem,
                        selPayWay = selectedPayWay,
                        payStrategy = payStrategy
                    )
                )
            }

            // Closes in every case, after the recharge request whenever there is a player.
            dialog.close()
        }
    }
}
