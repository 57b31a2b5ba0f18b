/*
 * Hands one purchase and its billing result to the purchase handler, on whatever thread runs it.
 */
package com.ralmetix;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PurchaseResultTask implements Runnable {
    private final PurchaseCallback handler;
    private final Purchase purchase;
    private final BillingResult result;

    public PurchaseResultTask(PurchaseCallback handler, Purchase purchase, BillingResult result) {
        this.handler = handler;
        this.purchase = purchase;
        this.result = result;
    }

    @Override
    public void run() {
        if (handler != null) {
            handler.onPurchase(result, purchase);
        }
    }
}
