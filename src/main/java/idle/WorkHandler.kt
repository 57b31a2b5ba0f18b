package idle

import android.os.MessageQueue

/** Runs [runnable] once, when the main looper next goes idle. */
class WorkHandler : MessageQueue.IdleHandler {
    @JvmField
    var runnable: Runnable? = null

    override fun queueIdle(): Boolean {
        val task = runnable
        runnable = null
        task?.run()
        return false
    }
}
