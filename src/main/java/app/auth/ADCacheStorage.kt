package app.auth

/**
 * Response classes by API path, for ApiRequestBuilder.getResponseClass; a path with none answers
 * with BaseData.
 */
object ADCacheStorage {
    val pathClasses = HashMap<String, Class<*>>()
}
