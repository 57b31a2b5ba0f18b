/*
 * Reports the device's notification permission to the server from a background coroutine.
 * updateInstallState compares the current permission with the value in the "setting" store. It
 * writes the new value back only after a reply arrives, so a failed request keeps the old value
 * and the next call sends again.
 */
package com.fenlevel.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.auth.ApiRequestBuilder
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.BoolDataResp
import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.kv.KeyValueStore

/**
 * Keeps the server told whether this device lets the app post notifications: the state is stored
 * as "push_permission_status" and sent (account/app/account/appNotify) when it changes, or always
 * when forced.
 */
object PushHelper {
    /**
     * Prefers the application context of the given context and falls back to ApplicationInit's;
     * the result is null only when both are missing.
     */
    fun resolveContext(context: Context?): Context? = context?.applicationContext ?: ApplicationInit.appContext

    fun updateInstallState(context: Context?, force: Boolean) {
        context ?: return
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val store = KeyValueStore.getStore("setting")
        // For example, a stored true with notifications still enabled skips the request, force
        // true sends it anyway, and a missing key always sends.
        if (!force && store.contains("push_permission_status") && store.getBoolean("push_permission_status", false) == enabled) return
        HttpUtils.getGlobalScope().launch(Dispatchers.IO) {
            val builder = ApiRequestBuilder()
            builder.path = "account/app/account/appNotify"
            builder.addParam(enabled, "appNotify")
            val resp = ApplicationInit.extendManager?.newRequest()?.setPostClass(BoolDataResp::class.java)
                ?.setParamBuilder(builder)?.setHeaderParamBuilder(builder)?.setSync(true)
                ?.postJson<BoolDataResp>()
            if (resp != null) store.putBoolean("push_permission_status", enabled)
        }
    }
}
