/*
 * Holds one purchasable or promotional entry as a flat, immutable record decoded from JSON with
 * kotlinx.serialization. Each property accepts its key in both lowerCamel and PascalCase
 * spellings. Every property has a default, so a payload may omit any key. Numeric fields default
 * to zero, and text fields default to either an empty string or null. Being a data class, it gets
 * equals, hashCode and copy over all of its properties.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BatchNormalItem(
    @JsonNames("seconds", "Seconds")
    val seconds: Int = 0,
    @JsonNames("platformAdConfig", "PlatformAdConfig")
    val platformAdConfig: Int = 0,
    @JsonNames("startEpisNum", "StartEpisNum")
    val startEpisNum: Int = 0,
    @JsonNames("endEpisNum", "EndEpisNum")
    val endEpisNum: Int = 0,
    @JsonNames("originalEpisCount", "OriginalEpisCount")
    val originalEpisCount: Int = 0,
    @JsonNames("nowEipsCount","NowEipsCount")
    val nowEipsCount: Int =0,
    @JsonNames("plusGiftEpisCount","PlusGiftEpisCount")
    val plusGiftEpisCount: Int =0,
    @JsonNames("planRatio","PlanRatio")
    val planRatio: Int =0,
    @JsonNames("formatTitle","FormatTitle")
    val formatTitle: String= "",
    @JsonNames("buyType","BuyType")
    val buyType: Int =0,
    @JsonNames("goodsOptionId","GoodsOptionId")
    val goodsOptionId:String="",//商品子包id
    @JsonNames("goodsAttribute","GoodsAttribute")
    val goodsAttribute: Int =0,
    @JsonNames("activityLink","ActivityLink")
    val activityLink: String? = null,
    @JsonNames("totalValue","TotalValue")
    val totalValue: Int = 0,
    @JsonNames("id","Id")
    val id: Long = 0,
    @JsonNames("content","Content")
    val content: String? = null,
    @JsonNames("minutes","Minutes")
    val minutes: Int = 0,
    @JsonNames("adId","AdId")
    val adId: String? = null,
    @JsonNames("code","Code")
    val code: String? = null,
    @JsonNames("detail","Detail")
    val detail: String? = null,
    @JsonNames("oriPrice","OriPrice")
    val oriPrice: Int = 0,
    @JsonNames("oriItemId","OriItemId")
    val oriItemId: Long = 0,
    @JsonNames("serial","Serial")
    val serial: Int = 0,
    @JsonNames("title","Title")
    val title: String? = null,
    @JsonNames("moduleId","ModuleId")
    val moduleId: Long = 0,
    @JsonNames("itemId","ItemId")
    val itemId: String = "",
    @JsonNames("sendId","SendId")
    val sendId: Int = 0,
    @JsonNames("strategyId","StrategyId")
    val strategyId: Long = 0,
    @JsonNames("isDefault","IsDefault")
    val isDefault: Int = 0,
    @JsonNames("price","Price")
    val price: Int = 0,
    @JsonNames("customData","CustomData")
    val customData: String? = null,
    @JsonNames("propType","PropType")
    val propType: Int = 0,
    @JsonNames("cardTemplateInfoId","CardTemplateInfoId")
    val cardTemplateInfoId: Int = 0,
    @JsonNames("subscript","Subscript")
    val subscript: String? = null,
    @JsonNames("instruction","Instruction")
    val instruction: String? = null,
    @JsonNames("watchAdsNums","WatchAdsNums")
    val watchAdsNums: Int = 0,
    @JsonNames("cardTemplateStepInfoId","CardTemplateStepInfoId")
    val cardTemplateStepInfoId: Int = 0,
    @JsonNames("alreadyWatchAdsNums","AlreadyWatchAdsNums")
    val alreadyWatchAdsNums: Int = 0,
    @JsonNames("reductionPrice","ReductionPrice")
    val reductionPrice: Int = 0,
    @JsonNames("isMaxDiscount","IsMaxDiscount")
    val isMaxDiscount: Int = 0,
    @JsonNames("pushType","PushType")
    val pushType: Int = 0,
    @JsonNames("adPosition", "AdPosition")
    val adPosition: Int = 0,
    @JsonNames("priceReductionType", "PriceReductionType")
    val priceReductionType: Int = 0,
    @JsonNames("isPriceReduction", "IsPriceReduction")
    val isPriceReduction: Int = 0,
    @JsonNames("buyCount", "BuyCount")
    val buyCount: Int = 0,
    @JsonNames("coinValue", "CoinValue")
    val coinValue: Int = 0,
    @JsonNames("bonusValue", "BonusValue")
    val bonusValue: Int = 0,
    @JsonNames("bonusNumber", "BonusNumber")
    val bonusNumber: Int = 0,
    @JsonNames("extStr", "ExtStr")
    val extStr: String? = null,
    @JsonNames("priceMoney", "PriceMoney")
    val priceMoney: String? = null,
    @JsonNames("sumCoin", "SumCoin")
    val sumCoin: Int = 0,//套餐总值
    @JsonNames("codeValue", "CodeValue")
    val codeValue: Int = 0,
    @JsonNames("percentage", "Percentage")
    val percentage: Int = 0,//百分比
    @JsonNames("allItemIdList", "AllItemIdList")
    val allItemIdList: String? = null,      //套餐内所有itemid
    @JsonNames("subscriptContent", "SubscriptContent")
    val subscriptContent: String? = null,       //角标内容
    @JsonNames("oriTitle", "OriTitle")
    val oriTitle: String? = null,
    @JsonNames("shopItemId", "ShopItemId")
    val shopItemId: String = "",
    @JsonNames("payLink", "PayLink")
    val payLink: String? = null,
    @JsonNames("uniqueId", "UniqueId")
    val uniqueId: String = "",
    @JsonNames("originBonusValue", "OriginBonusValue")
    val originBonusValue: Int = 0,
    @JsonNames("isBanned", "IsBanned")
    val isBanned: Int = 0,
    @JsonNames("couponId", "CouponId")
    val couponId: Int = 0,
    @JsonNames("actLeftTime", "ActLeftTime")
    val actLeftTime: Int = 0,
    @JsonNames("isFirstCharge", "IsFirstCharge")
    val isFirstCharge: Int = 0,
    @JsonNames("canUseCoupon", "CanUseCoupon")
    val canUseCoupon: Int = 0,
    @JsonNames("needExpose", "NeedExpose")
    val needExpose: Int = 0,
    @JsonNames("shopItemType", "ShopItemType")
    val shopItemType: Int = 0,
    @JsonNames("extIcon", "ExtIcon")
    val extIcon: String? = null,
    @JsonNames("costKey", "CostKey")
    val costKey: String? = null,
    @JsonNames("couponRemark", "CouponRemark")
    val couponRemark: String? = null,
    @JsonNames("trackPosition", "TrackPosition")
    val trackPosition: String? = null,
    @JsonNames("tipStr", "TipStr")
    val tipStr: String? = null,
    @JsonNames("extBlackIcon", "ExtBlackIcon")
    val extBlackIcon: String? = null,
    @JsonNames("couponExtIcon", "CouponExtIcon")
    val couponExtIcon: String? = null,
    @JsonNames("couponExtBlackIcon", "CouponExtBlackIcon")
    val couponExtBlackIcon: String? = null,
)
