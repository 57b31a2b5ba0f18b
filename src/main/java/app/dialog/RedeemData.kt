/*
 * Carries the title, coin balance, exchange minimum, cash text and two optional ad configs for
 * RedeemCoinDialog.
 */
package app.dialog

import com.fenlevel.network.data.DefaultAdConfig

data class RedeemData(
    val title: String,
    val coinCount: Long,
    val cashText: String,
    val minExchangeCoin: Int,
    val rewardAd: DefaultAdConfig?,
    val nativeAd: DefaultAdConfig?
)
