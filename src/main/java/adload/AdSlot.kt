package adload

/** A place in a page that shows an ad, known by its id (the key its loaded ad is kept under). */
class AdSlot(@JvmField val id: String)
