package adstrategy

/** Holds the listener of ad strategy changes. */
class AdStrategyManager private constructor() {
    @JvmField
    var listener: Any? = null

    companion object {
        @JvmField
        val instance = AdStrategyManager()
    }
}
