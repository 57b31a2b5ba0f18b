package layout

/**
 * Where one item of a row of equal steps lies: its start, center and end, its offset and its
 * type; the step to the next item is its own extent, end - start.
 */
class ItemPosition {
    var start = 0f
    var center = 0f
    var end = 0f
    var offset = 0f
    var type = 0

    fun getStep(): Float = end - start
}
