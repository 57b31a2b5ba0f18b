package com.fenlevel.sync

import accountsync.JCloudSyncAdapter
import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The bound service that hands the system the app account's authenticator.
 */
class AppAccountAuthenticatorService : Service() {
    private val authenticator by lazy { JCloudSyncAdapter(this) }

    override fun onBind(intent: Intent?): IBinder? = authenticator.iBinder
}
