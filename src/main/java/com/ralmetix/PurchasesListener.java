/*
 * Hands the answer of BillingHelper.queryPurchases (the owned purchases of one product type) to
 * its BillingCallback.
 */
package com.ralmetix;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Does no filtering by product or purchase state; every answer goes through as it came.
 */
public final class PurchasesListener implements PurchasesResponseListener {
    public final BillingHelper helper;
    public final BillingCallback callback;
    public final String productType;

    public PurchasesListener(BillingHelper helper, BillingCallback callback, String productType) {
        this.helper = helper;
        this.callback = callback;
        this.productType = productType;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        // With no callback the answer is dropped; otherwise it is passed on whatever its response
        // code, so the callback must check it.
        if (callback != null) {
            // The copy gives the callback an ArrayList of its own, apart from the list the billing
            // library passed in.
            callback.onPurchasesResult(result, new ArrayList<>(purchases));
        }
    }
}
