package com.fenlevel.network.data

import android.os.SystemClock
import kotlinx.serialization.Serializable

/**
 * Holds the gold-coin screen data; every field has a default, so any key missing from the input
 * falls back to an empty string, zero, false or null. countFinishTime is declared in the class
 * body, so it is left out of equals, hashCode and copy. It is fixed when an instance is built:
 * with convertRemainSeconds 90 at elapsedRealtime 1,000,000, it becomes 1,090,000, and copy()
 * recomputes it from the clock at that moment.
 */
@Serializable
data class GoldCoinVo(
    val mainTitle: String = "",//标题
    val coinCount: Long = 0L,//当前总金币
    val amountStr: String = "",
    val amountStr2: String = "",
    val remainWatchCountForCashout: String = "",//再看N次广告就可提现
    val currencyWithDrawBtn: String = "",//提现按钮描述
    val reachGoldLimit: Boolean = false,//达到今日金币限制
    val convertRemainSeconds: Long = 0L,//提现倒计时
    val dailyTotalGoldLimit: Int = 0,//每日总金币上限
    val cashStr: String = "",//N元
    val wheelRewardAds: DefaultAdConfig? = null,//转盘抽奖广告
    val wheelNativeAds: DefaultAdConfig? = null,//转盘抽奖原生广告
    val coinConvertDesc1: String = "",
    val coinConvertDesc2: String = "",
    val reachGoldLimitDesc: String = "",
    val exchangeCashRequiredCoin: Int = 0,//金币N兑换现金参考
    val coinExchangeCashContent:String = "",
    val exchangeCashAds: DefaultAdConfig? = null,//金币兑换现金广告
) {
    // 倒计时结束时刻（SystemClock.elapsedRealtime 毫秒），无倒计时为 0
    val countFinishTime: Long = if (convertRemainSeconds > 0) SystemClock.elapsedRealtime() + convertRemainSeconds * 1000 else 0

    /**
     * Prints every constructor property in declaration order but not countFinishTime, so logs show
     * the remaining seconds without the deadline; the ad configs print through their own toString.
     */
    override fun toString(): String {
        return "GoldCoinVo(mainTitle=$mainTitle, coinCount=$coinCount, amountStr=$amountStr, amountStr2=$amountStr2, remainWatchCountForCashout=$remainWatchCountForCashout, currencyWithDrawBtn=$currencyWithDrawBtn, reachGoldLimit=$reachGoldLimit, convertRemainSeconds=$convertRemainSeconds, dailyTotalGoldLimit=$dailyTotalGoldLimit, cashStr=$cashStr, wheelRewardAds=$wheelRewardAds, wheelNativeAds=$wheelNativeAds, coinConvertDesc1=$coinConvertDesc1, coinConvertDesc2=$coinConvertDesc2, reachGoldLimitDesc=$reachGoldLimitDesc, exchangeCashRequiredCoin=$exchangeCashRequiredCoin, coinExchangeCashContent=$coinExchangeCashContent, exchangeCashAds=$exchangeCashAds)"
    }
}
