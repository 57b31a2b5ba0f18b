/*
 * Each connection attempt gets a fresh instance holding its attempt number. Failures before the
 * limit schedule a new start through BillingConnection.scheduleRetry instead of reaching the
 * dispatcher, while disconnects are always passed straight on.
 */
package com.ralmetix;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.lang.ref.WeakReference;

/**
 * 检测GOOGLE PAY 服务是否成功启动的监听器，最多重试三次，如果依然无效，返回失败
 */
public final class SetupRetryListener implements BillingClientStateListener {

    public final WeakReference clientRef;

    public final int retryCount;

    public final DispatchingStateListener listener;

    public SetupRetryListener(WeakReference clientRef, int retryCount, DispatchingStateListener listener) {
        this.clientRef = clientRef;
        this.retryCount = retryCount;
        this.listener = listener;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        BillingClient mBillingClient = (BillingClient )clientRef.get();
        // A collected client drops the result: there is no retry and no notification.
        if(mBillingClient == null) {
            return;
        }
        // Response code 0 is OK. A failure at retryCount 0, 1 or 2 schedules try 1, 2 or 3, and a
        // failure at 3 is delivered as it is.
        if (billingResult.getResponseCode() != 0 && this.retryCount < 3) {
            int nextRetryCount = retryCount + 1;
            BillingConnection.scheduleRetry(mBillingClient, nextRetryCount, listener);
            return;
        }

        listener.onBillingSetupFinished(billingResult);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        listener.onBillingServiceDisconnected();
    }
}
