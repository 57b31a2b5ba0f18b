/*
 * Pairs a resolved ID, which may be null, with its action link.
 */
package app.deeplink

data class AnalyticsResult(val id: String?, val action: String)
