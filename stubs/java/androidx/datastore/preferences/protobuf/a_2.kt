/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: string joins: h()
 * puts a message before a value, e() writes "first/second" and f() "second/first" with the given
 * separator.
 */
package androidx.datastore.preferences.protobuf

object a_2 {
    @JvmStatic
    fun h(value: kotlin.Any?, message: String): String = message + value

    @JvmStatic
    fun e(first: kotlin.Any?, second: kotlin.Any?, separator: String): String = "$first$separator$second"

    @JvmStatic
    fun f(first: kotlin.Any?, second: kotlin.Any?, separator: String): String = "$second$separator$first"
}
