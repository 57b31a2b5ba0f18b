package listener

/** An ad's state as it changes: loaded, then dismissed. */
interface StateListener {
    fun onAdLoaded()

    fun onAdDismissed()
}
