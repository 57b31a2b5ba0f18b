/*
 * Holds one item entry from a network response as a kotlinx.serialization data class, with prices,
 * display strings, flags and an optional nested PayInfoList of payment details.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ItemAllItemIdList(
    @JsonNames("code", "Code") val code: Int = 0,
    @JsonNames("codeValue", "CodeValue") val codeValue: String = "",
    @JsonNames("customData", "CustomData") val customData: String = "",
    @JsonNames("extStr",  "ExtStr") val extStr: String = "",
    @JsonNames("extNum", "ExtNum") val extNum: Int = 0,
    @JsonNames("id", "Id") val id: Long = 0,
    @JsonNames("isNP", "IsNP") val isNP: Boolean = false,
    @JsonNames("itemId",  "ItemId") val itemId: String = "",
    @JsonNames("percentage","Percentage") val percentage: String = "",
    @JsonNames("priceMoney", "PriceMoney") val priceMoney: Double = 0.0,
    @JsonNames("productType", "ProductType") val productType: Int = 0,
    @JsonNames("sendId", "SendId") val sendId: String = "",
    @JsonNames("tipStr", "TipStr") val tipStr: String = "",
    @JsonNames("type", "Type") val type: Int = 0,
    @JsonNames("subscriptImgUrl", "SubscriptImgUrl") val subscriptImgUrl: String = "",
    @JsonNames("bonusValue", "BonusValue") val bonusValue: String = "",
    @JsonNames("coinInfo", "CoinInfo") val coinInfo: String = "",
    @JsonNames("channelExtInfo", "ChannelExtInfo") val channelExtInfo: String = "",
    @JsonNames("toPayInfo", "ToPayInfo") val toPayInfo: PayInfoList? = null,
    @JsonNames("isHideFormatTitle", "IsHideFormatTitle") val isHideFormatTitle: Boolean = false
)
