/*
 * Start-up work that loads saved server configs and marks the alive status. It then registers
 * AppStatusListener, loads system and app info, and schedules the first config fetch on the
 * request handler 3000 ms later.
 */
package com.tormelin.shennong

import com.tormelin.shennong.config.SnServerConfig
import com.tormelin.shennong.utils.AppInfoUtils

internal object SnNetworHelperStartDoAction1 : () -> Unit {
    override operator fun invoke() {
        SnServerConfig.loadConfigs()
        AppInfoUtils.updateAliveStatus(true)
        SnNetworkState.lifecycle.addOnAppStatusChangedListener(AppStatusListener())
        AppContainer.infoHolder.let { info ->
            info.sysInfo.load()
            info.appInfo.load()
            // First config request is triggered a few seconds after start
            SnNetworkState.requestHandler.value.postDelayed(
                ConfigRunnable(ConfigRunnable.Type.START),
                3000
            )
        }
    }
}
