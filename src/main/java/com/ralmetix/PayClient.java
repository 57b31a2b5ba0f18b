/*
 * The pay client of a purchase query: it holds the callback that handles the purchases the query
 * brings back.
 */
package com.ralmetix;

public class PayClient {
    public PurchaseCallback purchaseHandler;

    public PayClient(PurchaseCallback purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
    }
}
