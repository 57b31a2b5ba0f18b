package com.fenlevel.video.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import pip.PiPRegistry

class PiPActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Every registered listener gets the intent, which may be null.
        PiPRegistry.listeners.forEach { it.onAction(intent) }
    }
}
