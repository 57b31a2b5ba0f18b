/*
 * The app-wide context holder and main-thread poster. ApplicationInit hands it the application
 * context through attach, and every context field (appContext, context, target, channel, current,
 * eventSource) reads that one context. Runnables are posted on the main looper, with an Activity
 * target only while that activity is alive, so that cancel finds them whatever target named them.
 * execute runs work on a background pool; postIdle runs a task once the main looper is idle.
 * suspended is set while the app is in background.
 */
package app.view.cache

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import cache.AdSlotHolder
import idle.WorkHandler
import page.MainExecutor
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object EventBus {

    lateinit var appContext: Context
    lateinit var context: Context
    lateinit var target: Context
    lateinit var channel: Context
    lateinit var current: Context
    lateinit var eventSource: Context

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var handler: Handler? = mainHandler

    @JvmField
    var executor: MainExecutor = MainExecutor(mainHandler)

    @JvmField
    var adSlot: AdSlotHolder? = null

    @JvmField
    @Volatile
    var suspended = false

    @JvmField
    val idleHandlerHolder = IdleHandlerHolder()

    private val backgroundPool: ExecutorService = Executors.newCachedThreadPool()

    /** Sets every context field to the given (application) context. */
    @JvmStatic
    fun attach(app: Context) {
        appContext = app
        context = app
        target = app
        channel = app
        current = app
        eventSource = app
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun post(target: Any?, runnable: Runnable) = postDelayed(target, runnable, 0L)

    @JvmStatic
    fun postDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    /**
     * An Activity target is held weakly and the runnable is dropped once that activity is
     * finishing, destroyed or collected; any other target (a view, a holder) only names the
     * runnable's owner.
     */
    @JvmStatic
    fun postDelayed(target: Any?, runnable: Runnable, delay: Long) {
        when (target) {
            is Activity -> {
                val ref = WeakReference(target)
                mainHandler.postAtTime({
                    val activity = ref.get()
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) runnable.run()
                }, runnable, SystemClock.uptimeMillis() + delay)
            }
            else -> mainHandler.postDelayed(runnable, delay)
        }
    }

    @JvmStatic
    fun cancel(runnable: Runnable?) {
        if (runnable == null) return
        mainHandler.removeCallbacks(runnable)
        mainHandler.removeCallbacksAndMessages(runnable)
    }

    @JvmStatic
    fun cancel(target: Any?, runnable: Runnable?) = cancel(runnable)

    /** Runs the runnable on the background pool. */
    @JvmStatic
    fun execute(runnable: Runnable) {
        backgroundPool.execute(runnable)
    }

    /** Runs the runnable once the main looper has nothing else to do. */
    @JvmStatic
    fun postIdle(runnable: Runnable) {
        val idleHandler = WorkHandler()
        idleHandler.runnable = runnable
        synchronized(idleHandlerHolder.handlers) { idleHandlerHolder.handlers.add(idleHandler) }
        mainHandler.post { Looper.myQueue().addIdleHandler(idleHandler) }
    }

    /** The idle tasks posted by postIdle, and the handler whose looper runs them. */
    class IdleHandlerHolder {
        val handlers: MutableList<WorkHandler?> = ArrayList()
        fun handler(): Handler? = mainHandler
    }
}
