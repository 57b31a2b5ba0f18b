package com.fenlevel.shop

import com.alibaba.fastjson.JSON
import com.fenlevel.network.data.ItemAllItemIdList
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.RetentionConfig
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.SubscriptItem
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

    fun subscriptItem() = subscriptItem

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

    fun code(): Int = allItemIdList?.code ?: rechargeItem?.code ?: subscriptItem?.code ?: 0

    /** The price in US dollars between [prefix] and [suffix] when given, e.g. "US$1.99". */
    fun formatPrice(prefix: String?, suffix: String?): String {
        val price = String.format(Locale.US, "US$%.2f", rechargeItem?.price ?: subscriptItem?.price ?: 0.0)
        return (prefix ?: "") + price + (suffix ?: "")
    }
}
