package billing

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseEventManager
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import org.json.JSONObject

/**
 * The billing service object that purchases are read from (none unless the legacy billing
 * service was bound) and the logging of purchases as Facebook purchase events.
 */
object BillingManager {
    @JvmField
    var inAppBillingObj: Any? = null

    /** Logs each purchase (Play purchase JSON) with its product details; subscriptions when [subscription]. */
    @JvmStatic
    fun logPurchases(context: Context, purchases: ArrayList<String>?, subscription: Boolean) {
        val billingObj = inAppBillingObj ?: return
        if (purchases.isNullOrEmpty()) return
        val skuByPurchase = LinkedHashMap<String, String>()
        for (purchase in purchases) {
            val sku = try { JSONObject(purchase).optString("productId") } catch (_: Exception) { "" }
            if (sku.isNotEmpty()) skuByPurchase[purchase] = sku
        }
        val details = InAppPurchaseEventManager.getSkuDetails(context, ArrayList(skuByPurchase.values.distinct()), billingObj, subscription)
        for ((purchase, sku) in skuByPurchase) {
            val detail = details[sku] ?: continue
            AutomaticAnalyticsLogger.logPurchase(purchase, detail, subscription)
        }
    }
}
