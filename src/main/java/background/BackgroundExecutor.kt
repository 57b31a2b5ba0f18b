package background

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The application context and the thread pool that runs start-up work off the main thread. */
object BackgroundExecutor {
    @JvmField
    var context: Context? = null

    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
