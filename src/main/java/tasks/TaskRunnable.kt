package tasks

import advertise.AdUnit
import analytics.Logger
import android.util.Log
import app.router.TaskDispatcher
import app.locale2.AdConfig2 as TestConfig

/**
 * A step chosen by kind: 20 runs an ad unit's main-thread preparation (posted by
 * AdManager2.runOnMainThread from other threads; a failure is logged at WARN), 21 reads the test
 * config file into the router's config (started from the main thread, where the file must not be
 * read).
 */
class TaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> try {
                (target as AdUnit).onPrepare()
            } catch (e: Exception) {
                Logger.log(Log.WARN, e)
            }
            21 -> TaskDispatcher.loadTestConfig((target as TaskDispatcher).target as TestConfig)
        }
    }
}
