package tasks

import app.router.TaskDispatcher
import config.TestConfig

/**
 * A background step chosen by kind: 21 reads the test config file into the router's config
 * (started from the main thread, where the file must not be read).
 */
class TaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> TaskDispatcher.loadTestConfig((target as TaskDispatcher).target as TestConfig)
        }
    }
}
