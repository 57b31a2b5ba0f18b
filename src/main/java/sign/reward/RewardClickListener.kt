/*
 * Handles taps in the dialog held by SignResultHolder, with the action chosen by mode. Mode 0
 * closes the dialog. Any other mode reads the holder's SignExtraRewardData and launches whichever
 * extra tasks it carries: a browse task, a rewarded ad, or both in turn. The ad path turns each
 * platform config into strategy items, builds an AdStrategy tagged with the task's strategy id,
 * and shows it with a callback that points back to the holder. Every tap is reported to Sensors
 * auto-tracking after it is handled.
 */
package sign.reward

import android.view.View
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.dispatch4.TaggedHandler
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.cashcoin.AdResultCallback
import com.fenlevel.task.BrowseTaskItem
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

// mode 0 is the close button, mode 1 the task button
class RewardClickListener(val owner: SignResultHolder,val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Only 0 closes; every other mode value falls through to the task branch.
            0 -> {
                owner.close()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // The non-null cast means a task tap needs owner.data to be a SignExtraRewardData;
                // a null or different value throws here.
                val browseTask = (owner.data as SignExtraRewardData).extraData.extraTaskBrowser
                if (browseTask!=null){
                    AdvertiseHelper.showBrowseTask(owner.activity, BrowseTaskItem(browseTask), TaggedHandler(owner, 3))
                }

                val tuples = (owner.data as SignExtraRewardData).extraData.extraTaskWatch
                if (tuples!=null){
                    var currentAdPlaceId = 0
                    val configs = ArrayList<StrategyItem>()
                    tuples.platformAdConfig.forEach {
                        val adConfig = AdStrategyMapper.toRewardedAdConfig(it)
                        val id =  it.position
                        if (id != currentAdPlaceId) {
                            currentAdPlaceId = id
                        }
                        AdStrategyMapper.addIfSupported(-1, adConfig, configs)
                    }

                    val strategy = AdStrategy(configs).apply {
                        sceneId = tuples.strategyId
                    }
                    val activity = owner.activity
                    // The activity is wrapped in a WeakReference, so the pending ad callback does
                    // not keep it reachable by itself.
                    val callback = AdResultCallback(owner, WeakReference(activity), 2)
                    AdActionHelper.showAd(activity, strategy, callback)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }


}
