/*
 * The outcome of the last Play product query of one type ("app" for one-time products, "subs" for
 * subscriptions): its response code and debug message, -1 and null until a query has answered.
 */
package com.ralmetix.business;

public final class SearchProductResult$ProductResult {
    public final String type;
    public int responseCode = -1;
    public String debugMessage;

    public SearchProductResult$ProductResult(String type) {
        this.type = type;
    }

    public void update(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
