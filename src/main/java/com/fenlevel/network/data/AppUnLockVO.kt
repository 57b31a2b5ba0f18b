/*
 * Holds one JSON-decoded record of unlock details: tip and price strings, VIP and free-limit
 * flags, ad identifiers and ad config, routing fields, and texts for a half-screen unlock prompt.
 * Every property has a default, so a key missing from the JSON leaves that default instead of
 * failing decoding. The companion adds integer codes and a sample reward value.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class AppUnLockVO(
    @JsonNames("unlockTip", "UnlockTip")
    val unlockTip: String = "",
    @JsonNames("isEnough", "IsEnough")
    val isEnough: Boolean = false,
    @JsonNames("bonusStr", "BonusStr")
    val bonusStr: String = "",
    @JsonNames("coinStr", "CoinStr")
    val coinStr: String = "",
    @JsonNames("isVip", "IsVip")
    val isVip: Boolean = false,
    @JsonNames("isLimitFreeCard", "IsLimitFreeCard")
    val isLimitFreeCard: Boolean = false,
    @JsonNames("isAdLimitFree", "IsAdLimitFree")
    val isAdLimitFree: Boolean = false,
    @JsonNames("limitFreeExpireSecond", "LimitFreeExpireSecond")
    val limitFreeExpireSecond: Long = 0L,
    @JsonNames("showFreeUnlock", "ShowFreeUnlock")
    val showFreeUnlock: Boolean = false,
    @JsonNames("canfreeUnlock", "CanfreeUnlock")
    val canfreeUnlock: Boolean = false,
    @JsonNames("watchCountDesc", "WatchCountDesc")
    val watchCountDesc: String = "",
    @JsonNames("unlockCountDesc", "UnlockCountDesc")
    val unlockCountDesc: String = "",
    @JsonNames("iosAdId", "IosAdId")
    val iosAdId: String = "",
    @JsonNames("position", "Position")
    val position: Long = 0,

    @JsonNames("androidAdId", "AndroidAdId")
    val androidAdId: String = "",
    @JsonNames("platformAdConfig")
    val platformAdConfig: List<AdConfigVO> = listOf(),
    @JsonNames("adsStrategyId", "AdsStrategyId")
    val adsStrategyId: Long = 0,


    @JsonNames("isPlayAhead", "IsPlayAhead")
    val isPlayAhead: Boolean = false,

    @JsonNames("packageSaleUrl", "PackageSaleUrl")
    val packageSaleUrl: String = "",
    @JsonNames("packageSaleButtonWord", "PackageSaleButtonWord")
    val packageSaleButtonWord: String = "",
    @JsonNames("resourceType","ResourceType")
    val resourceType:Int = 0,

    @JsonNames("relationId","RelationId")
    val relationId :String = "",
    @JsonNames("href","Href")
    val href:String = "",

    @JsonNames("taskSecond","TaskSecond")
    val taskSecond:Int = 0,
    @JsonNames("positionId","PositionId")
    val positionId:String = "",


    @JsonNames("adsAppUnlockTitleText","AdsAppUnlockTitleText")
    val adsAppUnlockTitleText:String = "",
    @JsonNames("adsAppUnlockContentText","AdsAppUnlockContentText")
    val adsAppUnlockContentText:String = "",
    @JsonNames("adsAppUnlockButtonText","AdsAppUnlockButtonText")
    val adsAppUnlockButtonText:String = "",

    @JsonNames("tagName","TagName")
    val tagName:String = "",
    @JsonNames("halfScreenAdsUnlockExtraReward")
    val halfScreenAdsUnlockExtraReward:HalfScreenAdsUnlockExtraReward? = null,
    @JsonNames("needWatchCount")
    val needWatchCount:Int = 0,
)
{
    companion object{
        /**
         * Integer codes named for resourceType values; that property defaults to 0, which matches
         * none of these three codes, so a response that omits the key falls outside all of them.
         */
        const val RESOURCE_TYPE_PACKAGE_SALE = 1
        /**
         * 看广告
         */
        const val RESOURCE_TYPE_REWARD_AD = 2
        /**
         * 跳转第三个页面
         */
        const val RESOURCE_TYPE_THIRD_PAGE = 3

        /**
         * A sample reward value. It is not a decoding default: halfScreenAdsUnlockExtraReward is
         * null whenever that key is absent or is an explicit JSON null.
         */
        val myTestData =  HalfScreenAdsUnlockExtraReward(
            adsAppUnlockButtonText = "Extra 5 Bonus",
        )
    }
}
