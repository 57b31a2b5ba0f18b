package ignite

/**
 * The device's Digital Turbine Ignite service, reached through its client. It is available only
 * when a client was handed in; [result] holds the version last resolved.
 */
class IgniteComponent(private val service: Client?) {
    val client: Client
        get() = service!!

    @JvmField
    var result: IgniteVersionResult? = null

    fun isAvailable(): Boolean = service != null

    /** The service's client: its version answer is JSON. */
    fun interface Client {
        fun version(): String
    }
}
