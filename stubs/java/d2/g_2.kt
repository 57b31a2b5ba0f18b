/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK (its in-app purchase wrapper, which R8 moved
 * into the package d2) that the code calls under this name (no artifact holds it; the served
 * facebook-core 17.0.0 has only the public names): the wrapper
 * of the billing client, handed on to the served InAppPurchaseBillingClientWrapper, which makes its
 * own client: e() has it made and connected for the context; u is the one made here (a() reads
 * it), v whether the service is connected, w the purchases it has read.
 */
package d2

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class g_2(
    private val context: Context?, billingClient: Any, billingClientClazz: Class<*>, purchaseResultClazz: Class<*>,
    purchaseClazz: Class<*>, skuDetailsClazz: Class<*>, purchaseHistoryRecordClazz: Class<*>,
    skuDetailsResponseListenerClazz: Class<*>, purchaseHistoryResponseListenerClazz: Class<*>,
    queryPurchasesMethod: Method, getPurchasesListMethod: Method, getOriginalJsonMethod: Method,
    getOriginalJsonSkuMethod: Method, getOriginalJsonPurchaseHistoryMethod: Method,
    querySkuDetailsAsyncMethod: Method, queryPurchaseHistoryAsyncMethod: Method, skuDetailsParamsWrapper: k_2,
) {
    fun e() {
        context?.let { InAppPurchaseBillingClientWrapper.getOrCreateInstance(it) }
    }

    companion object {
        @JvmField
        var u: g_2? = null

        @JvmStatic
        fun a(): g_2? = u

        val v: AtomicBoolean
            get() = InAppPurchaseBillingClientWrapper.isServiceConnected

        val w: ConcurrentHashMap<*, *>?
            get() = InAppPurchaseBillingClientWrapper.purchaseDetailsMap as? ConcurrentHashMap<*, *>
    }
}
