package app.net.result

/**
 * Keeps the calls of a RequestBuilder that are in flight: told when a call starts and ends, so
 * that HttpClientHolder.cancelAll can cancel them.
 */
interface CallHandler {
    fun onCallAdded(call: CallWrapperBase)

    fun onCallRemoved(call: CallWrapperBase)
}
