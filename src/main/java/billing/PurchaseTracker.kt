package billing

import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker

/** Starts the Facebook SDK's automatic logging of in-app purchases. */
object PurchaseTracker {
    @JvmStatic
    fun startTracking() {
        InAppPurchaseActivityLifecycleTracker.startIapLogging()
    }
}
