/*
 * Receives the subscription purchases that the order fix service queried: each of them is fixed
 * in turn, and the fix callback is told once all are done. Nothing happens once the service is
 * gone or destroyed.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ralmetix.BillingCallback;
import com.ralmetix.business.GoogleOrderFixService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class PurchaseQueryListener implements BillingCallback {
    public final WeakReference<GoogleOrderFixService> serviceRef;
    public final OrderFixCallback fixCallback;

    public PurchaseQueryListener(WeakReference<GoogleOrderFixService> serviceRef, OrderFixCallback fixCallback) {
        this.serviceRef = serviceRef;
        this.fixCallback = fixCallback;
    }

    @Override
    public void onPurchasesResult(BillingResult result, ArrayList<Purchase> purchases) {
        GoogleOrderFixService service = serviceRef.get();
        if (service == null || service.destroyed) return;
        GoogleOrderFixService.handlePurchases(service, purchases, 0, fixCallback);
    }

    @Override
    public void onExtras(HashMap productDetails) {
    }
}
