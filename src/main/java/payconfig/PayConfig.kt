package payconfig

/**
 * The pay service's settings for this app, filled at start from its resources and the pack
 * identity: merchant, app id and key, protocol version, host and the pay URL template built on it.
 */
object PayConfig {
    @JvmField
    var instanceId: String = ""

    @JvmField
    var merchantId: Int = 0

    @JvmField
    var appId: Int = 0

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var appKey: String = ""

    @JvmField
    var version: Long = 0L

    @JvmField
    var host: String = ""

    @JvmField
    var urlTemplate: String = ""
}
