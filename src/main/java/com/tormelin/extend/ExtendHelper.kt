package com.tormelin.extend

import app.net.client.ApiServiceHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The app's entry to the network layer, called once the network configuration is ready.
 */
object ExtendHelper {
    /** Installs the shared ApiService for every RequestBuilder and gives the app's holder. */
    @JvmStatic
    fun createClient(): HttpClientHolder {
        HttpClientHolder.client = ApiServiceHolder.restService
        return HttpClientHolder.getInstance()
    }

    @JvmStatic
    fun scope(): CoroutineScope = HttpUtils.getGlobalScope()
}
