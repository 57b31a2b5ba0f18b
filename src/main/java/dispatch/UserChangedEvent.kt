package dispatch

/**
 * Posted by DispatchingClickListener's kind 23 (which nothing makes) 200 ms after a settings click,
 * with kind 4, the settings page's homeHelper and a flag. Running it does nothing.
 */
class UserChangedEvent(val kind: Int, val target: Any?, val flag: Boolean) : Runnable {
    override fun run() {}
}
