package analytics

/**
 * A deep link that an attribution SDK delivered: the SDK's AdSdkType ordinal, the link value and
 * the raw data it came with (JSON or a query string); for an install, the Play install referrer
 * and its details as JSON.
 */
class AppLinkData {
    @JvmField
    var type = 0

    @JvmField
    var link: String? = null

    @JvmField
    var source: String? = null

    @JvmField
    var installReferrer: String? = null

    @JvmField
    var referrerDetail: String? = null
}
