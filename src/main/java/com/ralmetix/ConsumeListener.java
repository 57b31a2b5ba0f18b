/*
 * The answer to BillingHelper.consume. A failure of the connection or the service is tried again,
 * up to AcknowledgeListener.MAX_RETRIES times, while the helper is still there; any other answer
 * goes to the callback with the purchase.
 */
package com.ralmetix;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.lang.ref.WeakReference;

public final class ConsumeListener implements ConsumeResponseListener {
    public final int retryCount;
    public final PurchaseCallback callback;
    public final Purchase purchase;
    public final WeakReference<BillingHelper> helperRef;

    public ConsumeListener(int retryCount, PurchaseCallback callback, Purchase purchase, WeakReference<BillingHelper> helperRef) {
        this.retryCount = retryCount;
        this.callback = callback;
        this.purchase = purchase;
        this.helperRef = helperRef;
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult result, @NonNull String purchaseToken) {
        BillingHelper current = helperRef.get();
        if (current != null && retryCount < AcknowledgeListener.MAX_RETRIES && isRetryable(result)) {
            current.consume(purchase, retryCount + 1, callback);
        } else if (callback != null) {
            callback.onPurchase(result, purchase);
        }
    }

    /** Failures of the connection or the service, which a later try may not meet. */
    static boolean isRetryable(BillingResult result) {
        int code = result.getResponseCode();
        return code == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                || code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                || code == BillingClient.BillingResponseCode.NETWORK_ERROR
                || code == BillingClient.BillingResponseCode.ERROR;
    }
}
