package com.fenlevel.push

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.fenlevel.R
import dispatch.KindedRunnable

/**
 * A test service that keeps the process in the foreground for ten seconds per start (with an
 * ongoing notification), then leaves the foreground and stops (KindedRunnable kind 7).
 */
class KeepTestService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val icon = applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon
        val notification = NotificationCompat.Builder(this, getString(R.string.default_changdu_channel_id))
            .setSmallIcon(icon)
            .setContentTitle(javaClass.simpleName)
            .setOngoing(true)
            .build()
        startForeground(startId, notification)
        Handler(Looper.getMainLooper()).postDelayed(KindedRunnable(this, startId, 7), 10_000L)
        return START_NOT_STICKY
    }
}
