/*
 * Handles the result of re-checking one stored order's purchase during order fixing. It reports
 * the result as an event together with the purchase, the fromDb flag and the order as JSON, then
 * updates the stored order state by response code. Finally, it either hands the purchase to the
 * service for fixing or signals completion.
 */
package billing;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ralmetix.business.GoogleOrderFixService;
import com.ralmetix.PurchaseCallback;

import app.cache2.NullCachePolicy;
import app.dispatch4.OrderEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class PurchaseResultHandler implements PurchaseCallback {
    public final GoogleOrderFixService service;
    public final WeakReference serviceRef;
    public final CompletionListener callback;
    public final boolean fromDb;
    public final OrderEntity orderItem;
    public final NullCachePolicy reporter;

    public PurchaseResultHandler(GoogleOrderFixService service, WeakReference serviceRef, CompletionListener callback, boolean fromDb, OrderEntity orderItem, NullCachePolicy reporter) {
        this.service = service;
        this.serviceRef = serviceRef;
        this.callback = callback;
        this.fromDb = fromDb;
        this.orderItem = orderItem;
        this.reporter = reporter;
    }

    @Override
    public final void onPurchase(BillingResult result, Purchase purchase) {
        // Checks the weak reference rather than the service field, so a collected or destroyed
        // service drops the result without completing the listener.
        GoogleOrderFixService service = (GoogleOrderFixService) serviceRef.get();
        if (service == null || service.destroyed) return;

        CompletionListener listener = callback;
        // A missing result or purchase is not reported; the handler just completes.
        if (result == null || purchase == null) {
            if (listener != null) {
                listener.onComplete();
            }
        } else {

            // 埋点
            HashMap eventParam = GoogleOrderFixService.buildEventParams(result);
            eventParam.put("purchase", purchase.toString());
            eventParam.put("from_db", fromDb);
            eventParam.put("order_item", JSON.toJSONString(orderItem));
            service.reportEvent(99990062L, eventParam);

            int responseCode = result.getResponseCode();
            switch (responseCode) {
                // OK and ITEM_NOT_OWNED both mark the order with state 2 and pass it to
                // fixPurchase, which receives the listener instead of it being completed here.
                case BillingClient.BillingResponseCode.OK:
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:

                    String orderId = orderItem.orderId;
                    NullCachePolicy.updateOrderState(2, orderId);
                    service.fixPurchase(purchase, listener, orderItem);
                    return;

                // DEVELOPER_ERROR marks the order with state 5 before completing; any other code
                // completes without changing the order state.
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:

                    String orderId1 = orderItem.orderId;
                    NullCachePolicy.updateOrderState(5, orderId1);
                    if (listener != null) {
                        listener.onComplete();
                    }
                    return;

                default:
                    if (listener != null) {
                        listener.onComplete();
                    }
            }
        }
    }
}
