package billing

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseEventManager
import java.lang.reflect.Method

/**
 * Reads purchases from the Play billing service object (the legacy IInAppBillingService) for the
 * automatic purchase logging, through the Facebook SDK's in-app purchase event manager.
 */
object PurchaseHistoryUtils {
    @JvmStatic
    fun getPurchasesInapp(context: Context, billingObj: Any?): ArrayList<String> =
        if (billingObj == null) ArrayList() else InAppPurchaseEventManager.getPurchasesInapp(context, billingObj)

    /** The purchases of [type] ("inapp" or "subs"). */
    @JvmStatic
    fun getPurchases(context: Context, type: String, billingObj: Any?): ArrayList<String> = when {
        billingObj == null -> ArrayList()
        type == "subs" -> InAppPurchaseEventManager.getPurchasesSubs(context, billingObj)
        else -> InAppPurchaseEventManager.getPurchasesInapp(context, billingObj)
    }

    /** The in-app purchase history (the SDK keeps only recent purchases). */
    @JvmStatic
    fun getPurchaseHistory(context: Context, billingObj: Any?): ArrayList<String> =
        if (billingObj == null) ArrayList() else InAppPurchaseEventManager.getPurchaseHistoryInapp(context, billingObj)

    /** Drops empty entries. */
    @JvmStatic
    fun filterPurchases(purchases: ArrayList<String>?): ArrayList<String> =
        ArrayList(purchases.orEmpty().filter { it.isNotEmpty() })

    @JvmStatic
    fun loadClass(context: Context, className: String): Class<*>? = try {
        context.classLoader.loadClass(className)
    } catch (_: ClassNotFoundException) {
        null
    }

    @JvmStatic
    fun getMethod(cls: Class<*>, name: String): Method? = cls.methods.firstOrNull { it.name == name }
}
