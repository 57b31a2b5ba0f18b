/*
 * Receives the billing result of a purchase operation together with the purchase, which may be
 * null.
 */
package com.ralmetix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public interface PurchaseCallback {
    void onPurchase(@NonNull BillingResult result, @Nullable Purchase item);
}
