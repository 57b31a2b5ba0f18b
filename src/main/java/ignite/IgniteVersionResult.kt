package ignite

/** What the Ignite service reports of itself: whether it offers GET_PROPERTY, and its version. */
data class IgniteVersionResult(
    @JvmField val hasGetProperty: Boolean,
    @JvmField val igniteVersion: String,
)
