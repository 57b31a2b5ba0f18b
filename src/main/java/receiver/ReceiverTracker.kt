package receiver

import android.content.BroadcastReceiver
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers the broadcast receivers that an activity group registers. blocked set means every
 * unregister goes through, the system's own scroll-to-top receivers included.
 */
class ReceiverTracker {
    @JvmField
    var blocked: Boolean = false

    private val receivers: MutableSet<BroadcastReceiver> = Collections.newSetFromMap(WeakHashMap())

    fun track(receiver: BroadcastReceiver?) {
        if (receiver != null) {
            synchronized(receivers) { receivers.add(receiver) }
        }
    }
}
