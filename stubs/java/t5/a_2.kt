/*
 * Stand-in for kotlinx.serialization's renamed (R8) CompositeDecoder as app.codec.AbstractDecoder
 * implements it (no artifact holds the renamed form): b ends the structure; the others decode the
 * element at an index (C char, e byte, f inline, l short, m double, n boolean, o string, r int, s
 * nullable value, u long, x float, y value).
 */
package t5

import app.serialization.b
import s5.g_2
import u5.i0_2

interface a_2 {
    fun b(descriptor: g_2)
    fun C(descriptor: i0_2, index: Int): Char
    fun e(descriptor: i0_2, index: Int): Byte
    fun f(descriptor: i0_2, index: Int): c_2
    fun l(descriptor: i0_2, index: Int): Short
    fun m(descriptor: g_2, index: Int): Double
    fun n(descriptor: g_2, index: Int): Boolean
    fun o(descriptor: g_2, index: Int): String
    fun r(descriptor: g_2, index: Int): Int
    fun <T : Any> s(descriptor: g_2, index: Int, deserializer: b<T?>, previousValue: T?): T?
    fun u(descriptor: g_2, index: Int): Long
    fun x(descriptor: g_2, index: Int): Float
    fun <T> y(descriptor: g_2, index: Int, deserializer: b<T>, previousValue: T?): T
}
