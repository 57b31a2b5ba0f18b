package signals

/**
 * Told the outcome of collecting the ad signals of a bidding request: the signals as a JSON
 * string, or why none could be collected.
 */
interface SignalCallback {
    fun onSignalsCollected(signals: String)

    fun onSignalsCollectionFailed(error: String)
}
