package analytics

/**
 * A deep link that an attribution SDK delivered: the SDK's AdSdkType ordinal, the link value and
 * the raw data it came with (JSON or a query string).
 */
class AppLinkData {
    @JvmField
    var type = 0

    @JvmField
    var link: String? = null

    @JvmField
    var source: String? = null
}
