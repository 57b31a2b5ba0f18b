package cache

import app.dispatch.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks handed to it one after the other on [executor]. Each task goes out wrapped in a
 * DispatchRunnable of kind 2, which clears [slot] and calls [release] when the task has ended, so
 * the next one starts only then.
 */
class ViewCache(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()

    /** The task that runs now, or null while none does. */
    @JvmField
    var slot: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(DispatchRunnable(2, this, command))
        if (slot == null) {
            release()
        }
    }

    /** Starts the next queued task, if any. */
    @Synchronized
    fun release() {
        val next = tasks.poll()
        slot = next
        if (next != null) {
            executor.execute(next)
        }
    }
}
