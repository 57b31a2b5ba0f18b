/*
 * Tells PurchaseEventFilter whether purchases can be logged here: they can when the Play Billing
 * client is on the class path. PurchaseEventFilter keeps the answer in cachedSupport.
 */
package app.events.filter;

import android.content.Context;

public final class PurchaseSupportChecker {
    public static final PurchaseSupportChecker INSTANCE = new PurchaseSupportChecker();

    public static Boolean cachedSupport;

    private PurchaseSupportChecker() {
    }

    /** The billing client class, or null when the app has none. */
    public Object findSupport(Context context) {
        try {
            return Class.forName("com.android.billingclient.api.BillingClient", false, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
