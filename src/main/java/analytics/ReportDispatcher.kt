package analytics

import app.view.cache.EventBus as AppRuntime

/** Runs report tasks off the main thread. */
object ReportDispatcher {
    @JvmStatic
    fun dispatch(task: Runnable) {
        AppRuntime.execute(task)
    }
}
