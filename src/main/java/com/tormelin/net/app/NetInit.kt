/*
 * Seeds the shared configuration map and starts network monitoring, and offers a debug check that
 * never throws.
 */
package com.tormelin.net.app

import com.tormelin.extend.HttpUtils
import com.tormelin.net.utils.NetworkListener
import com.fenlevel.ApplicationInit
import com.fenlevel.common.data.ChangduNdDataResolverKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NetInit {
    fun init(context: ApplicationInit) : ConfigRegistry {
        val configs = ConfigRegistry.configs
        val accessor = AppConfigAccessor.registry

        configs[ConfigKeys.APPLICATION_CONTEXT] = context.applicationContext
        // The resolver is stored as a Class object, not an instance.
        configs[ConfigKeys.DATA_RESOLVER] = ChangduNdDataResolverKt::class.java
        // Registration runs on an IO coroutine, so the listener may not be registered yet when
        // init returns.
        HttpUtils.getGlobalScope().launch(Dispatchers.IO) {
            NetworkListener.instance.register(context.applicationContext)
        }

        return accessor
    }

    @JvmStatic
    fun isDebug(): Boolean {
        try {
            val configs = ConfigRegistry.configs
            val accessor = AppConfigAccessor.registry
            // Any exception, including the not-ready and missing-key errors from
            // ConfigRegistry.get, yields false.
            return ConfigRegistry.get<Boolean>(ConfigKeys.DEBUG)
        } catch(e: Exception) {
            return false
        }
    }
}
