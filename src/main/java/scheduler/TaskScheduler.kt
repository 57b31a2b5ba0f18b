package scheduler

import analytics.Logger
import android.os.Handler
import android.os.Looper
import concurrent.thread.NamedThreadFactory
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import taskwrap.TaskWrapper

/**
 * The startup executor's settings (pool sizes, a priority queue, named threads) and the executor
 * made from them; schedule hands tasks to it once the delay has passed, and report sends a failed
 * step to the error report.
 */
object TaskScheduler {
    /** The priority of tasks handed over by schedule: after the ones queued at once. */
    private const val SCHEDULED_PRIORITY = 5

    @JvmField
    val coreSize: Int = Runtime.getRuntime().availableProcessors().coerceIn(2, 4)

    @JvmField
    val maxSize: Int = Runtime.getRuntime().availableProcessors() * 2 + 1

    @JvmField
    val queue = PriorityBlockingQueue<Runnable>()

    @JvmField
    val threadFactory: ThreadFactory = NamedThreadFactory(1)

    @JvmField
    var executor: ThreadPoolExecutor? = null

    /** How long schedule waits, in milliseconds, before it hands its tasks over. */
    @JvmField
    var delay: Long = 0L

    @JvmField
    var callback: Any? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun schedule(tasks: Array<Runnable>) {
        mainHandler.postDelayed({
            tasks.forEach { executor?.execute(TaskWrapper(it, SCHEDULED_PRIORITY)) }
        }, delay)
    }

    @JvmStatic
    fun report(step: String, error: Throwable) {
        Logger.reportError(5, step, error)
    }
}
