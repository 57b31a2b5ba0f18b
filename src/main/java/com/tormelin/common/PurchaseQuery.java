/*
 * A purchase query in flight: the pay client whose handler gets the purchases found.
 */
package com.tormelin.common;

public class PurchaseQuery {
    public Object payClient;

    public PurchaseQuery(Object payClient) {
        this.payClient = payClient;
    }
}
