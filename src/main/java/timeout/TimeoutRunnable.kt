package timeout

/**
 * A task posted with a delay to end a wait that took too long: when it runs, onTimeout handles the
 * timeout.
 */
abstract class TimeoutRunnable : Runnable {
    abstract fun onTimeout()

    override fun run() = onTimeout()
}
