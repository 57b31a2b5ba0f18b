/*
 * Callback with separate paths for an error and for a billing result.
 */
package com.ralmetix;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public interface ResultCallback {

    void onError();

    void onResult(@NonNull BillingResult result);
}
