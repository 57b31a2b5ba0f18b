/*
 * Holds the decoded reply to a gold coin exchange: a status code, failure tips, popup text,
 * progress toward video-count and active-day targets, and an optional ad config.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes; a missing status reads as -1,
 * the same as EXCHANGE_STATUS_OTHER_ERROR.
 */
@Serializable
data class GoldCoinExchangeRespVo(
    val exchangeStatus: Int = -1,
    val exchangeFailTip1: String = "",
    val exchangeFailTip2: String = "",
    val popupTitle: String = "",
    val buttonTitle: String = "",
    val watchVideoCount: Long = 0L,
    val needWatchVideoCount: Long = 0L,
    val currentActiveDays: Int = 0,
    val needActiveDays: Int = 0,
    val cashInsufficientPopupFunction: Int = 2,
    val cashShortageRewardAds: DefaultAdConfig? = null
) {
    companion object {
        // 兑换状态：成功
        const val EXCHANGE_STATUS_SUCCESS = 0
        /**
         * These reuse the numbers 1 and 2 from the status codes, so a check must use the right
         * field. The default of cashInsufficientPopupFunction, 2, equals TYPE_TO_FOR_YOU_FUN.
         */
        const val TYPE_TO_WATCH_AD_FUN = 1
        const val TYPE_TO_FOR_YOU_FUN = 2
        // 兑换状态：金币不足
        const val EXCHANGE_STATUS_NOT_ENOUGH_COINS = 1
        // 兑换状态：未签到
        const val EXCHANGE_STATUS_NOT_CHECKED_IN = 2
        // 兑换状态：活跃天数不足
        const val EXCHANGE_STATUS_ACTIVE_DAYS_NOT_MET = 3
        // 兑换状态：商品库存不足
        const val EXCHANGE_STATUS_PRODUCT_OUT_OF_STOCK = 4
        // 兑换状态：超过每日兑换次数
        const val EXCHANGE_STATUS_DAILY_LIMIT_EXCEEDED = 5
        // 兑换状态：检查成功
        const val EXCHANGE_STATUS_CHECK_SUCCESS = 100

        // 其他错误状态
        const val EXCHANGE_STATUS_OTHER_ERROR = -1
    }
}
