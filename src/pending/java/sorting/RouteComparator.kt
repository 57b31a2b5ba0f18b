package sorting

/**
 * A comparator chosen by kind: 6 orders resolution levels from the highest down, as the
 * resolution choice lists them under "auto".
 */
class RouteComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (b as Number).toInt().compareTo((a as Number).toInt())
}
