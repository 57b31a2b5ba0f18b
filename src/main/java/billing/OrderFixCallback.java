/*
 * Receives order-fix billing callbacks for a weakly held service and ignores them once the service
 * is gone or destroyed. A result is posted as a kind-0 OrderFixTask, an error runs a
 * HideWaitingTask on the network thread pool, and completion finishes the fix.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.ralmetix.business.GoogleOrderFixService;
import com.ralmetix.ResultCallback;

import app.webview.HideWaitingTask;
import com.tormelin.frame.kotlin.ThreadHelper;
import com.tormelin.net.utils.NetThreadPools;

import java.lang.ref.WeakReference;

/**
 * 订单校验回调
 */
public final class OrderFixCallback implements ResultCallback, CompletionListener {
    public final GoogleOrderFixService service;
    /**
     * Both the strong service field and this weak reference are kept; every callback checks the
     * weak one first.
     */
    public final WeakReference serviceRef;

    public OrderFixCallback(GoogleOrderFixService service, WeakReference serviceRef) {
        this.service = service;
        this.serviceRef = serviceRef;
    }

    @Override
    public void onResult(BillingResult target) {
        GoogleOrderFixService service = (GoogleOrderFixService) serviceRef.get();
        if (service == null || service.destroyed) return;

        ThreadHelper.post(null, new OrderFixTask(0, this, target));
    }

    @Override
    public void onError() {
        GoogleOrderFixService service = (GoogleOrderFixService) serviceRef.get();
        if (service == null || service.destroyed) return;
        NetThreadPools.executor.execute(new HideWaitingTask(this, 26));
    }

    @Override
    public void onComplete() {
        GoogleOrderFixService service = (GoogleOrderFixService) serviceRef.get();
        if (service == null || service.destroyed) return;
        GoogleOrderFixService.onFixFinished(this.service);
    }
}
