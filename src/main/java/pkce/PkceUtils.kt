package pkce

/**
 * Checks of the PKCE values a sign-in sends (RFC 7636).
 */
object PkceUtils {
    private val verifierPattern = Regex("^[-._~A-Za-z0-9]{43,128}$")

    /**
     * A code verifier is 43 to 128 characters of letters, digits and "-", ".", "_", "~".
     */
    @JvmStatic
    fun isValidCodeVerifier(codeVerifier: String?): Boolean =
        codeVerifier != null && verifierPattern.matches(codeVerifier)
}
