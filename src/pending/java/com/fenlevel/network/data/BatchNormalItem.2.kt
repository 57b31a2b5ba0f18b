/*
 * Holds one shop or reward item record with dozens of immutable private fields, each with a
 * default, so an instance can be built from any subset of arguments. The data class supplies
 * equals over all constructor properties. The hand-written hashCode folds those same properties in
 * declaration order. toString prints every field, and five flags are exposed through explicit
 * accessor functions. A field added to the constructor has to be added to hashCode and toString as
 * well, or those two fall out of step with equality.
 */
package com.fenlevel.network.data

import app.serialization.SerializableWith

/**
 * Every parameter has a default, so a no-argument construction yields zeros, false, empty strings
 * and empty lists rather than nulls. None of the fields is nullable.
 */
@SerializableWith
data class BatchNormalItem(
    private val seconds : Long = 0L,
    private val platformAdConfig : List<AdConfigVO> = listOf(),
    private val startEpisNum : Int = 0,
    private val endEpisNum : Int = 0,
    private val originalEpisCount : Int = 0,
    private val nowEipsCount : Int = 0,
    private val plusGiftEpisCount : Int = 0,
    private val planRatio : Int = 0,
    private val formatTitle : String = "",
    private val buyType : Int = 0,
    private val goodsOptionId : String = "",
    private val goodsAttribute : Int = 0,
    private val activityLink : String = "",
    private val totalValue : String = "",
    private val id: Long = 0L,
    private val content: String = "",
    private val minutes: Int = 0,
    private val adId: String = "",
    private val code : Int = 0,
    private val detail: String = "",
    private val oriPrice : Int = 0,
    private val oriItemId : String = "",
    private val serial : Int = 0,
    private val title: String = "",
    private val moduleId : Int = 0,
    private val itemId: String = "",
    private val sendId: String = "",
    private val strategyId : String = "",
    private val isDefault : Boolean = false,
    private val price : Int = 0,
    private val customData : String = "",
    private val propType : Int = 0,
    private val cardTemplateInfoId :String = "",
    private val subscript : String = "",
    private val instruction : String ="",
    private val watchAdsNums:Int = 0,
    private val cardTemplateStepInfoId:String = "",
    private val alreadyWatchAdsNums : Int = 0,
    private val reductionPrice : Int = 0,
    private val isMaxDiscount : Boolean = false,
    private val pushType : Int = 0,
    private val adPosition : Int = 0,
    private val priceReductionType : Int = 0,
    private val isPriceReduction: Boolean = false,
    private val buyCount : Int = 0,
    private val coinValue : String = "",
    private val bonusValue : String = "",
    private val bonusNumber : Double = 0.0,
    private val extStr : String = "",
    private val priceMoney : Double = 0.0,
    private val sumCoin : Int = 0,
    private val codeValue : String = "",
    private val percentage : String = "",
    private val allItemIdList : List<ItemAllItemIdList> = listOf(),
    private val subscriptContent : String = "",
    private val oriTitle : String = "",
    private val shopItemId : Int = 0,
    private val payLink : String = "",
    private val uniqueId : String = "",
    private val originBonusValue : String = "",
    private val isBanned: Int = 0,
    private val couponId: Int = 0,
    private val actLeftTime: Int = 0,
    private val isFirstCharge: Boolean = false,
    private val canUseCoupon: Boolean = false,
    private val needExpose: Boolean = false,
    private val shopItemType : Int = 0,
    private val extIcon: String = "",
    private val costKey: String = "",
    private val couponRemark: String = "",
    private val trackPosition: String = "",
    private val tipStr: String = "",
    private val extBlackIcon: String = "",
    private val couponExtIcon: String = "",
    private val couponExtBlackIcon: String = "",
) {




    // Uses the usual multiply-by-31 fold over every constructor property, so equal instances
    // always produce equal hashes. Int arithmetic wraps silently on overflow. For an all-default
    // instance, seconds contributes 0 and the empty list contributes 1, giving 1. The next Int
    // field gives 31, and the one after gives 961.
    override fun hashCode(): Int {
        var result = seconds.hashCode()
        // A List's hash is built from its elements, so this value depends on each AdConfigVO's own
        // hashCode. An empty list always hashes to 1.
        result = 31 * result + platformAdConfig.hashCode()
        // Int fields are added directly because an Int's hash is the value itself. A negative
        // count such as -1 is folded in unchanged.
        result = 31 * result + startEpisNum
        result = 31 * result + endEpisNum
        result = 31 * result + originalEpisCount
        result = 31 * result + nowEipsCount
        result = 31 * result + plusGiftEpisCount
        result = 31 * result + planRatio
        result = 31 * result + formatTitle.hashCode()
        result = 31 * result + buyType
        result = 31 * result + goodsOptionId.hashCode()
        result = 31 * result + goodsAttribute
        result = 31 * result + activityLink.hashCode()
        result = 31 * result + totalValue.hashCode()
        // Long.hashCode XORs the upper and lower 32 bits. id 4294967297 (2^32 + 1) therefore
        // hashes to 1 xor 1 = 0, the same as id 0.
        result = 31 * result + id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + minutes
        result = 31 * result + adId.hashCode()
        result = 31 * result + code
        result = 31 * result + detail.hashCode()
        result = 31 * result + oriPrice
        result = 31 * result + oriItemId.hashCode()
        result = 31 * result + serial
        result = 31 * result + title.hashCode()
        result = 31 * result + moduleId
        result = 31 * result + itemId.hashCode()
        result = 31 * result + sendId.hashCode()
        result = 31 * result + strategyId.hashCode()
        // A Boolean contributes 1231 for true and 1237 for false, not 1 or 0, so flipping a flag
        // always shifts the hash.
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + price
        result = 31 * result + customData.hashCode()
        result = 31 * result + propType
        result = 31 * result + cardTemplateInfoId.hashCode()
        result = 31 * result + subscript.hashCode()
        result = 31 * result + instruction.hashCode()
        result = 31 * result + watchAdsNums
        result = 31 * result + cardTemplateStepInfoId.hashCode()
        result = 31 * result + alreadyWatchAdsNums
        result = 31 * result + reductionPrice
        result = 31 * result + isMaxDiscount.hashCode()
        result = 31 * result + pushType
        result = 31 * result + adPosition
        result = 31 * result + priceReductionType
        result = 31 * result + isPriceReduction.hashCode()
        result = 31 * result + buyCount
        result = 31 * result + coinValue.hashCode()
        result = 31 * result + bonusValue.hashCode()
        // A Double hashes from its bit pattern, so 0.0 and -0.0 give different values even though
        // they print alike.
        result = 31 * result + bonusNumber.hashCode()
        result = 31 * result + extStr.hashCode()
        result = 31 * result + priceMoney.hashCode()
        result = 31 * result + sumCoin
        result = 31 * result + codeValue.hashCode()
        result = 31 * result + percentage.hashCode()
        // Like platformAdConfig, this nested list's contribution depends on ItemAllItemIdList's
        // hashCode for each element, in list order.
        result = 31 * result + allItemIdList.hashCode()
        result = 31 * result + subscriptContent.hashCode()
        result = 31 * result + oriTitle.hashCode()
        result = 31 * result + shopItemId
        result = 31 * result + payLink.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + originBonusValue.hashCode()
        result = 31 * result + isBanned
        result = 31 * result + couponId
        result = 31 * result + actLeftTime
        result = 31 * result + isFirstCharge.hashCode()
        result = 31 * result + canUseCoupon.hashCode()
        result = 31 * result + needExpose.hashCode()
        result = 31 * result + shopItemType
        result = 31 * result + extIcon.hashCode()
        result = 31 * result + costKey.hashCode()
        result = 31 * result + couponRemark.hashCode()
        result = 31 * result + trackPosition.hashCode()
        result = 31 * result + tipStr.hashCode()
        result = 31 * result + extBlackIcon.hashCode()
        result = 31 * result + couponExtIcon.hashCode()
        result = 31 * result + couponExtBlackIcon.hashCode()
        // The result can be any Int, including negative values after wrap-around. Callers using it
        // for buckets must not assume it is non-negative.
        return result
    }

    // Returns the raw Int, not a Boolean, so callers decide which numbers count as banned. The
    // class itself never interprets the value.
    fun isBanned(): Int = isBanned

    // The fields are private, so these accessor functions are the only way this class exposes
    // these flags. Most other fields have no getter here.
    fun isDefault(): Boolean = isDefault

    // Reads the stored flag as-is. It stays false when the value was never supplied.
    fun isFirstCharge(): Boolean = isFirstCharge

    // Plain read of the stored flag, defaulting to false. Nothing here checks it against
    // reductionPrice or priceReductionType.
    fun isMaxDiscount(): Boolean = isMaxDiscount

    // Returns the stored flag on its own. It is not derived from price versus oriPrice, so the two
    // can disagree.
    fun isPriceReduction(): Boolean = isPriceReduction

    // Mirrors the generated data-class format, with every field in declaration order, including
    // private ones such as payLink and customData.
    override fun toString(): String {
        // Values are interpolated without quotes or escaping. An empty string shows as "title="
        // with nothing after it, and a string containing ", " or "=" makes the output ambiguous to
        // split back into fields.
        return "BatchNormalItem(seconds=$seconds, platformAdConfig=$platformAdConfig, startEpisNum=$startEpisNum, endEpisNum=$endEpisNum, originalEpisCount=$originalEpisCount, nowEipsCount=$nowEipsCount, plusGiftEpisCount=$plusGiftEpisCount, planRatio=$planRatio, formatTitle=$formatTitle, buyType=$buyType, goodsOptionId=$goodsOptionId, goodsAttribute=$goodsAttribute, activityLink=$activityLink, totalValue=$totalValue, id=$id, content=$content, minutes=$minutes, adId=$adId, code=$code, detail=$detail, oriPrice=$oriPrice, oriItemId=$oriItemId, serial=$serial, title=$title, moduleId=$moduleId, itemId=$itemId, sendId=$sendId, strategyId=$strategyId, isDefault=$isDefault, price=$price, customData=$customData, propType=$propType, cardTemplateInfoId=$cardTemplateInfoId, subscript=$subscript, instruction=$instruction, watchAdsNums=$watchAdsNums, cardTemplateStepInfoId=$cardTemplateStepInfoId, alreadyWatchAdsNums=$alreadyWatchAdsNums, reductionPrice=$reductionPrice, isMaxDiscount=$isMaxDiscount, pushType=$pushType, adPosition=$adPosition, priceReductionType=$priceReductionType, isPriceReduction=$isPriceReduction, buyCount=$buyCount, coinValue=$coinValue, bonusValue=$bonusValue, bonusNumber=$bonusNumber, extStr=$extStr, priceMoney=$priceMoney, sumCoin=$sumCoin, codeValue=$codeValue, percentage=$percentage, allItemIdList=$allItemIdList, subscriptContent=$subscriptContent, oriTitle=$oriTitle, shopItemId=$shopItemId, payLink=$payLink, uniqueId=$uniqueId, originBonusValue=$originBonusValue, isBanned=$isBanned, couponId=$couponId, actLeftTime=$actLeftTime, isFirstCharge=$isFirstCharge, canUseCoupon=$canUseCoupon, needExpose=$needExpose, shopItemType=$shopItemType, extIcon=$extIcon, costKey=$costKey, couponRemark=$couponRemark, trackPosition=$trackPosition, tipStr=$tipStr, extBlackIcon=$extBlackIcon, couponExtIcon=$couponExtIcon, couponExtBlackIcon=$couponExtBlackIcon)"
    }


}
