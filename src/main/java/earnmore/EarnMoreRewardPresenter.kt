/*
 * What the earn-more dialog is set up with after a bonus: the page data that EarnMoreRewardDialog2
 * shows (the offer of another reward with its ads, the coins just earned as bonusText, the ads of the
 * dialog's own panel), and the bonus reply it follows, where there is one.
 */
package earnmore

import app.callback.EarnMoreRewardData
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.network.data.DefaultAdConfig
import com.fenlevel.network.data.GetAnotherOne

class EarnMoreRewardPresenter(
    anotherOne: GetAnotherOne,
    coinNum: Int,
    adConfig: DefaultAdConfig?,
    @JvmField val bonusResponse: BonusGetRespVO?,
) {
    @JvmField
    val data = EarnMoreRewardData(anotherOne, adConfig, coinNum.toString())
}
