/*
 * Holds one payment option decoded from JSON by kotlinx.serialization, reading each key in either
 * camelCase or capitalized form through @JsonNames. Every property has a default, so a key missing
 * from the input yields 0, 0.0, an empty string or an empty list rather than a decoding error.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encoding writes the camelCase property names, while the capitalized names are only read when
 * decoding, and only while the Json instance keeps alternative names enabled, as it does by
 * default. An explicit JSON null for these non-nullable fields fails unless coerceInputValues is
 * set. styleType is the only var, so it alone can change after decoding.
 */
@Serializable
         data class PayInfoList(
             @JsonNames("basePercent","BasePercent")val basePercent:Int= 0,
             @JsonNames("basePercentage","BasePercentage")val basePercentage:String="",
             @JsonNames("channelId","ChannelId")val channelId:String="",
             @JsonNames("code","Code")val code:Int= 0,
             @JsonNames("country","Country")val country:String="",
             @JsonNames("href","Href")  val href:String="",
             @JsonNames("imgUrl","ImgUrl") val imgUrl:String ="",
             @JsonNames("imgUrls","ImgUrls") val imgUrls:List<String> = listOf(),
             @JsonNames("minMoney","MinMoney")  val minMoney:Double = 0.0,
             @JsonNames("payId","PayId")  val payId:Int = 0,
             @JsonNames("payWay","PayWay")   val payWay:String = "",
             @JsonNames("payStrategyId","PayStrategyId")   val payStrategyId:String = "",
             @JsonNames("paymentChannel","PaymentChannel")   val paymentChannel:String = "",
             @JsonNames("percent","Percent")   val percent:Int = 0,
             @JsonNames("percentage","Percentage")   val percentage :String = "",
             @JsonNames("pmId","PmId")   val pmId :String = "",
             @JsonNames("qtgmChannel","QtgmChannel")   val qtgmChannel :String = "",
             @JsonNames("styleType","StyleType")   var styleType :Int = 0,
             @JsonNames("tip","Tip")   val tip :String = "",
             @JsonNames("zffsName","ZffsName")   val zffsName :String = "",
             @JsonNames("codeExt","CodeExt")   val codeExt :Long = 0,
             @JsonNames("tpSide","TpSide")   val tpSide :Int = 0,

         )
