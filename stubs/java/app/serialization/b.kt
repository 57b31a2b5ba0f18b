/*
 * Stand-in for kotlinx.serialization's renamed (R8) DeserializationStrategy as
 * app.codec.AbstractDecoder names it (no artifact holds the renamed form): the descriptor of what
 * it reads, and the read itself from a decoder.
 */
package app.serialization

import s5.g_2
import t5.c_2

interface b<T> {
    val descriptor: g_2

    fun deserialize(decoder: c_2): T
}
