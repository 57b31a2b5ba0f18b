package task

/**
 * A posted task whose work is perform(); running it performs it.
 */
abstract class CallbackTask : BaseTask() {
    abstract fun perform()

    override fun run() = perform()
}
