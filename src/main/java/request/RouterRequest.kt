package request

/**
 * A request that is processed on a posted turn; a throw while processing is recorded, and a kind
 * that keeps crashing is no longer processed.
 */
fun interface RouterRequest {
    fun process()
}
