/*
 * Fetches the app's real-time config (account/app/config/androidRealTimeConfig) off the main
 * thread in the caller's scope, and hands the data of a successful reply to the callback on the
 * main thread. A failed or empty reply calls nothing, so the callers keep what they show.
 */
package com.fenlevel.config

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.ApiRequestBuilder
import com.tormelin.extend.HttpClientHolder
import com.fenlevel.network.data.AppRealTimeConfigResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ConfigLoader {

    fun load(owner: LifecycleOwner, callback: ConfigCallback) = load(owner.lifecycleScope, callback)

    fun load(scope: CoroutineScope, callback: ConfigCallback) {
        scope.launch(Dispatchers.IO) {
            val builder = ApiRequestBuilder().apply { path = "account/app/config/androidRealTimeConfig" }
            val resp = HttpClientHolder.getInstance().newRequest()
                .setPostClass(AppRealTimeConfigResp::class.java)
                .setParamBuilder(builder)
                .setHeaderParamBuilder(builder)
                .setSync(true)
                .postJson() as AppRealTimeConfigResp?
            if (resp == null || !resp.isSuccess()) return@launch
            val data = resp.data ?: return@launch
            withContext(Dispatchers.Main) { callback.onConfigUpdated(data) }
        }
    }
}
