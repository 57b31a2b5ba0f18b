package com.fenlevel.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import storage.kv.KeyValueStore

/**
 * Uploads the FCM token given as input "token" once the device is online; a failed upload is
 * retried with the backoff of its request. A token that is no longer the latest is dropped.
 */
class PushTokenRetryWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val token = inputData.getString("token").orEmpty()
        val store = KeyValueStore.getStore("setting")
        if (token.isEmpty() || token != store.getString("push.latest_fcm_token", "")) return Result.success()
        if (!PushTokenSyncManager.needsTokenUpload(token)) return Result.success()
        if (!PushTokenSyncManager.uploadDeviceToken(token)) return Result.retry()
        store.putString("push.last_uploaded_fcm_token", token)
        PushTokenSyncManager.setPendingUpload(false)
        return Result.success()
    }
}
