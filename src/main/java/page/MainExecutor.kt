package page

import android.os.Handler
import java.util.concurrent.Executor

/**
 * Runs each command on the given handler's thread (the main looper's, as the pages use it).
 */
class MainExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
