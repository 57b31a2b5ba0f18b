package framecore

import android.os.Handler
import java.util.concurrent.Executor

/** An executor that posts each command to [handler]. */
class HandlerExecutor(private val handler: Handler?) : Executor {
    override fun execute(command: Runnable) {
        handler!!.post(command)
    }
}
