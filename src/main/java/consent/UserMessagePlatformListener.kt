package consent

/** Answer of a consent information update: whether the consent prompt was shown. */
interface UserMessagePlatformListener {
    fun onConsentResult(consentShown: Boolean)
}
