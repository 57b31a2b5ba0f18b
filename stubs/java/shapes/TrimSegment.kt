/*
 * Stand-in for a renamed lottie internal (a trim path's content) under the name the app calls: whether
 * it is hidden, and its start and end (in percent) and offset (in degrees), each read through value().
 */
package shapes

class TrimSegment(
    @JvmField val hidden: Boolean,
    @JvmField val start: Value,
    @JvmField val end: Value,
    @JvmField val offset: Value,
) {
    fun interface Value {
        fun value(): Float
    }
}
