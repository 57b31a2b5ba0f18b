package packconfig

/**
 * The callbacks that ApplicationInit leaves with the HTTP client holder (kind 20), the ad strategy
 * (8) and its manager (9); nothing calls them yet.
 */
class PackCallbacks(@JvmField val kind: Int)
