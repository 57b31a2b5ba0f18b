/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: n() joins three values
 * into a string, e() takes the item that stands n places from the end of a list, b() tells how far
 * an elapsed time lies beyond a count of periods, in periods (above zero: past them).
 */
package androidx.concurrent.futures

object a_2 {
    @JvmStatic
    fun n(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    @JvmStatic
    fun e(list: List<*>, fromEnd: Int): Any? = list[list.size - fromEnd]

    @JvmStatic
    fun b(period: Float, count: Int, elapsed: Float, unit: Float): Float = (elapsed - period * count) / unit
}
