package consent

/** Told, with the request's start time, whether consent was granted. */
interface ConsentResultCallback {
    fun onResult(tc: Long, isConsentGranted: Boolean)
}
