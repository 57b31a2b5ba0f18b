package naming

/**
 * Builds the serial numbers that tell a route's targets apart.
 */
object RouteNameHelper {
    /**
     * The name, the separator and the index, e.g. ("act", 2, "_") gives "act_2".
     */
    @JvmStatic
    fun join(index: Int, name: String?, separator: String, builder: StringBuilder): String =
        builder.append(name).append(separator).append(index).toString()
}
