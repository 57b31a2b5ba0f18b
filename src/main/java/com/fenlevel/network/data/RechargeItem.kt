/*
 * Holds one recharge offer decoded from JSON, with its prices, coupon data, icons and identifiers,
 * and turns a relative countdown into an absolute deadline. Every field has a default, so a key
 * missing from the input leaves an empty string, zero or false rather than failing decoding. After
 * `seconds` is known, the init block converts it once into the wall-clock millisecond
 * `countDownEndTime`.
 */
package com.fenlevel.network.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each property is decoded from its camelCase key or the same key with a capital first letter.
 * Only the constructor parameters take part in equals, hashCode, toString and copy. `seconds` and
 * `countDownEndTime` are body properties, so two items that differ only in them compare equal, and
 * copy() gives them back their initial 0 values.
 */
@Serializable
data class RechargeItem(
    @SerialName("activityLink")
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String = "",
    @SerialName("actLeftTime")
    @JsonNames("actLeftTime", "ActLeftTime")
    val actLeftTime: Long = 0,
    @SerialName("allItemIdList")
    @JsonNames("allItemIdList", "AllItemIdList")
    val allItemIdList: List<ItemAllItemIdList> = listOf(),
    @SerialName("bonusNumber")
    @JsonNames("bonusNumber", "BonusNumber")
    val bonusNumber: Double = 0.0,
    @SerialName("bonusValue")
    @JsonNames("bonusValue", "BonusValue")
    val bonusValue: String = "",
    @SerialName("canUseCoupon")
    @JsonNames("canUseCoupon", "CanUseCoupon")
    val canUseCoupon: Boolean = false,
    @SerialName("code")
    @JsonNames("code", "Code")
    val code: Int = 0,
    @SerialName("codeValue")
    @JsonNames("codeValue", "CodeValue")
    val codeValue: String = "",
    @SerialName("coinValue")
    @JsonNames("coinValue", "CoinValue")
    val coinValue: String = "",
    @SerialName("costKey")
    @JsonNames("costKey", "CostKey")
    val costKey: String = "",
    @SerialName("couponExtBlackIcon")
    @JsonNames("couponExtBlackIcon", "CouponExtBlackIcon")
    val couponExtBlackIcon: String = "",
    @SerialName("couponExtIcon")
    @JsonNames("couponExtIcon", "CouponExtIcon")
    val couponExtIcon: String = "",
    @SerialName("couponId")
    @JsonNames("couponId", "CouponId")
    val couponId: Long = 0,
    @SerialName("couponRemark")
    @JsonNames("couponRemark", "CouponRemark")
    val couponRemark: String = "",
    @SerialName("customData")
    @JsonNames("customData", "CustomData")
    val customData: String = "",
    @SerialName("detail")
    @JsonNames("detail", "Detail")
    val detail: String = "",
    @SerialName("extBlackIcon")
    @JsonNames("extBlackIcon", "ExtBlackIcon")
    val extBlackIcon: String = "",
    @SerialName("extIcon")
    @JsonNames("extIcon", "ExtIcon")
    val extIcon: String = "",
    @SerialName("extStr")
    @JsonNames("extStr", "ExtStr")
    val extStr: String = "",
    @SerialName("formatTitle")
    @JsonNames("formatTitle", "FormatTitle")
    val formatTitle: String = "",
    @SerialName("goodsAttribute")
    @JsonNames("goodsAttribute", "GoodsAttribute")
    val goodsAttribute: Long = 0,
    @SerialName("goodsOptionId")
    @JsonNames("goodsOptionId", "GoodsOptionId")
    val goodsOptionId: String = "",
    @SerialName("id")
    @JsonNames("id", "Id")
    val id: Long = 0,
    @SerialName("isBanned")
    @JsonNames("isBanned", "IsBanned")
    val isBanned: Long = 0,
    @SerialName("isDefault")
    @JsonNames("isDefault", "IsDefault")
    val isDefault: Boolean = false,
    @SerialName("isFirstCharge")
    @JsonNames("isFirstCharge", "IsFirstCharge")
    val isFirstCharge: Boolean = false,
    @SerialName("itemId")
    @JsonNames("itemId", "ItemId")
    val itemId: String = "",
    @SerialName("needExpose")
    @JsonNames("needExpose", "NeedExpose")
    val needExpose: Boolean = false,
    @SerialName("percentage")
    @JsonNames("percentage", "Percentage")
    val percentage: String = "",
    @SerialName("price")
    @JsonNames("price", "Price")
    val price: Double = 0.0,
    @SerialName("priceMoney")
    @JsonNames("priceMoney", "PriceMoney")
    val priceMoney: Double = 0.0,
    @SerialName("sendId")
    @JsonNames("sendId", "SendId")
    val sendId: String = "",
    @SerialName("serial")
    @JsonNames("serial", "Serial")
    val serial: Long = 0,
    @SerialName("shopItemId")
    @JsonNames("shopItemId", "ShopItemId")
    val shopItemId: Int = 0,
    @SerialName("shopItemType")
    @JsonNames("shopItemType", "ShopItemType")
    val shopItemType: Int = 0,
    @SerialName("sumCoin")
    @JsonNames("sumCoin", "SumCoin")
    val sumCoin: Long = 0,
    @SerialName("tipStr")
    @JsonNames("tipStr", "TipStr")
    val tipStr: String = "",
    @SerialName("title")
    @JsonNames("title", "Title")
    val title: String = "",
    @SerialName("totalValue")
    @JsonNames("totalValue", "TotalValue")
    val totalValue: String = "",
    @SerialName("trackPosition")
    @JsonNames("trackPosition", "TrackPosition")
    val trackPosition: String = "",
    @SerialName("uniqueId")
    @JsonNames("uniqueId", "UniqueId")
    val uniqueId: String = "",
    @SerialName("strategyId")
    @JsonNames("strategyId", "StrategyId")
    var strategyId: String = "",
    @SerialName("subscriptContent")
    @JsonNames("subscriptContent", "SubscriptContent")
    val subscriptContent: String = "",
) {
    /** 剩余秒数 */
    @SerialName("seconds")
    @JsonNames("seconds", "Seconds")
    var seconds: Long = 0L

    /** 到期时间 */
    var countDownEndTime: Long = 0L

    // Runs once per instance, after `seconds` has its value, because `seconds` is declared above
    // this block. The deadline is fixed against the clock at creation time, so an item held for a
    // while keeps counting down from when it was built. Later assignments to `seconds` do not move
    // `countDownEndTime`.
    init {
        // A zero or negative `seconds` leaves `countDownEndTime` at 0, which readers can treat as
        // no countdown.
        if (seconds > 0L) {
            // Seconds are scaled to milliseconds to match System.currentTimeMillis(). For example,
            // with seconds = 90 at a clock time T, the deadline is T + 90,000.
            countDownEndTime = System.currentTimeMillis() + (seconds * 1000)
        }
    }
}
