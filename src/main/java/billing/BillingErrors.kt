package billing

/** Billing error texts for reports. */
object BillingErrors {
    /** The response code with the debug message, such as "6:Service unavailable". */
    @JvmStatic
    fun format(responseCode: Int, debugMessage: String?): String = "$responseCode:${debugMessage.orEmpty()}"
}
