package poolhook

/**
 * Whether AsyncTask's shared pool has been pointed at the network executor in this process.
 */
object PoolHookState {
    @JvmField
    var installed: Boolean = false
}
