/*
 * Runnable with two jobs picked by the constructor. Kind 0 retries a Google Play billing
 * connection, and kind 1 passes an install referrer result to GoogleAnalyticsImpl. For billing,
 * target holds a weak reference to the BillingClient and payload the DispatchingStateListener.
 * Each try wraps them in a new SetupRetryListener that carries the attempt number, and that
 * listener decides whether another try is scheduled.
 */
package com.ralmetix;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.installreferrer.api.InstallReferrerClient;
import com.tormelin.analytics.google.GoogleAnalyticsImpl;
import com.fenlevel.dialog.ActionRouter;

import analytics.Logger;

import java.lang.ref.WeakReference;

public final class StartupTask implements Runnable{

    public final int kind;

    public final Object target;

    public final int attempt;

    public final Object payload;

    /**
     * retryAttempt is the count that the new SetupRetryListener starts from.
     */
    public StartupTask(WeakReference clientRef, int retryAttempt, DispatchingStateListener stateDispatcher) {
        this.kind = 0;
        this.target = clientRef;
        this.attempt = retryAttempt;
        this.payload = stateDispatcher;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WeakReference ref = (WeakReference) target;
                BillingClient c = (BillingClient) ref.get();

                // A collected client ends the retry chain without telling the dispatcher.
                if (c != null) {
                    WeakReference clientRef = new WeakReference<>(c);
                    DispatchingStateListener dispatcher = (DispatchingStateListener) payload;
                    int retryAttempt = attempt;
                    SetupRetryListener retryListener = new SetupRetryListener(clientRef, retryAttempt, dispatcher);

                    try {
                        c.startConnection(retryListener);
                    } catch (Throwable e) {
                        // If startConnection throws because of too many bind requests, the error
                        // is reported at level 6 and the process exits. Any other throw is
                        // reported at level 5 and turned into a setup result with code 999 and the
                        // stack trace, so the dispatcher still learns that setup ended.
                        String errorMessage = Log.getStackTraceString(e);
                        if (errorMessage.contains("Too many bind requests(999+) for service Intent")) {
                            Logger.reportAppError(errorMessage, 6, "Pay", null);
                            System.exit(0);
                        } else {
                            Logger.reportAppError(errorMessage, 5, "Pay", null);
                            dispatcher.onBillingSetupFinished(BillingResult.newBuilder()
                                    .setResponseCode(999)
                                    .setDebugMessage("connect google pay service crash：" + errorMessage)
                                    .build());
                        }
                    }
                }

                break;
            }
            default: {
                // payload must be an ActionRouter whose holder is the InstallReferrerClient;
                // attempt carries the status given to this constructor.
                InstallReferrerClient client = (InstallReferrerClient) ((ActionRouter) payload).holder;
                GoogleAnalyticsImpl.onReferrerReady((GoogleAnalyticsImpl) target, client, attempt);
                break;
            }
        }
    }

    public StartupTask(ActionRouter task, GoogleAnalyticsImpl helper, int status) {
        this.kind = 1;

        this.payload = task;
        this.target = helper;
        this.attempt = status;
    }
}
