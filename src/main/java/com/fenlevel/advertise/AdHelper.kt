/*
 * Keeps one lazily created AdLoaderManager for the app and finds the strategy item in a load task
 * that matches a given ad.
 */
package com.fenlevel.advertise

import advertise.AdInfo
import adloader.AdLoadTask
import adloader.AdLoaderManager
import app.ads.StrategyItem
import com.fenlevel.zone.ndaction.AdStrategy

object AdHelper {
    /**
     * Kotlin's default lazy is synchronized, so AdManagerInitializer runs once, on the first
     * getAdManager call.
     */
    private val managerLazy: Lazy<AdLoaderManager> = lazy { AdManagerInitializer().invoke() as AdLoaderManager }

    @JvmStatic
    fun getAdManager(): AdLoaderManager {
        return managerLazy.value
    }

    @JvmStatic
    fun findAdExecuteData(
        task: AdLoadTask?,
        ad: AdInfo
    ): AdStrategy? {
        if (task == null) {
            return null
        }

        // The first request with a gdsId equal to ad.adKey that is also a StrategyItem wins; if
        // none matches, null is returned.
        for (item in task.requests) {
            if (item.gdsId == ad.adKey && item is StrategyItem) {
                return AdStrategy(listOf(item))
            }
        }

        return null
    }
}
