/*
 * Receives Firebase Cloud Messaging traffic and forwards it in two ways. handleIntent lets the
 * base class dispatch the intent first. Then, for a matching package, reportPushIntent turns the
 * raw receive intent's extras into an analytics event and passes it by reflection to
 * Logger.reportAppInfo. onMessageReceived packs the data payload as JSON, plus the notification
 * title and body, into a MultiPurposeListener for PushDispatcher, and onNewToken saves refreshed
 * tokens through PushTokenSyncManager; both act only while a_2.a is non-null. The helpers turn
 * missing or null bundle values into empty strings, so each lookup chain falls through to its next
 * key.
 */
package com.tormelin.message.firebase

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenlevel.push.PushDispatcher
import com.fenlevel.push.PushTokenSyncManager
import com.tiktok.appevents.a_2

import analytics.Logger

import app.callback.MultiPurposeListener

import org.json.JSONObject

open class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Only the two FCM receive actions are reported; a null intent, any other action, or missing
     * extras returns without logging.
     */
    fun reportPushIntent(intent: Intent?) {
        if (intent == null) return
        val action = intent.action
        if (!TextUtils.isEmpty(action)) {
            if ("com.google.android.c2dm.intent.RECEIVE".equals(action, ignoreCase = true) || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(action, ignoreCase = true)) {
                val type = intent.getStringExtra("message_type")
                // An absent message_type counts as a normal message, while any type other than gcm
                // is skipped.
                if (!TextUtils.isEmpty(type) && !"gcm".equals(type, ignoreCase = true)) {
                    return
                }
                val extras = intent.extras ?: return
                // The custom JSON may arrive under any of three keys; unparsable JSON falls back
                // to an empty object, so the optString lookups below return empty strings instead
                // of throwing.
                val custom = firstNonEmpty(getBundleString(extras, "custom"), getBundleString(extras, "gcm.n.custom"), getBundleString(extras, "gcm.notification.custom"))
                val payload = if (TextUtils.isEmpty(custom)) {
                    JSONObject()
                } else {
                    try {
                        JSONObject(custom)
                    } catch (_: Throwable) {
                        JSONObject()
                    }
                }
                val title = firstNonEmpty(getBundleString(extras, "gcm.n.title"), getBundleString(extras, "gcm.notification.title"))
                val body = firstNonEmpty(getBundleString(extras, "gcm.n.body"), getBundleString(extras, "gcm.notification.body"))
                // Payload fields win over flat extras, e.g. custom {"pushId":"7"} with extra
                // pushid=9 reports push_id 7.
                val pushId = firstNonEmpty(payload.optString("pushId"), getBundleString(extras, "pushid"))
                val pushMsgType = firstNonEmpty(getBundleString(extras, "pushmsgtype"))
                // Precedence: any title or body gives fcm_notification_push; otherwise custom JSON
                // without pushmsgtype gives fcm_custom_push; everything else, such as a message
                // with neither, is fcm_alive_push.
                val eventName = when {
                    !TextUtils.isEmpty(title) || !TextUtils.isEmpty(body) -> "fcm_notification_push"
                    !TextUtils.isEmpty(custom) && TextUtils.isEmpty(pushMsgType) -> "fcm_custom_push"
                    else -> "fcm_alive_push"
                }

                val dicInfo = HashMap<String?, Any?>()
                // Recorded as 1 or 0, and a check that throws counts as 0.
                dicInfo["has_push_permission"] = try {
                    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) 1 else 0
                } catch (_: Throwable) {
                    0
                }
                // Optional fields are added only when non-empty, so absent values are left out of
                // the event map rather than stored as empty strings.
                putIfNotEmpty(
                    "message_id",
                    firstNonEmpty(
                        getBundleString(extras, "google.message_id"),
                        getBundleString(extras, "message_id"),
                        getBundleString(extras, "gcm.message_id")
                    ),
                    dicInfo
                )
                putIfNotEmpty("push_id", pushId, dicInfo)
                putIfNotEmpty("pushmsg_type", pushMsgType, dicInfo)
                putIfNotEmpty("push_type", firstNonEmpty(payload.optString("pushType"), getBundleString(extras, "pushType"), getBundleString(extras, "type")), dicInfo)
                putIfNotEmpty("push_style", firstNonEmpty(payload.optString("pushStyle"), getBundleString(extras, "pushStyle")), dicInfo)
                putIfNotEmpty("push_title", title, dicInfo)
                putIfNotEmpty("moboVideoMessageId", firstNonEmpty(getBundleString(extras, "moboVideoMessageId")), dicInfo)
                // reportAppInfo is looked up and called as a static method taking a String and a
                // Map; any lookup or invocation failure is printed and dropped.
                try {
                    val loggerClass = Logger::class.java
                    val method = loggerClass.getMethod("reportAppInfo", java.lang.String::class.java, MutableMap::class.java)
                    method.invoke(null, eventName, dicInfo)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stringifies whatever value is stored, so non-string extras are reported too; an empty key or
     * absent value gives an empty string.
     */
    fun getBundleString(bundle: Bundle, key: String?): String {
        if (TextUtils.isEmpty(key)) return ""
        val value = bundle[key]
        return value?.toString() ?: ""
    }

    fun putIfNotEmpty(key: String?, value: String?, target: HashMap<String?, Any?>) {
        if (!TextUtils.isEmpty(value)) {
            target[key] = value
        }
    }

    /**
     * Returns the first argument that is neither null nor empty, e.g. ("", null, "x") gives "x",
     * or an empty string if none qualifies.
     */
    fun firstNonEmpty(vararg values: String?): String {
        for (v in values) {
            if (!TextUtils.isEmpty(v)) {
                return v!!
            }
        }
        return ""
    }

    /**
     * The base dispatch runs before reporting, so onMessageReceived still fires normally;
     * reporting happens only when the package name is a substring of the literal, and any
     * throwable from either step is swallowed.
     */
    final override fun handleIntent(intent: Intent?) {
        try {
            super.handleIntent(intent)
            if ("com.changduhk.minidrama".contains(packageName)) {
                reportPushIntent(intent)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Title and body start as empty strings but become null if a notification is present without
     * them.
     */
    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var title: String? = ""
        var body: String? = ""

        // Check if the message contains a notification payload
        remoteMessage.notification?.let { notification ->
            title = notification.title // Get the title from the payload
            body = notification.body   // Get the body text
        }

        val remoteData = remoteMessage.data // Dictionary containing the data payload
        // The data map is serialized to a JSON object string, e.g. {"k":"v"}.
        val jsonData = JSONObject(remoteData as Map<*, *>).toString()

        // The message is dropped unless a_2.a is non-null.
        if (a_2.a != null){
            val param = MultiPurposeListener(4)
            param.primary = jsonData // JSON of the `data` payload
            param.secondary = body   // Notification body
            param.tertiary = title   // Notification title
            // Pass the message to the push dispatcher
            PushDispatcher.enqueueMessageWork(param)
        }
    }

    /**
     * The refreshed token is saved only when a_2.a is non-null; otherwise nothing here keeps it.
     */
    final override fun onNewToken(token: String) {
        if (a_2.a != null) {
            PushTokenSyncManager.saveFcmToken(token)
        }
    }
}
