/*
 * Forwards billing setup and disconnect events to BillingConnection's static handlers, optionally
 * moving them to the main thread first. When mainThread is set and the call arrives on another
 * thread, the event is posted to EventBus wrapped in DispatchRunnable with code 17 or
 * HideWaitingTask with code 11. Otherwise it is handled at once on the calling thread.
 */
package com.ralmetix;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.dispatch.DispatchRunnable;
import app.view.cache.EventBus;
import app.cache3.MainThread;
import app.webview.HideWaitingTask;

public final class DispatchingStateListener implements BillingClientStateListener {

    public final BillingConnection manager;

    public final boolean mainThread;

    public DispatchingStateListener(BillingConnection manager, boolean dispatchToMain) {
        this.manager = manager;
        mainThread = dispatchToMain;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (mainThread && !MainThread.looper.isCurrentThread()) {
            EventBus.post(new DispatchRunnable(17, this, result));
        } else {
            manager.notifySetupFinished(result);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        if (mainThread && !MainThread.looper.isCurrentThread()) {
            EventBus.post(new HideWaitingTask(this, 11));
        } else {
            manager.notifyDisconnected();
        }
    }
}
