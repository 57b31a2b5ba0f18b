package sdkready

/**
 * An ad adapter that loads only once its ad source is ready: the task runs then (at once when it
 * already is).
 */
fun interface ReadyWaiter {
    fun runWhenReady(task: Runnable)
}
