package com.fenlevel

import android.content.Context
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry

object AppConfig {
    /** The system property that points the app at an API host of this machine, for runs and tests. */
    const val API_HOST_PROPERTY = "fenlevel.api.host"

    /**
     * The API host, without the scheme that ApplicationInit puts before it ("https://"): the
     * [API_HOST_PROPERTY] system property when it is set, else the string api_host. Read once,
     * after NetInit.init has put the application context into the network configuration.
     */
    val apiHost: Lazy<String> = lazy {
        System.getProperty(API_HOST_PROPERTY)
            ?: (ConfigRegistry.configs[ConfigKeys.APPLICATION_CONTEXT] as Context).getString(R.string.api_host)
    }
}
