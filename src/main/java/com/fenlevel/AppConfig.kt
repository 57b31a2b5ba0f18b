package com.fenlevel

import android.content.Context
import android.net.Uri
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry

object AppConfig {
    /** The system property that points the app at an API host of this machine, for runs and tests. */
    const val API_HOST_PROPERTY = "fenlevel.api.host"

    /**
     * The system property that points the app at a payment server of this machine, for runs and
     * tests: the address of its requests (PayConstants.payBaseUrl), as the remote config's
     * defaultPayURL sets it.
     */
    const val PAY_URL_PROPERTY = "fenlevel.pay.url"

    /**
     * The system property that points the collector (ShenNong) at a server of this machine, for
     * runs and tests: the scheme, host and port that its paths follow (SnConstants.setHostSwitchUrl).
     */
    const val SN_URL_PROPERTY = "fenlevel.sn.url"

    /**
     * The system property that points the app's web pages (the strings url_terms and
     * url_service_policy, and the pages that toinweb actions open, such as the settings' feedback
     * page) at a server of this machine, for runs and tests: the scheme, host and port that their
     * paths follow.
     */
    const val WEB_URL_PROPERTY = "fenlevel.web.url"

    /**
     * The API host, without the scheme that ApplicationInit puts before it ("https://"): the
     * [API_HOST_PROPERTY] system property when it is set, else the string api_host. Read once,
     * after NetInit.init has put the application context into the network configuration.
     */
    val apiHost: Lazy<String> = lazy {
        System.getProperty(API_HOST_PROPERTY)
            ?: (ConfigRegistry.configs[ConfigKeys.APPLICATION_CONTEXT] as Context).getString(R.string.api_host)
    }

    private val context: Context get() = framework.Frame.context

    /** The app's id with the analytics and pay services (the integer that PayConfig.appId reads too). */
    val appId: Lazy<Int> = lazy { context.resources.getInteger(2131361808) }

    /** The player's licence: the strings licence_url and license_key. */
    val licenceUrl: Lazy<String> = lazy { context.getString(R.string.licence_url) }

    val licenceKey: Lazy<String> = lazy { context.getString(R.string.license_key) }

    /** The web page's address, on the [WEB_URL_PROPERTY] server when a run names one. */
    fun webPage(url: String): String = System.getProperty(WEB_URL_PROPERTY)?.let { it + Uri.parse(url).path } ?: url

    /** The core version that the collector and the analytics report: the string core_key. */
    fun coreVersion(): String = context.getString(R.string.core_key)
}
