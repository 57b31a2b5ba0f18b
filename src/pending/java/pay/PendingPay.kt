package pay

/**
 * The pay action that a shop item started last (kept while its payment runs).
 */
object PendingPay {
    @JvmField
    var action: Any? = null
}
