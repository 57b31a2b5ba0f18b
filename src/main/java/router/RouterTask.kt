package router

/**
 * A routing request waiting on its interceptors; [proceed] lets it go on to its target.
 */
interface RouterTask {
    fun proceed()
}
