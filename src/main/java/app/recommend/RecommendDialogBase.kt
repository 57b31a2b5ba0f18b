/*
 * Base for the recommend dialogs that bind a RecommendData to a shared pay layout: a gradient
 * title, a payment-method list, a pay button with subtitle, label and countdown, and a content
 * view supplied by the subclass. bindViews runs first: it looks up the required child views,
 * builds binding, and styles the button and the list. bindData then fills the payment list and
 * picks its first entry. Through updateSelectedPay, that choice sets selectedItem and calls the
 * subclass's refreshRechargeItem. selectedItem, statData and the lazily created PayWayAdapter are
 * shared state that buildPayRequest uses to assemble a VideoRechargeWrapperData and that
 * onExposure reports against.
 */
package app.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.ParamBuilder
import app.router.TaskDispatcher
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.task.dispatch.AnalyticsTracker
import app.ui.DrawableUtils
import app.util.CommonUtils
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.tormelin.widgets.CustomCountDowView
import com.tormelin.widgets.TextViewAdapterItalic
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.DialogTalvoTecBaseLayoutBinding
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.shop.PayWayAdapter
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.VideoRechargeWrapperData

abstract class RecommendDialogBase(val activity: FragmentActivity) : DialogViewStubHolder(
    activity, R.layout.dialog_return_recommend_base_layout
) {
    /**
     * Null until bindViews runs. While it is null, methods that touch views return early or skip
     * their view work.
     */
    var binding: DialogTalvoTecBaseLayoutBinding? = null

    /**
     * Created on first use and then shared by the payment list, the selection in updateSelectedPay
     * and buildPayRequest, so all three see the same selected entries.
     */
    val payWayAdapterLazy = lazy { PayWayAdapter(context) }
    /**
     * Set by updateSelectedPay from the bound data. onExposure reports nothing while it is null,
     * and buildPayRequest maps its itemType to a check type.
     */
    var selectedItem: ShopItemData? = null
    /**
     * Built at the end of bindData from the bound data and its strategy element type. It is passed
     * as payStrategy in buildPayRequest and as the tracking parameters in onExposure.
     */
    var statData: ParamBuilder? = null

    /** The data bound to the dialog, null until bindData gets a RecommendData. */
    val requestData: RecommendData? get() = data as? RecommendData

    fun hostContext(): Context = activity

    /** The close button: the dialog goes. */
    fun onActionClick() = close()

    /**
     * Fills the pay-button area from one ShopItemData: subtitle, a two-line title, label and
     * countdown. Each part is hidden when its source value is empty or not positive, so an item
     * bound earlier leaves nothing visible behind.
     */
    fun bindCoinItem(coinItemData: ShopItemData) {
        val binding = binding ?: return

        // 获取支付按钮副标题
        val title = coinItemData.payBtnSubTitle()
        // 副标题不为空时才显示
        if (title.isNotEmpty()) {
            with(binding.payBtnSubTitle) {
                text = title
                visibility = View.VISIBLE
            }
        } else {
            // 副标题为空时隐藏 view
            binding.payBtnSubTitle.visibility = View.GONE
        }

        val coinItemTitle = coinItemData.itemTitle()
        // When detailTitle is empty, the subscription's original title is used instead, or an
        // empty string when there is no subscription item.
        var coinItemDetailTitle = coinItemData.detailTitle
        if (coinItemDetailTitle.isEmpty()) {
            coinItemDetailTitle = coinItemData.subscriptItem?.oriTitle ?: ""
        }
        // Example: itemTitle "A" and detail "B" give "A\nB", with B struck through, smaller and in
        // the up color. With an empty itemTitle and a non-empty detail, the text starts with the
        // newline.
        val spannableTitle = SpannableStringBuilder()

        if (coinItemTitle.isNotEmpty()) {
            spannableTitle.append(
                ResourceUtils.applyRegexSpans(coinItemTitle, null, SpanStyle().apply { style = 1 })
            )
        }

        val title2 = coinItemDetailTitle.toString()
        if (title2.isNotEmpty()) {
            val span2 = ResourceUtils.applyRegexSpans(
                title2, null, SpanStyle().apply {
                    color = ContextCompat.getColor(context, R.color.up)
                    absoluteSize = ResourceUtils.getDimension(R.dimen.px20).toInt()
                    strikethrough = true
                    style = 0
                }
            )
            spannableTitle.append("\n")
            spannableTitle.append(span2)
        }

        binding.payBtn.text = spannableTitle

        // 获取标签文本
        val labelText = coinItemData.labelText()
        // 标签文本不为空时才显示标签
        if (labelText.isNotEmpty()) {
            with(binding.labelView) {
                text = labelText
                visibility = View.VISIBLE
            }
        } else {
            // 标签文本为空时隐藏标签
            binding.labelView.visibility = View.GONE
        }

        val delayMillis = coinItemData.countDownTime()
        // delayMillis 大于 0 时才开始倒计时
        if (delayMillis > 0) {
            with(binding.countView) {
                start(delayMillis)
                visibility = View.VISIBLE
            }
        } else {
            // Any pending countdown callback is removed before hiding, so a countdown started for
            // an earlier item no longer runs its queued step.
            val runnable = binding.countView.countDownRunnable
            runnable?.let {
                binding.countView.removeCallbacks(it)
            }
            // 如果 delayMillis 为无效值（例如负数或者0），隐藏 CountdownView
            binding.countView.visibility = View.GONE
        }
    }

    /**
     * Open for subclasses to override. Color.parseColor throws IllegalArgumentException for any
     * entry it cannot parse. bindViews uses the result for the pay button's horizontal gradient.
     */
    open fun getGradientColors(): IntArray {
        // 定义背景渐变色数组（十六进制颜色字符串）
        val colorArr = context.resources.getStringArray(R.array.daily_welfare_gradient).map {
            Color.parseColor(it)
        }.toIntArray()
        return colorArr
    }

    abstract val contentView: ConstraintLayout

    /**
     * Called from updateSelectedPay whenever the selection is rebuilt, with the bound data and the
     * newly chosen item, which may be null.
     */
    abstract fun refreshRechargeItem(
        source: RecommendData,
        selected: ShopItemData?,
    )

    abstract fun onPay(data: VideoRechargeWrapperData)

    /**
     * Example: a selected item with itemType 1 gives SUB_VIP. No selected item, or any type other
     * than 0, 1 or 2, gives NONE. The pay way is the adapter's first selected entry, or null when
     * none is selected.
     */
    fun buildPayRequest(): VideoRechargeWrapperData {
        val payCheckType = when (selectedItem?.itemType) {
            0 -> PayCheckType.NORMAL_RECHARGE
            1 -> PayCheckType.SUB_VIP
            2 -> PayCheckType.SUB_CARD
            else -> PayCheckType.NONE
        }
        val payInfo = payWayAdapterLazy.value.selectItems.firstOrNull() as PayInfoList?
        return VideoRechargeWrapperData(
            null,
            payCheckType,
            selectedItem,
            selPayWay = payInfo,
            payStrategy = statData
        )
    }

    /**
     * Rebuilds the selected item for a payment method. The recharge item is used when present,
     * otherwise the subscription item. With neither, the list is empty and selectedItem becomes
     * null. Nothing happens when data is not a RecommendData.
     */
    fun updateSelectedPay(payInfo: PayInfoList?) {
        val data = data as? RecommendData ?: return
        val rechargeItem = data.rechargeItem()
        val rechargeItems =
            if (rechargeItem != null) {
                com.facebook.appevents.i.buildRechargeItems(arrayListOf(rechargeItem).toList(), payInfo)
            } else {
                data.subscriptItem()?.let {
                    com.facebook.appevents.i.buildSubscriptItems(arrayListOf(it).toList(), payInfo)
                } ?: emptyList()
            }

        selectedItem = rechargeItems.firstOrNull() as ShopItemData?
        payWayAdapterLazy.value.selectPay(payInfo)

        refreshRechargeItem(data, selectedItem)
    }


    /**
     * Returns early, leaving views and statData as they were, when data is not a RecommendData.
     * The page title shows pageKey drawn with the first_pay gradient colors.
     */
    override fun bindData(view: View, data: Any?) {
        val it = data as? RecommendData ?: return
        val videoScriptPayPage = pageKey

        binding?.let { binding ->
            // 设置渐变标题文本
            CommonUtils.setGradientText(
                binding.pageTitle,
                videoScriptPayPage,
                context.resources.getStringArray(R.array.first_pay_gradient).map {
                    Color.parseColor(it)
                }.toIntArray()
            )
        }

        val payInfoList = it.payInfoList()

        // The list is shown only when it has at least one entry whose code is not 12. For example,
        // a list holding only code-12 entries stays hidden, yet its first entry is still passed to
        // updateSelectedPay as the default.
        val defaultSelect = payInfoList?.firstOrNull()

        // 存在 code 不为 12 的支付方式时才显示支付方式列表
        if (payInfoList?.isNotEmpty() == true &&
            payInfoList.any {
                it.code != 12
            }
        ) {
            // 设置支付方式列表
            payWayAdapterLazy.value.items = payInfoList

            binding?.let { binding ->
                binding.payWayList.visibility = View.VISIBLE
            }
        } else {
            // 隐藏支付方式列表
            binding?.let { binding ->
                binding.payWayList.visibility = View.GONE
            }
        }
        // 默认选中主支付方式和第一档充值项
        updateSelectedPay(defaultSelect)

        // statData is assigned only after updateSelectedPay. The refreshRechargeItem call made
        // there therefore still sees the statData from any earlier bind, which is null on the
        // first one.
        val elementType = it.strategy().elementType
        this.statData = ParamBuilder(it, elementType)
    }

    /**
     * Looks up every required child first, throwing NullPointerException with the resource name if
     * one is absent. Only then does it build binding and do any styling or contentView access.
     */
    override fun bindViews(view: View) {
        // 缺少必需视图时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val close = ViewBindings.findChildViewById<ImageView>(view, 2131296600) ?: missingView(2131296600)
        val countView =
            ViewBindings.findChildViewById<CustomCountDowView>(view, 2131296659) ?: missingView(2131296659)
        val dividerView = ViewBindings.findChildViewById<View>(view, 2131296850) ?: missingView(2131296850)
        val contentContainer =
            ViewBindings.findChildViewById<FrameLayout>(view, 2131296981) ?: missingView(2131296981)
        val payBtn = ViewBindings.findChildViewById<TextView>(view, 2131297482) ?: missingView(2131297482)
        val payBtnSubTitle = ViewBindings.findChildViewById<TextView>(view, 2131297483) ?: missingView(2131297483)
        val payWayList = ViewBindings.findChildViewById<RecyclerView>(view, 2131297491) ?: missingView(2131297491)
        val labelView = ViewBindings.findChildViewById<TextView>(view, 2131297499) ?: missingView(2131297499)
        // These two images are looked up only to require their presence; they are not kept.
        ViewBindings.findChildViewById<ImageView>(view, 2131297545) ?: missingView(2131297545)
        ViewBindings.findChildViewById<ImageView>(view, 2131297546) ?: missingView(2131297546)
        val pageTitle =
            ViewBindings.findChildViewById<TextViewAdapterItalic>(view, 2131297891) ?: missingView(2131297891)

        binding = DialogTalvoTecBaseLayoutBinding(
            view as ConstraintLayout,
            close, countView, dividerView, contentContainer, payBtn,
            payBtnSubTitle, payWayList, labelView, pageTitle
        )

        // The pay button background layers this horizontal gradient beneath a top-to-bottom
        // overlay with the same corner radius.
        val gradientColors = getGradientColors()
        val orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val gradientDrawable = DrawableUtils.createGradient(gradientColors, orientation, 0, 0, 0)
        gradientDrawable.setCornerRadius(ResourceUtils.getDimension(2131166569))
        val sideGap = ResourceUtils.getDimension(2131165880).toInt()
        val itemGap = ResourceUtils.getDimension(2131165658).toInt()
        payWayList.addItemDecoration(SimpleHGapItemDecorator(sideGap, itemGap, sideGap))
        payWayList.adapter = payWayAdapterLazy.value
        payWayAdapterLazy.value.setItemClickListener(TaskDispatcher(this, 27))
        pageTitle.setExtraFactor(0.1f)

        // 支付按钮背景：横向渐变叠加纵向渐变
        val overlayDrawable = GradientDrawable()
        overlayDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
        overlayDrawable.setColors(
            intArrayOf(
                ContextCompat.getColor(context, 2131100285),
                ContextCompat.getColor(context, 2131100284),
                ContextCompat.getColor(context, 2131100284)
            )
        )
        overlayDrawable.setCornerRadius(ResourceUtils.getDimension(2131166569))
        payBtn.background = LayerDrawable(arrayOf<Drawable>(gradientDrawable, overlayDrawable))

        val subTitleDrawable = DrawableUtils.createGradient(
            intArrayOf(
                ContextCompat.getColor(context, 2131100374),
                ContextCompat.getColor(context, 2131100166)
            ),
            orientation, 0, 0, 0
        )
        val radius = ResourceUtils.getDimension(2131166591)
        DrawableUtils.setCornerRadii(
            subTitleDrawable,
            floatArrayOf(radius, radius, radius, radius, radius, radius, 0.0f, 0.0f)
        )
        payBtnSubTitle.background = subTitleDrawable

        // Negative top and end margins of the same dimension push the label outward. The end
        // margin is set only when the params support margins.
        val topMargin = -ResourceUtils.getDimension(2131165858).toInt()
        CommonUtils.setMarginTop(labelView, topMargin)
        val endMargin = -ResourceUtils.getDimension(2131165858).toInt()
        val layoutParams = labelView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginEnd = endMargin
        }

        close.setOnClickListener(
            RecommendClickListener(this, 0)
        )
        payBtn
            .setOnClickListener(
                RecommendClickListener(this, 1)
            )
        // contentView is read only after binding is set. Its view fills the container's width
        // and wraps its height.
        contentContainer.addView(
            contentView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Used as the text of the gradient page title in bindData.
     */
    abstract val pageKey: String

    /**
     * Reports nothing until an item is selected. Otherwise it sends an element-show report and an
     * exposure report for the selected item's elementId, with statData.
     */
    override fun onExposure() {
        val item = selectedItem ?: return
        AnalyticsTracker.reportElementShow(view, item.elementId, statData)
        AnalyticsTracker.reportExposure(view, "", statData, item.elementId, true)
    }

}
