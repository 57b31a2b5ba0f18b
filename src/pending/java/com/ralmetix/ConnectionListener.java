/*
 * Hands the end of a billing connection attempt to a ResultCallback: a finished setup gives its
 * result, a lost service connection the error path.
 */
package com.ralmetix;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class ConnectionListener implements BillingClientStateListener {
    public final ResultCallback callback;

    public ConnectionListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        callback.onResult(result);
    }

    @Override
    public void onBillingServiceDisconnected() {
        callback.onError();
    }
}
