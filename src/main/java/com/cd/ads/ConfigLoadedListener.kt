/*
 * Registered by StartDoAction when the collector's server config is not loaded yet; like the
 * loaded branch there, it only reads the config when it arrives.
 */
package com.cd.ads

import com.tormelin.shennong.config.IMatrixConfigListener
import com.tormelin.shennong.config.SnServerConfig

class ConfigLoadedListener : IMatrixConfigListener {
    override fun onLoaded() {
        SnServerConfig.getConfigByKey("funReduceData")
    }

    override fun onChanged() {
    }
}
