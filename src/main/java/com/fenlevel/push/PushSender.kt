package com.fenlevel.push

import android.app.Activity

/**
 * Sends the reminder that the app makes when the user comes back (sign in today, go on watching)
 * as a notification whose tap runs the message's link.
 */
object PushSender {
    fun show(activity: Activity, message: PushMessage) {
        PushDispatcher.notify(activity, message.content?.toString() ?: "", message.text, message.link(), "", "")
    }
}
