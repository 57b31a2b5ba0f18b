/*
 * Stand-in for kotlinx.serialization's renamed (R8) SerialDescriptor as app.codec.AbstractDecoder
 * names it (no artifact holds the renamed form): b() is isNullable, d(index) the descriptor of an
 * element.
 */
package s5

interface g_2 {
    fun b(): Boolean

    fun d(index: Int): g_2
}
