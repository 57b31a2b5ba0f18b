/*
 * What the "earn more" reward dialog shows: the coins just earned (bonusText), the progress and
 * ads of the "another one" offer, and the rewarded ads that double the reward.
 */
package app.callback

import com.fenlevel.network.data.DefaultAdConfig
import com.fenlevel.network.data.GetAnotherOne

data class EarnMoreRewardData(
    val anotherOne: GetAnotherOne,
    val adConfig: DefaultAdConfig?,
    val bonusText: String,
)
