package dynamicstring

/**
 * The dynamic-string set-up: the lowest SDK it runs on, the string sources that wrap the app's
 * context (last one outermost), and whether it is ready.
 */
object DynamicStringConfig {
    @JvmField
    var minSdk = 21

    @JvmField
    val sources = ArrayList<StringSource>()

    @JvmField
    var ready = false
}
