/*
 * The answer to BillingHelper.acknowledge. A failure of the connection or the service is tried
 * again, up to MAX_RETRIES times, while the helper is still there; any other answer goes to the
 * callback with the purchase.
 */
package com.ralmetix;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.lang.ref.WeakReference;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public static final int MAX_RETRIES = 3;

    public final BillingHelper helper;
    public final int retryCount;
    public final Purchase purchase;
    public final PurchaseCallback callback;
    public final WeakReference<BillingHelper> helperRef;

    public AcknowledgeListener(BillingHelper helper, int retryCount, Purchase purchase, PurchaseCallback callback, WeakReference<BillingHelper> helperRef) {
        this.helper = helper;
        this.retryCount = retryCount;
        this.purchase = purchase;
        this.callback = callback;
        this.helperRef = helperRef;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
        BillingHelper current = helperRef.get();
        if (current != null && retryCount < MAX_RETRIES && ConsumeListener.isRetryable(result)) {
            current.acknowledge(purchase, retryCount + 1, callback);
        } else if (callback != null) {
            callback.onPurchase(result, purchase);
        }
    }
}
