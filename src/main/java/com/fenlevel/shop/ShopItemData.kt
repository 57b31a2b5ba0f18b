package com.fenlevel.shop

import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import app.startup.SpanStyle
import com.alibaba.fastjson.JSON
import com.fenlevel.network.data.ItemAllItemIdList
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.RetentionConfig
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.SubscriptItem
import com.tormelin.localprice.LocalPriceHelper
import java.util.Locale

/**
 * One product of a shop list: a coin recharge (type 0, [rechargeItem]) or a subscription (type 1
 * VIP, type 2 card, [subscriptItem]). Bound to a pay way, it carries that way's item-list entry,
 * whose id and code are what the store is asked for.
 */
class ShopItemData(val type: Int, val rechargeItem: RechargeItem?, val subscriptItem: SubscriptItem?) {
    var highlightStyle = false
    var selectedState = false
    var payInfo: PayInfoList? = null

    /** False when the product may not be unselected (the only one, chosen by default). */
    var cancelable = true

    /** The item-list entry of the bound pay way, null when none matches. */
    var allItemIdList: ItemAllItemIdList? = null

    val itemType get() = type
    val itemIdList get() = allItemIdList
    val name: String get() = rechargeItem?.title ?: subscriptItem?.titleStr ?: ""
    val detailTitle: String get() = rechargeItem?.detail ?: subscriptItem?.oriTitleStr ?: ""
    val retentionConfig: RetentionConfig? get() = subscriptItem?.retentionConfig
    val productId: String get() = allItemIdList?.itemId ?: rechargeItem?.itemId ?: subscriptItem?.itemId ?: ""

    /** The product as JSON, for exposure and click tracking. */
    val json: String get() = JSON.toJSONString(rechargeItem ?: subscriptItem)
    val trackData get() = json

    /**
     * The recharge fields that an order of this product adds to its sensors data, as RechargeTypes
     * builds them for a batch item; a subscription adds none.
     */
    val extraJson: com.alibaba.fastjson.JSONObject?
        get() = rechargeItem?.let {
            com.alibaba.fastjson.JSONObject().apply {
                put("czlx", "普通充值")
                put("subscription_days", 0)
                put("real_recharge", it.price)
                put("recharge_amount", it.priceMoney)
                put("present_gift", it.bonusNumber.toLong())
                put("event_strategy_id", it.strategyId)
                put("programme_id", it.goodsOptionId)
            }
        }

    fun subscriptItem() = subscriptItem

    /** The coin value shown for a recharge, kept once it was first read (null until then). */
    var coinValueText: String? = null

    fun bindPayInfo(payInfo: PayInfoList?) {
        this.payInfo = payInfo
        val ids = rechargeItem?.allItemIdList ?: subscriptItem?.allItemIdList ?: emptyList()
        allItemIdList = ids.firstOrNull { payInfo != null && it.code == payInfo.code }
    }

    fun isSelected() = selectedState

    /** Set false where an item must not start preselected (a lone item in VipPayDialog). */
    var defaultSelected: Boolean? = null

    fun isDefaultSelected() = defaultSelected ?: rechargeItem?.isDefault ?: subscriptItem?.isDefault ?: false

    fun itemTitle(): String = name

    fun payBtnSubTitle(): String = rechargeItem?.subscriptContent ?: subscriptItem?.subscriptContent ?: ""

    /** The discount label of the item, "" without one. */
    fun labelText(): String = rechargeItem?.percentage ?: subscriptItem?.percentage ?: ""

    /** The milliseconds left of the item's offer countdown, 0 without one or once it ran out. */
    fun countDownTime(): Long {
        val end = rechargeItem?.countDownEndTime ?: subscriptItem?.countDownEndTime ?: 0L
        return if (end == 0L) 0L else maxOf(0L, end - System.currentTimeMillis())
    }

    /** The element that tracking names for this item: its product id. */
    val elementId: String get() = productId

    /** The channel of the pay way bound to the item, "" without one. */
    val payChannelId: String get() = payInfo?.channelId ?: ""

    fun code(): Int = allItemIdList?.code ?: rechargeItem?.code ?: subscriptItem?.code ?: 0

    /**
     * The price: the store's local price of the item when LocalPriceHelper holds one (from the Play
     * product details), in [amountStyle]; else in US dollars, e.g. "US$1.99": the amount in
     * [amountStyle]'s colour and size, the currency in [currencyStyle]'s, each plain when not given.
     */
    fun formatPrice(amountStyle: SpanStyle?, currencyStyle: SpanStyle?): CharSequence {
        val text = SpannableStringBuilder()
        localPrice()?.let {
            appendStyled(text, it, amountStyle)
            return text
        }
        appendStyled(text, "US$", currencyStyle)
        appendStyled(text, String.format(Locale.US, "%.2f", rechargeItem?.price ?: subscriptItem?.price ?: 0.0), amountStyle)
        return text
    }

    /** The price charged at each renewal of the subscription, e.g. "US$9.99". */
    fun renewalUnitPrice(): String = formatPrice(null, null).toString()

    /** c_2.f reads the item's store data under this name: the item itself (its productId, code() and isLocalPrice()). */
    val simpleData: ShopItemData get() = this

    /** Whether the item's price is the store's local one (LocalPriceHelper holds it for the product). */
    fun isLocalPrice(): Boolean = localPrice() != null

    // LocalPriceHelper gives back the origin (none) for a product it holds no price of.
    private fun localPrice(): String? = LocalPriceHelper.getPriceText(null, productId, code())?.takeIf { it.isNotEmpty() }

    private fun appendStyled(text: SpannableStringBuilder, part: String, style: SpanStyle?) {
        val start = text.length
        text.append(part)
        if (style == null) return
        if (style.color != 0) text.setSpan(ForegroundColorSpan(style.color), start, text.length, 0)
        if (style.absoluteSize > 0) text.setSpan(AbsoluteSizeSpan(style.absoluteSize), start, text.length, 0)
    }
}
