package rewarddata

import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.network.data.SignInInfoVo

/**
 * What a reward dialog shows: type 1 offers rewarded ads from the sign-in config, type 0 leads to
 * the video feed; the sign-in info or the coin exchange answer that the reward came from.
 */
data class RewardDialogData(
    val type: Int? = null,
    val signInInfo: SignInInfoVo? = null,
    val exchangeResp: GoldCoinExchangeRespVo? = null,
)
