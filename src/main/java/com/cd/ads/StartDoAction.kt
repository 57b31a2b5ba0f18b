/*
 * Starts SnNetworkState after checking server config. If config is already loaded, it reads flag
 * and the funReduceData setting; otherwise it registers a ConfigLoadedListener. start() runs in
 * both cases.
 */
package com.cd.ads

import com.tormelin.shennong.SnNetworkState
import com.tormelin.shennong.config.SnServerConfig
import com.tencent.matrix.util.MatrixLog

internal object StartDoAction : () -> Unit {

    override fun invoke() {

        val serverConfig = SnServerConfig

        MatrixLog.i(TAG, "start  --> isConfigLoaded : " + serverConfig.isConfigLoaded)

        if (serverConfig.isConfigLoaded) {

            val flag = AdContainerState.flag

            val funReduceData = serverConfig.getConfigByKey("funReduceData") as String?

        } else {

            serverConfig.addListener(ConfigLoadedListener())

        }

        SnNetworkState.start()

    }

}
