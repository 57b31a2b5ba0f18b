package sdkinit

/**
 * An ad request that must wait for its SDK's initialisation: the task runs once the SDK is ready
 * (at once when it already is).
 */
fun interface InitWaiter {
    fun runWhenReady(task: Runnable)
}
