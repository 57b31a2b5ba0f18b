/*
 * Fixes Google Play orders that were paid but never finished (GooglePlayChannel starts it when Play
 * services are there). It connects to billing through a BillingHelper; OrderFixCallback gets the
 * connection result and OrderFixTask queries the owned purchases, which handlePurchases consumes
 * one by one (PurchaseResultHandler) and fixPurchase sends to the payment server. onFixFinished,
 * or the time limit, sends the WaitingHandler on the service's own thread the message that stops it.
 */
package com.ralmetix.business;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ralmetix.BillingConnection;
import com.ralmetix.BillingHelper;
import com.ralmetix.ConnectionListener;
import com.ralmetix.PayCallback;
import com.tormelin.net.utils.NetThreadPools;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Logger;
import app.callback2.RefreshCallback;
import app.dispatch4.OrderEntity;
import app.startup.WaitingHandler;
import billing.CompletionListener;
import billing.OrderFixCallback;
import billing.PurchaseResultHandler;
import com.fenlevel.dialog.ActionRouter;

public final class GoogleOrderFixService extends Service {
    private static final int MSG_FINISHED = 777;
    private static final int MSG_TIME_LIMIT = 778;
    private static final long TIME_LIMIT_MILLIS = 60_000L;

    public volatile boolean destroyed;
    public volatile boolean disabled;
    public volatile boolean running;
    public volatile boolean stopped;
    public BillingHelper billingHelper;
    public Bundle extras;
    private HandlerThread thread;
    private WaitingHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One fix at a time; a start while one runs is dropped.
        if (running) {
            return START_NOT_STICKY;
        }
        running = true;
        stopped = false;
        extras = intent == null ? null : intent.getExtras();
        WeakReference<GoogleOrderFixService> reference = new WeakReference<>(this);
        thread = new HandlerThread("GoogleOrderFix");
        thread.start();
        handler = new WaitingHandler(thread.getLooper(), reference);
        handler.sendEmptyMessageDelayed(MSG_TIME_LIMIT, TIME_LIMIT_MILLIS);
        billingHelper = new BillingHelper(getApplicationContext(), null);
        BillingConnection connection = billingHelper.billing;
        if (connection != null) {
            connection.startConnection(new ConnectionListener(new OrderFixCallback(this, reference)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        disabled = true;
        running = false;
        if (billingHelper != null) {
            billingHelper.release();
            billingHelper = null;
        }
        if (thread != null) {
            handler.removeCallbacksAndMessages(null);
            thread.quitSafely();
        }
        super.onDestroy();
    }

    /** Queries the owned in-app purchases again and fixes them. */
    public void fixInAppOrders() {
        if (billingHelper != null) {
            WeakReference<GoogleOrderFixService> reference = new WeakReference<>(this);
            billingHelper.queryPurchases(BillingClient.ProductType.INAPP,
                    new ActionRouter(29, reference, new RefreshCallback(11, reference)));
        }
    }

    /**
     * Sends a purchase whose order was found to the payment server on a network thread, then goes
     * on with the next one through listener, whatever the answer.
     */
    public void fixPurchase(final Purchase purchase, final CompletionListener listener, final OrderEntity orderItem) {
        NetThreadPools.executor.execute(() -> {
            BillingHelper.notifyServer(null, orderItem.orderId, purchase.getOriginalJson(), purchase.getSignature(), "1",
                    new PayCallback() {
                        @Override
                        public void onSuccess() {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("order_id", orderItem.orderId);
                            reportEvent(99990063L, params);
                        }

                        @Override
                        public void onMessage(String message) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("order_id", orderItem.orderId);
                            params.put("message", message);
                            reportEvent(99990064L, params);
                        }
                    }, true);
            if (listener != null) {
                listener.onComplete();
            }
        });
    }

    public void reportEvent(long eventId, Map params) {
        params.put("event_id", eventId);
        Logger.reportAppInfo("GoogleOrderFix", params);
    }

    public static HashMap buildEventParams(BillingResult result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("response_code", result.getResponseCode());
        params.put("debug_message", result.getDebugMessage());
        return params;
    }

    /**
     * Fixes purchases from index on, one at a time: a paid purchase with a stored order is consumed
     * and handed to fixPurchase; the others are passed over. done runs after the last one.
     */
    public static void handlePurchases(final GoogleOrderFixService service, final List purchases, final int index, final CompletionListener done) {
        if (service == null || service.destroyed) {
            return;
        }
        BillingHelper helper = service.billingHelper;
        if (purchases == null || index >= purchases.size() || helper == null) {
            if (done != null) {
                done.onComplete();
            }
            return;
        }
        Purchase purchase = (Purchase) purchases.get(index);
        CompletionListener next = () -> handlePurchases(service, purchases, index + 1, done);
        OrderEntity orderItem = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                ? BillingHelper.findOrderItem(purchase) : null;
        if (orderItem == null) {
            next.onComplete();
            return;
        }
        helper.consume(purchase, 0, new PurchaseResultHandler(service, new WeakReference<>(service), next, false, orderItem, null));
    }

    public static void onFixFinished(GoogleOrderFixService service) {
        if (service == null || service.stopped) {
            return;
        }
        service.stopped = true;
        if (service.handler != null) {
            service.handler.sendEmptyMessage(MSG_FINISHED);
        }
    }
}
