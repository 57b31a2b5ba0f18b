/*
 * Sets up and loads the ad shown in the personal tab's menu panel. The constructor backs an
 * AdViewController with a PersonalNativeAdFactory of type 0. It gives the container a rounded
 * background only while the activity is still alive. loadAds turns the profile-menu ad configs
 * into AdData entries and wraps them in an AdStrategy with the menu's strategy id. It starts a
 * load unless an earlier request is still running.
 */
package com.fenlevel.home.tab.personal

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.ads.StrategyItem as AdData
import app.ads.AdStrategyMapper
import app.callback.WeakCallback
import com.fenlevel.ApplicationInit
import com.fenlevel.advertise.AdViewController
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

class PersonalAdController(actWeak: WeakReference<*>, root: FrameLayout) {
    val adContainer: FrameLayout
    val loader: AdViewController
    fun loadAds() {
        val config = AdvertisePrepareHelper.adConfig
        val ads = config?.profileMenuAds
        val adConfigs = ads?.adConfigs
        // Nothing is loaded when the config, the menu ads or their list is missing or empty.
        if (ads == null || adConfigs == null || adConfigs.isEmpty()) {
            return
        }
        val configs = ArrayList<AdData>()
        var prePos = 0
        for (configItem in adConfigs) {
            val effectiveConfig = AdStrategyMapper.toRewardedAdConfig(configItem)
            val cp = configItem.position
            if (cp != prePos) {
                prePos = cp
            }
            AdStrategyMapper.addIfSupported(-1, effectiveConfig, configs)
        }
        val strategy = AdStrategy(configs)
        strategy.sceneId = ads.strategyId
        val req = loader.pendingRequest
        when {
            // A new load starts only when there is no request or the last one finished or failed.
            // While a request is in flight, the call does nothing, so repeated calls do not stack
            // loads.
            req == null || req.completed -> {
                // The callback holds the controller weakly, so a pending load does not keep it
                // alive.
                val guard = WeakReference<PersonalAdController>(this)
                loader.loadAd(strategy, WeakCallback(guard, 0))
            }

            else -> {
            }
        }
    }

    init {
        adContainer = root
        val viewCache = PersonalNativeAdFactory(this, root, 0)
        loader = AdViewController(viewCache)
        // The activity is only checked for presence; the colour is resolved through the
        // application context.
        if (actWeak.get() as Activity? != null) {
            val context = ApplicationInit.appContext!!
            adContainer.background = DrawableUtils.createRoundRectDrawable(
                ContextCompat.getColor(context, 2131100376),
                Color.TRANSPARENT,
                0,
                ResourceUtils.getDimensionPx(2131165680).toInt()
            )
        }
    }
}
