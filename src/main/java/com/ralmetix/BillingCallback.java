/*
 * Receives purchase query results with their billing result, and product details collected in a
 * map.
 */
package com.ralmetix;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;

public interface BillingCallback {

    void onPurchasesResult(BillingResult result, ArrayList<Purchase> purchases);

    /** Product details are not needed by every caller of a purchase query (ActionRouter). */
    default void onExtras(HashMap productDetails) {
    }
}
