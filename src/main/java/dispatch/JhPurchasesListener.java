/*
 * Receives a Play Billing purchases query result and hands the target, the stored callback, the
 * BillingResult and the purchase list to jh.b for type 0, or to jh.a for any other code. The
 * callback is captured at construction, so each listener carries exactly one callback, and a
 * different callback needs a new instance.
 */
package dispatch;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.jh;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class JhPurchasesListener implements PurchasesResponseListener {
    public final jh target;
    public final Function1 callback;
    public final int type;

    public JhPurchasesListener(int type, jh target, Function1 callback) {
        this.type = type;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.type) {
            case 0:
                jh.b(this.target, this.callback, billingResult, list);
                return;
            default:
                jh.a(this.target, this.callback, billingResult, list);
                return;
        }
    }
}
