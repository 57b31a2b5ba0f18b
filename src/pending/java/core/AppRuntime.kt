package core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.fenlevel.ApplicationInit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The running app: its context, the main thread to post to and a pool for background work. */
object AppRuntime {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val background: ExecutorService = Executors.newCachedThreadPool()

    /** The application context that ApplicationInit keeps. */
    @JvmStatic
    val context: Context
        get() = ApplicationInit.appContext!!

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Runs [runnable] on the main thread after [delayMillis], through [view] while one is given. */
    @JvmStatic
    fun postDelayed(view: View?, runnable: Runnable, delayMillis: Long) {
        if (view != null) view.postDelayed(runnable, delayMillis) else mainHandler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        background.execute(runnable)
    }
}
