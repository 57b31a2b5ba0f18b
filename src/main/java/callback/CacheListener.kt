package callback

/**
 * Work that a screen runs off the main thread: doInBackground makes the value (a request's
 * answer) that onResult then receives on the main thread.
 */
interface CacheListener {
    fun doInBackground(): Any?

    fun onResult(result: Any?)

    /** The view models run the work under this name. */
    fun execute(): Any? = doInBackground()
}
