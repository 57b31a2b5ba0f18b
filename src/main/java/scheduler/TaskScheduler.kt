package scheduler

import analytics.Logger
import android.os.Handler
import android.os.Looper
import concurrent.thread.NamedThreadFactory
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor

/**
 * The startup executor's settings (pool sizes, a priority queue, named threads) and the executor
 * made from them; schedule runs the start's main-thread steps, and report sends a failed step to
 * the error report.
 */
object TaskScheduler {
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

    /**
     * How long, in milliseconds, the start lets its scheduled steps wait at most; schedule runs
     * them at the first turn of the main loop, which is sooner.
     */
    @JvmField
    var delay: Long = 0L

    @JvmField
    var callback: Any? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs the tasks in order on the main thread, once the application's start has returned and
     * before the first screen: they install the content providers through the activity thread and
     * run androidx.startup's initializers, whose process lifecycle owner counts only the screens
     * that start after it.
     */
    @JvmStatic
    fun schedule(tasks: Array<Runnable>) {
        mainHandler.post { tasks.forEach { it.run() } }
    }

    @JvmStatic
    fun report(step: String, error: Throwable) {
        Logger.reportError(5, step, error)
    }
}
