/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK (its in-app purchase wrapper, which R8 moved
 * into the package d2) that the code calls under this name (no artifact holds it; the served
 * facebook-core 17.0.0 keeps its own internal): the handler of the billing library's purchase-update
 * listener. The wrapper reads purchases when it is asked to, so an update needs no answer.
 */
package d2

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class e_2(@JvmField val kind: Int) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = null
}
