package adstate

/**
 * The state of the ad prepared for the current slot (AdvertisePrepareHelper): whether it has
 * loaded. A screen asks for the slot again while it has not.
 */
class AdState {
    @JvmField
    var loaded = false

    companion object {
        @JvmField
        val instance = AdState()
    }
}
