package adconfig

/** The ad configuration's callback, set at start. */
object AdConfig {
    @JvmField
    var callback: Any? = null
}
