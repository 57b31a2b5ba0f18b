/*
 * The end of the pay screen's billing connection attempt: a finished setup goes to the screen's
 * BillingResponseHandler (which queries the purchases or shows the error), a lost connection shows the
 * init error. The screen is held weakly; restored tells whether it was recreated, where the order had
 * already been submitted.
 */
package com.fenlevel.home;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.ralmetix.ResultCallback;

import java.lang.ref.WeakReference;

import app.pay.BillingResponseHandler;

public final class WindowPlayCallback implements ResultCallback {
    public final WeakReference activityRef;
    public final boolean restored;

    public WindowPlayCallback(WeakReference activityRef, boolean restored) {
        this.activityRef = activityRef;
        this.restored = restored;
    }

    @Override
    public void onError() {
        new BillingResponseHandler(activityRef).onPurchaseError("billing service disconnected");
    }

    @Override
    public void onResult(@NonNull BillingResult result) {
        new BillingResponseHandler(activityRef).onSetupFinished(result);
    }
}
