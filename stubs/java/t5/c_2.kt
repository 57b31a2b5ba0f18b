/*
 * Stand-in for kotlinx.serialization's renamed (R8) Decoder as app.codec.AbstractDecoder
 * implements it (no artifact holds the renamed form). A: decodeNotNullMark, B: decodeEnum, D:
 * decodeByte, E: decodeSerializableValue, g: decodeLong, h: decodeShort, i: decodeDouble, j:
 * decodeChar, k: decodeString, q: decodeInt, v: decodeFloat, w: decodeBoolean, z: decodeInline,
 * c: beginStructure.
 */
package t5

import app.serialization.b
import s5.g_2

interface c_2 {
    fun A(): Boolean
    fun B(enumDescriptor: g_2): Int
    fun D(): Byte
    fun <T> E(deserializer: b<T>): T
    fun g(): Long
    fun h(): Short
    fun i(): Double
    fun j(): Char
    fun k(): String
    fun q(): Int
    fun v(): Float
    fun w(): Boolean
    fun z(descriptor: g_2): c_2
    fun c(descriptor: g_2): a_2
}
