package task

/**
 * A task that is posted or scheduled as a Runnable and does its work in perform.
 */
abstract class CallbackTask : Runnable {
    abstract fun perform()

    override fun run() = perform()
}
