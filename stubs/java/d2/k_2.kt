/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK (its in-app purchase wrapper, which R8 moved
 * into the package d2) that the code calls under this name (no artifact holds it; the served
 * facebook-core 17.0.0 has only the public names): the wrapper
 * of the billing library's SkuDetailsParams, over the served InAppPurchaseSkuDetailsWrapper: a is
 * the params class; g is the one made, h whether it was tried.
 */
package d2

import com.facebook.appevents.iap.InAppPurchaseSkuDetailsWrapper
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

class k_2(
    @JvmField val a: Class<*>, builderClazz: Class<*>, newBuilderMethod: Method, setTypeMethod: Method,
    setSkusListMethod: Method, buildMethod: Method,
) {
    @JvmField
    val wrapper = InAppPurchaseSkuDetailsWrapper(a, builderClazz, newBuilderMethod, setTypeMethod, setSkusListMethod, buildMethod)

    companion object {
        @JvmField
        var g: k_2? = null
        @JvmField
        val h = AtomicBoolean(false)
    }
}
