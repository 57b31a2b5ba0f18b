package adstrategy

/** The ad strategy's state: its level, whether it was downgraded, whether it is on, and its callback. */
object AdStrategy {
    @JvmField
    var level = 1

    @JvmField
    var downgraded = false

    @JvmField
    var enabled = true

    @JvmField
    var callback: Any? = null
}
