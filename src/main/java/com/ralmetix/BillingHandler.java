/*
 * Empty marker interface; BillingHelper implements it without any required methods.
 */
package com.ralmetix;

public interface BillingHandler {
}
