package com.fenlevel.push

import analytics.Logger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.router.TaskDispatcher
import com.fenlevel.R
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Push set-up of the main process: the notification channel that pushes post to, and the FCM
 * token, which TaskDispatcher (kind 7) uploads once Firebase hands it out.
 */
object PushManager {
    fun init(context: Context) {
        // Marks push as set up in this process: the messaging service drops tokens and messages
        // until then.
        com.tiktok.appevents.a_2.a = context
        if (Build.VERSION.SDK_INT >= 26) {
            val id = context.getString(R.string.default_changdu_channel_id)
            val manager = context.getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT))
        }
        try {
            // FirebaseInitProvider does this before the app starts on a device; here nothing
            // runs it, and it is a no-op once done.
            FirebaseApp.initializeApp(context)
            @Suppress("UNCHECKED_CAST")
            (FirebaseMessaging.getInstance().token as Task<Any?>).addOnCompleteListener(TaskDispatcher(null, 7))
        } catch (e: Throwable) {
            Logger.reportCrash(5, e)
        }
    }
}
