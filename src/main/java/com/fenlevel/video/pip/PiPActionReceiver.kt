/*
 * Forwards each received broadcast intent, which may be null, to every listener in
 * ListenerRegistry and ignores the context.
 */
package com.fenlevel.video.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import registry.ListenerRegistry

class PiPActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        ListenerRegistry.listeners.forEach { it.onReceive(intent) }
    }
}
