package support

/**
 * An ad being loaded for a slot: the store it goes into once loaded, the slot (its key there) and
 * the ad object itself.
 */
class RouteHolder(@JvmField val adStore: Any?, @JvmField val adSlot: Any?) {
    @JvmField
    var adObject: Any? = null
}
