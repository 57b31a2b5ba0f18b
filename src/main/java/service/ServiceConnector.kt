package service

import android.content.ComponentName
import android.os.IBinder

/**
 * Told when the bound service it waits for is connected.
 */
interface ServiceConnector {
    fun onConnected(name: ComponentName?, service: IBinder?)
}
