/*
 * Holds one item decoded from a JSON payload as an immutable value: episode ranges, prices and
 * discounts, coupon and ad settings, display text and icons. It has no logic of its own, because
 * kotlinx.serialization generates its encoder and decoder. Every property has a default, so a key
 * missing from the JSON decodes to zero, false, an empty string or an empty list instead of
 * failing. Each property also accepts its camel-case name and a capitalized variant as keys, so
 * payloads written in either style fill the same field.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable as e_2
import kotlinx.serialization.json.JsonNames as u_2

/**
 * The alternative keys from JsonNames apply only when decoding, and only while the Json instance
 * keeps useAlternativeNames on, which is its default. Encoding always writes the plain property
 * name, for example "goodsOptionId" and never "GoodsOptionId". AdConfigVO and ItemAllItemIdList
 * must be serializable themselves for the generated serializer to compile. Amounts use mixed
 * types: price is an Int, priceMoney and bonusNumber are Doubles, and totalValue and coinValue are
 * Strings, so each one is read in the JSON form its type needs.
 */
@e_2
data class BatchNormalItem(
    @u_2("seconds", "Seconds")
    val seconds: Long = 0L,
    @u_2("platformAdConfig", "PlatformAdConfig")
    val platformAdConfig: List<AdConfigVO> = emptyList(),
    @u_2("startEpisNum", "StartEpisNum")
    val startEpisNum: Int = 0,
    @u_2("endEpisNum", "EndEpisNum")
    val endEpisNum: Int = 0,
    @u_2("originalEpisCount", "OriginalEpisCount")
    val originalEpisCount: Int = 0,
    @u_2("nowEipsCount", "NowEipsCount")
    val nowEipsCount: Int = 0,
    @u_2("plusGiftEpisCount", "PlusGiftEpisCount")
    val plusGiftEpisCount: Int = 0,
    @u_2("planRatio", "PlanRatio")
    val planRatio: Int = 0,
    @u_2("formatTitle", "FormatTitle")
    val formatTitle: String = "",
    @u_2("buyType", "BuyType")
    val buyType: Int = 0,
    /**
     * 商品选项(金额)ID
     */
    @u_2("goodsOptionId", "GoodsOptionId")
    val goodsOptionId: String = "",
    @u_2("goodsAttribute", "GoodsAttribute")
    val goodsAttribute: Int = 0,
    @u_2("activityLink", "ActivityLink")
    val activityLink: String = "",
    @u_2("totalValue", "TotalValue")
    val totalValue: String = "",
    /**
     * ID
     */
    @u_2("id", "Id")
    val id: Long = 0L,
    @u_2("content", "Content")
    val content: String = "",
    /**
     * 功能分钟数
     */
    @u_2("minutes", "Minutes")
    val minutes: Int = 0,
    /**
     * 广告ID
     */
    @u_2("adId", "AdId")
    val adId: String = "",
    /**
     * 权益码
     */
    @u_2("code", "Code")
    val code: Int = 0,
    /**
     * 描述
     */
    @u_2("detail", "Detail")
    val detail: String = "",
    /**
     * 原价
     */
    @u_2("oriPrice", "OriPrice")
    val oriPrice: Int = 0,
    @u_2("oriItemId", "OriItemId")
    val oriItemId: String = "",
    @u_2("serial", "Serial")
    val serial: Int = 0,
    /**
     * 标题
     */
    @u_2("title", "Title")
    val title: String = "",
    /**
     * 模块ID
     */
    @u_2("moduleId", "ModuleId")
    val moduleId: Int = 0,
    @u_2("itemId", "ItemId")
    val itemId: String = "",
    @u_2("sendId", "SendId")
    val sendId: String = "",
    @u_2("strategyId", "StrategyId")
    val strategyId: String = "",
    @u_2("isDefault", "IsDefault")
    val isDefault: Boolean = false,
    @u_2("price", "Price")
    val price: Int = 0,
    @u_2("customData", "CustomData")
    val customData: String = "",
    @u_2("propType", "PropType")
    val propType: Int = 0,
    @u_2("cardTemplateInfoId", "CardTemplateInfoId")
    val cardTemplateInfoId: String = "",
    /**
     * 角标
     */
    @u_2("subscript", "Subscript")
    val subscript: String = "",
    @u_2("instruction", "Instruction")
    val instruction: String = "",
    @u_2("watchAdsNums", "WatchAdsNums")
    val watchAdsNums: Int = 0,
    @u_2("cardTemplateStepInfoId", "CardTemplateStepInfoId")
    val cardTemplateStepInfoId: String = "",
    @u_2("alreadyWatchAdsNums", "AlreadyWatchAdsNums")
    val alreadyWatchAdsNums: Int = 0,
    /**
     * 直减字段
     */
    @u_2("reductionPrice", "ReductionPrice")
    val reductionPrice: Int = 0,
    @u_2("isMaxDiscount", "IsMaxDiscount")
    val isMaxDiscount: Boolean = false,
    @u_2("pushType", "PushType")
    val pushType: Int = 0,
    @u_2("adPosition", "AdPosition")
    val adPosition: Int = 0,
    @u_2("priceReductionType", "PriceReductionType")
    val priceReductionType: Int = 0,
    @u_2("isPriceReduction", "IsPriceReduction")
    val isPriceReduction: Boolean = false,
    @u_2("buyCount", "BuyCount")
    val buyCount: Int = 0,
    @u_2("coinValue", "CoinValue")
    val coinValue: String = "",
    @u_2("bonusValue", "BonusValue")
    val bonusValue: String = "",
    @u_2("bonusNumber", "BonusNumber")
    val bonusNumber: Double = 0.0,
    @u_2("extStr", "ExtStr")
    val extStr: String = "",
    @u_2("priceMoney", "PriceMoney")
    val priceMoney: Double = 0.0,
    /**
     * 合计币(币值数)
     */
    @u_2("sumCoin", "SumCoin")
    val sumCoin: Int = 0,
    /**
     * 权益码值
     */
    @u_2("codeValue", "CodeValue")
    val codeValue: String = "",
    @u_2("percentage", "Percentage")
    val percentage: String = "",
    @u_2("allItemIdList", "AllItemIdList")
    val allItemIdList: List<ItemAllItemIdList> = emptyList(),
    @u_2("subscriptContent", "SubscriptContent")
    val subscriptContent: String = "",
    @u_2("oriTitle", "OriTitle")
    val oriTitle: String = "",
    @u_2("shopItemId", "ShopItemId")
    val shopItemId: Int = 0,
    @u_2("payLink", "PayLink")
    val payLink: String = "",
    @u_2("uniqueId", "UniqueId")
    val uniqueId: String = "",
    @u_2("originBonusValue", "OriginBonusValue")
    val originBonusValue: String = "",
    @u_2("isBanned", "IsBanned")
    val isBanned: Int = 0,
    @u_2("couponId", "CouponId")
    val couponId: Int = 0,
    @u_2("actLeftTime", "ActLeftTime")
    val actLeftTime: Int = 0,
    @u_2("isFirstCharge", "IsFirstCharge")
    val isFirstCharge: Boolean = false,
    @u_2("canUseCoupon", "CanUseCoupon")
    val canUseCoupon: Boolean = false,
    @u_2("needExpose", "NeedExpose")
    val needExpose: Boolean = false,
    @u_2("shopItemType", "ShopItemType")
    val shopItemType: Int = 0,

    @u_2("extIcon", "ExtIcon")
    val extIcon: String = "",

    @u_2("costKey", "CostKey")
    val costKey: String = "",

    @u_2("couponRemark", "CouponRemark")
    val couponRemark: String = "",

    @u_2("trackPosition", "TrackPosition")
    val trackPosition: String = "",
    @u_2("tipStr", "TipStr")
    val tipStr: String = "",

    @u_2("extBlackIcon", "ExtBlackIcon")
    val extBlackIcon: String = "",

    @u_2("couponExtIcon", "CouponExtIcon")
    val couponExtIcon: String = "",

    @u_2("couponExtBlackIcon", "CouponExtBlackIcon")
    val couponExtBlackIcon: String = "",
)
