/*
 * Holds one withdrawal level as a serializable value with exchange amounts, counters, stock,
 * progress and goods display fields.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and fills a
 * missing one with 0, 0.0 or an empty string.
 */
@Serializable
data class WithdrawalLevelVo(
    val cashExchangeCfgId: Int = 0,
    val dailyExchangeTimes: Int = 0,
    val totalExchangeTimes: Int = 0,
    val exchangeType: Int = 0,
    val exchangeCash: Double = 0.0,
    val exchangeCashStr: String = "",
    val currencySymbol: String = "",
    val isStockOut: Int = 0,
    val stockOutTip: String = "",
    val isExchanged: Int = 0,
    val currentTask: String = "",
    val currentProgressStr: String = "",
    val currentProgress: Double = 0.0,
    val maxProgress: String = "",
    val goodsName: String = "",
    val goodsImgUrl: String = "",
    val goodsSpec: String = "",
    val exchangeCashStr2: String = ""
)
