package sheet

/** A playback speed picked in the player's sheet. */
class SpeedOption(@JvmField val rate: Float)
