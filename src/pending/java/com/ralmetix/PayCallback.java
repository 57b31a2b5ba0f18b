/*
 * The outcome of sending a purchase to the payment server: accepted, or a message telling why not.
 */
package com.ralmetix;

public interface PayCallback {
    void onSuccess();

    void onMessage(String message);
}
