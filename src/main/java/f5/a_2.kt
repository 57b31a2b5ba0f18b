/*
 * Where the registered text transformers are kept (a renamed class).
 */
package f5

object a_2 {
    @JvmField
    val a: Lazy<c_2> = lazy { c_2() }
}
