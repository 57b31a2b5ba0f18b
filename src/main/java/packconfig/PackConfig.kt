package packconfig

/**
 * The build's pack settings, read from resources at start: its channel number and identity, and
 * whether the network library logs.
 */
object PackConfig {
    @JvmField
    var channel: Int = 0

    @JvmField
    var identity: String = ""

    @JvmField
    var logEnabled: Boolean = true
}
