package debugtools

import app.router.TaskDispatcher

/** Hands out the QA settings, which TaskDispatcher's instance holds as its target. */
class DebugManager private constructor() {
    val settings: Any?
        get() = TaskDispatcher.getInstance()?.target

    companion object {
        private val instance = DebugManager()

        @JvmStatic
        fun getInstance(): DebugManager = instance
    }
}
