package framework

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The app frame's shared context, main-thread handler and the executor that posts to it. */
object Frame {
    @JvmStatic
    lateinit var context: Context

    @JvmField
    var handler: Handler? = null

    @JvmField
    var executor: Executor? = null

    /** Runs [runnable] on the main thread, through [handler] once it is set. */
    @JvmStatic
    fun post(runnable: Runnable) {
        (handler ?: Handler(Looper.getMainLooper()).also { handler = it }).post(runnable)
    }
}
