/*
 * Keeps the device push token in sync with the server, using flags in the "setting" store.
 * saveFcmToken stores the latest token and marks an upload pending when the token differs from the
 * last uploaded one. It then schedules a network-constrained WorkManager retry and starts an
 * immediate upload in a coroutine, which clears the pending flag on success. needsTokenUpload and
 * setPendingUpload keep a token marked for sending until an upload of it succeeds.
 */
package com.fenlevel.push

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tormelin.extend.HttpUtils
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.BaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.auth.ApiRequestBuilder
import storage.kv.KeyValueStore
import java.util.concurrent.TimeUnit

object PushTokenSyncManager {
    private val scope: CoroutineScope = HttpUtils.getGlobalScope()


    fun saveFcmToken(token: String?) {

        // A blank or null token is ignored and changes no state.
        val normalized = token?.trim().orEmpty()
        if (normalized.isEmpty()) {
            return
        }
        KeyValueStore.getStore("setting").putString("push.latest_fcm_token", normalized)

        if (needsTokenUpload(normalized)) {
            setPendingUpload(true)
        }

        // 入队 Worker，联网后延迟重传 token
        val appCtx = ApplicationInit.instance?.applicationContext ?: ApplicationInit.appContext
        val globalApplicationContext = appCtx
        globalApplicationContext?.let { context ->
            val data = Data.Builder()
                .putString("token", normalized)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The job starts after 3 minutes once the network is connected and backs off
            // exponentially from 15 minutes; REPLACE keeps only the newest token's job queued.
            val request = OneTimeWorkRequest.Builder(PushTokenRetryWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .setInitialDelay(3, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "push_token_retry_worker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        // If no upload is needed, the pending flag is cleared and nothing is sent.
        val token0 = KeyValueStore.getStore("setting").getString("push.latest_fcm_token", "").orEmpty()
        if (token0.isEmpty()) return
        if (!needsTokenUpload(token0)) {
            setPendingUpload(false)
            return
        }
        scope.launch(
            context = SupervisorJob() + Dispatchers.IO
        ) {
            // Reading the store again here sends whichever token was saved last. Only a successful
            // upload records that token and clears the pending flag; a failure leaves the flag
            // set.
            val latestToken = KeyValueStore.getStore("setting").getString("push.latest_fcm_token", "").orEmpty()
            if (uploadDeviceToken(latestToken)) {
                KeyValueStore.getStore("setting").putString("push.last_uploaded_fcm_token", latestToken)
                setPendingUpload(false)
            }
        }
    }

    /**
     * Sends a registration id without touching the stored token or the pending flag.
     */
    fun uploadRegisterToken(registrationId: String) {
        scope.launch(Dispatchers.IO) {
            uploadDeviceToken(registrationId)
        }
    }

    fun setPendingUpload(pending: Boolean) {
        KeyValueStore.getStore("setting").putBoolean("push.pending_fcm_upload", pending)
    }

    fun needsTokenUpload(token: String): Boolean {
        val last = KeyValueStore.getStore("setting").getString("push.last_uploaded_fcm_token", "").orEmpty()
        if (token != last) return true
        val pending = KeyValueStore.getStore("setting").getBoolean("push.pending_fcm_upload", false)
        return pending
    }

    /**
     * Makes a blocking request with a 5-second timeout and returns true only for a response code
     * of 200; any exception or null response gives false.
     */
    fun uploadDeviceToken(deviceToken: String): Boolean {
        return runCatching {
            val param = ApiRequestBuilder().apply {
                path = "app/device/uploadDeviceToken"
            }
            val json = JSONObject().apply {
                put("deviceToken", deviceToken)
            }
            val builder = HttpUtils.getClient().newRequest()
            builder.responseClass = BaseData::class.java
            builder.url(param)
            builder.json = json.toString()
            builder.sync = true
            builder.timeout(5000L)
            val result = builder.execute() as BaseData?
            result?.code == 200
        }.getOrElse { false }
    }
}
