package subtitle

/**
 * A subtitle's box in the video's coordinates: left and top corner, right and bottom edges.
 */
data class SrtRegion(val left: Double, val top: Double, val right: Double, val bottom: Double)
