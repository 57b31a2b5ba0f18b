/*
 * Holds the client config of the last successful account/app/nacos/client/config reply (set at
 * start by StartupTaskRunnable, read for the push permission gap); null until then.
 */
package com.fenlevel.config

import com.fenlevel.network.data.AppClientConfigVo

object ClientConfigHolder {
    @JvmField
    var clientConfig: AppClientConfigVo? = null
}
