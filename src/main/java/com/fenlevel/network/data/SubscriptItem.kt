/*
 * Models one VIP subscription product decoded with kotlinx.serialization. Each constructor key is
 * accepted in lower or capitalised form through JsonNames. Each field has a default, so a missing
 * key yields an empty string, zero, false, an empty list or a null retentionConfig. Two mutable
 * body properties, seconds and countDownEndTime, hold a countdown, and the init block turns a
 * positive seconds value into an absolute end time. Getters choose which title text to show, and
 * the companion names numeric codes, among them the vipPriceType values.
 */
package com.fenlevel.network.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * VIP会员商品
 */
@Serializable
data class SubscriptItem(
    @SerialName("activityLink") @JsonNames("activityLink", "ActivityLink") val activityLink: String = "",
    @SerialName("allItemIdList") @JsonNames("allItemIdList", "AllItemIdList") val allItemIdList: List<ItemAllItemIdList> = listOf(),
    @SerialName("bonusInfo") @JsonNames("bonusInfo", "BonusInfo") val bonusInfo: String = "",
    @SerialName("bonusNumber") @JsonNames("bonusNumber", "BonusNumber") val bonusNumber: Double = 0.0,
    @SerialName("bonusValue") @JsonNames("bonusValue", "BonusValue") val bonusValue: String = "",
    @SerialName("code") @JsonNames("code", "Code") val code: Int = 0,
    @SerialName("codeValue") @JsonNames("codeValue", "CodeValue") val codeValue: String = "",
    @SerialName("coinInfo") @JsonNames("coinInfo", "CoinInfo") val coinInfo: String = "",
    @SerialName("coinValue") @JsonNames("coinValue", "CoinValue") val coinValue: String = "",
    @SerialName("customData") @JsonNames("customData", "CustomData") val customData: String = "",
    @SerialName("formatTitle") @JsonNames("formatTitle", "FormatTitle") val formatTitle: String = "",
    @SerialName("freeDayContent") @JsonNames("freeDayContent", "FreeDayContent") val freeDayContent: String = "",
    @SerialName("freeDayTitle") @JsonNames("freeDayTitle", "FreeDayTitle") val freeDayTitle: String = "",
    @SerialName("goodsAttribute") @JsonNames("goodsAttribute", "GoodsAttribute") val goodsAttribute: Long = 0,
    @SerialName("goodsOptionId") @JsonNames("goodsOptionId", "GoodsOptionId") val goodsOptionId: String = "",
    @SerialName("id") @JsonNames("id", "Id") val id: Long = 0,
    @SerialName("isDefault") @JsonNames("isDefault", "IsDefault") val isDefault: Boolean = false,
    @SerialName("itemId") @JsonNames("itemId", "ItemId") val itemId: String = "",
    @SerialName("originValue") @JsonNames("originValue", "OriginValue") val originValue: String = "",
    @SerialName("oriTitle") @JsonNames("oriTitle", "OriTitle") val oriTitle: String = "",
    @SerialName("initOriTitle") @JsonNames("initOriTitle", "InitOriTitle") val initOriTitle: String = "",//原标题：一年
    @SerialName("percentage") @JsonNames("percentage", "Percentage") val percentage: String = "",//折扣
    @SerialName("oriPrice") @JsonNames("oriPrice", "OriPrice") val oriPrice: Double = 0.0,
    @SerialName("price") @JsonNames("price", "Price") val price: Double = 0.0,
    @SerialName("priceMoney") @JsonNames("priceMoney", "PriceMoney") val priceMoney: Double = 0.0,
    @SerialName("sendId") @JsonNames("sendId", "SendId") val sendId: String = "",
    @SerialName("serial") @JsonNames("serial", "Serial") val serial: Int = 0,
    @SerialName("shopItemId") @JsonNames("shopItemId", "ShopItemId") val shopItemId: Int = 0,
    @SerialName("signInType") @JsonNames("signInType", "SignInType") val signInType: Int = 0,
    @SerialName("subscript") @JsonNames("subscript", "Subscript") val subscript: String = "",//折扣文案
    @SerialName("subscriptionDays") @JsonNames("subscriptionDays", "SubscriptionDays") val subscriptionDays: Int = 0,
    @SerialName("title") @JsonNames("title", "Title") val title: String = "",//标题：一年
    @SerialName("initTitle") @JsonNames("initTitle", "InitTitle") val initTitle: String = "",//原标题：一年
    @SerialName("totalInfo") @JsonNames("totalInfo", "TotalInfo") val totalInfo: String = "",
    @SerialName("totalValue") @JsonNames("totalValue", "TotalValue") val totalValue: String = "",
    @SerialName("type") @JsonNames("type", "Type") val type: Int = 0,
    @SerialName("uniqueId") @JsonNames("uniqueId", "UniqueId") val uniqueId: String = "",
    @SerialName("vipPriceType") @JsonNames("vipPriceType", "VipPriceType") val vipPriceType: Int = 0,// 0 = 显示所有，1:按月付款,2:按天付款, 4:按周付款
    @SerialName("vipType") @JsonNames("vipType", "VipType") val vipType: Int = 0,
    @SerialName("content") @JsonNames("content", "Content") val content: String = "",
    @SerialName("subscriptContent") @JsonNames("subscriptContent", "SubscriptContent") val subscriptContent: String = "",
    @SerialName("mainTitle") @JsonNames("mainTitle", "MainTitle") val mainTitle: String = "",
    @SerialName("strategyId") @JsonNames("strategyId", "StrategyId") var strategyId: String = "",//区分专项活动
    @SerialName("secondContent") @JsonNames("secondContent", "SecondContent") val secondContent: String = "",
    @SerialName("statement") @JsonNames("statement", "Statement") val statement: String = "",
    @SerialName("rights") @JsonNames("rights", "Rights") val rights: List<VipRightVo> = listOf(),
    @SerialName("retentionConfig") @JsonNames("retentionConfig", "RetentionConfig") val retentionConfig: RetentionConfig? = null,
    @SerialName("daily") @JsonNames("daily", "Daily") val daily: String = ""
) {

    //保存倒计时结束时间
    var countDownEndTime: Long = 0L

    // Both body properties sit outside the constructor, so equals, hashCode, toString and copy
    // ignore them, and a copy starts with both at 0. Both are declared above the init block, so
    // their values are set before it runs.
    @SerialName("seconds") @JsonNames("seconds", "Seconds") var seconds: Long = 0//vip倒计时

    // Computed on each read with no backing field, so it is not serialized. A non-empty
    // initOriTitle wins, otherwise oriTitle is used: initOriTitle "" with oriTitle "12 months"
    // gives "12 months".
    val oriTitleStr get() = if (initOriTitle.isEmpty()) oriTitle else initOriTitle

    // Same fallback for the main title: initTitle when non-empty, else title.
    val titleStr get() = if (initTitle.isEmpty()) title else initTitle

    // Runs once per instance. With the plain constructor, seconds still holds its initializer 0
    // here, so nothing happens. Only a decoded positive seconds value reaches the assignment, and
    // setting seconds later does not recompute the end time.
    init {
        // The countDownEndTime == 0L check keeps a nonzero end time already present in the input
        // instead of moving it forward from the current time.
        if (seconds > 0 && countDownEndTime == 0L) {
            // Seconds are scaled to milliseconds to match currentTimeMillis, all in Long
            // arithmetic: seconds 90 at a current time of 1,000,000 gives 1,000,000 + 90,000 =
            // 1,090,000.
            countDownEndTime = System.currentTimeMillis() + seconds * 1000
        }
    }

    // Named codes for comparing numeric fields. The VIP_PRICE_TYPE values match the codes listed
    // beside vipPriceType, with CYCLE standing for the monthly code 1.
    companion object {
        const val SUBS_TYPE_VIP = 1

        const val SUBS_TYPE_CARD = 2

        const val VIP_PRICE_TYPE_ALL = 0

        const val VIP_PRICE_TYPE_CYCLE = 1

        const val VIP_PRICE_TYPE_DAY = 2

        const val VIP_PRICE_TYPE_WEEK = 4
    }
}
