package com.fenlevel.push

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.callback.MultiPurposeListener
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import org.json.JSONObject

/**
 * Shows received pushes. A message (kind 4: the data payload as JSON in primary, the
 * notification's body and title in secondary and tertiary) becomes a notification whose tap opens
 * the app's launch screen with the push's action ("act") and ids, as the push landing expects. A
 * push that carries a "localPushSingleRule" is also kept in the local push cache for showing later.
 */
object PushDispatcher {
    @JvmStatic
    fun enqueueMessageWork(message: MultiPurposeListener) {
        val context = ApplicationInit.appContext ?: return
        val data = try {
            JSONObject(message.primary as String? ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        val title = (message.tertiary as String?).takeUnless { it.isNullOrEmpty() } ?: data.optString("title")
        val text = (message.secondary as String?).takeUnless { it.isNullOrEmpty() } ?: data.optString("body")
        if (data.optString("localPushSingleRule").isNotEmpty()) {
            ProfileInstallState.getLocalPushCache().cacheMessage(CustomViewData(data.toString()))
        }
        notify(context, title, text, data.optString("act"), data.optString("moboVideoMessageId"), data.optString("custom"))
    }

    /** Posts one notification; a tap opens the launch screen with the push extras. */
    fun notify(context: Context, title: String, text: String, action: String, messageId: String, sensorsData: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.putExtra("KEY_NOTIFY_ID", 33951)
        launch.putExtra("act", action)
        launch.putExtra("push_title", title)
        launch.putExtra("push_text", text)
        launch.putExtra("moboVideoMessageId", messageId)
        launch.putExtra("sensorsdata", sensorsData)
        val id = (System.currentTimeMillis() and 0x7fffffff).toInt()
        val tap = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon
        val notification = NotificationCompat.Builder(context, context.getString(R.string.default_changdu_channel_id))
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (e: SecurityException) {
            // Notifications are not allowed: the push is dropped.
        }
    }
}
