package tracking

/**
 * Told the result of a dynamic-link lookup, found or not.
 */
interface DeepLinkCallback {
    fun onResult(info: DeepLinkInfo)
}
