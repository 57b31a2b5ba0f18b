package com.fenlevel.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync.SyncAdapter

/**
 * The bound service through which the system runs the app's account sync (SyncAdapter).
 */
class AppSyncAdapterService : Service() {
    private val syncAdapter by lazy { SyncAdapter(this) }

    override fun onBind(intent: Intent?): IBinder = syncAdapter.syncAdapterBinder
}
