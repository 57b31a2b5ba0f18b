package consent

/**
 * Waits for the consent result: ConsentManager hands each queued listener the time the request
 * started and whether the prompt was shown; by default that is the platform listener's answer.
 */
interface ConsentListener : UserMessagePlatformListener {
    fun onConsentResult(requestTime: Long, consentShown: Boolean) {
        onConsentResult(consentShown)
    }

    override fun onConsentResult(consentShown: Boolean) {}
}
