package app.callback

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import com.fenlevel.R
import com.fenlevel.databinding.DialogEarnGoldSpinnerBinding
import com.fenlevel.network.data.GoldCoinVo
import com.fenlevel.zone.ndaction.AdStrategy
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The gold spinner of the welfare page: its close button closes it, its spin button shows the
 * wheel's rewarded ad (built from the coin data's wheelRewardAds) and the bonus comes with the
 * ad's reward (WelfareClickListener).
 */
class EarnGoldSpinnerHolder(@JvmField val activity: FragmentActivity) :
    DialogViewStubHolder(activity, R.layout.dialog_earn_gold_spinner) {
    var binding: DialogEarnGoldSpinnerBinding? = null

    /** The wheel's rewarded ad; null when the coin data has none, and then a spin does nothing. */
    @JvmField
    var rewardStrategy: AdStrategy? = null

    override fun bindData(view: View?, dataObject: Any?) {
        val wheelAds = (dataObject as GoldCoinVo?)?.wheelRewardAds
        rewardStrategy = null
        if (wheelAds != null && wheelAds.adConfigs.isNotEmpty()) {
            val items = ArrayList<StrategyItem>()
            for (ads in wheelAds.adConfigs) {
                AdStrategyMapper.addIfSupported(-1, AdStrategyMapper.toRewardedAdConfig(ads), items)
            }
            rewardStrategy = AdStrategy(items).also { it.sceneId = wheelAds.strategyId }
        }
    }

    override fun bindViews(view: View) {
        val binding = DialogEarnGoldSpinnerBinding.bind(view).also { this.binding = it }
        binding.closeBtn.setOnClickListener(WelfareClickListener(this, 0))
        binding.spinBtn.setOnClickListener(WelfareClickListener(this, 1))
    }
}
