package consent

/** Told whether the user allowed everything in the consent prompt. */
interface ConsentCallback {
    fun onResult(allowAll: Boolean)
}
