/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK (its in-app purchase wrapper, which R8 moved
 * into the package d2) that the code calls under this name (no artifact holds it; the served
 * facebook-core 17.0.0 has only the public names): the reflection
 * helpers, handed on to the served InAppPurchaseUtils: h() finds a class by name, n() a method,
 * q() invokes a method on an object (null: a static one) of a class.
 */
package d2

import com.facebook.appevents.iap.InAppPurchaseUtils
import java.lang.reflect.Method

object l_2 {
    @JvmStatic
    fun h(className: String): Class<*>? = InAppPurchaseUtils.getClass(className)

    @JvmStatic
    fun n(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? =
        InAppPurchaseUtils.getMethod(clazz, methodName, *args)

    @JvmStatic
    fun q(method: Method, clazz: Class<*>, obj: Any?, vararg args: Any?): Any? =
        InAppPurchaseUtils.invokeMethod(clazz, method, obj, *args)
}
