/*
 * Runnable, posted through ThreadHelper by the order-fix callbacks, that handles one billing
 * outcome; kind selects the handler, and source and payload are cast to match it. Kind 0 treats
 * source as an OrderFixCallback and payload as a BillingResult. After reporting the result, it
 * either re-queries owned in-app purchases or, for some source positions, reloads saved product
 * ids from disk and refreshes their prices. Every other kind treats source as a RefreshCallback
 * holding the pay activity and payload as an error message to report and show.
 */
package billing;

import android.os.BaseBundle;

import app.cache2.NullCachePolicy;
import app.callback2.RefreshCallback;
import app.iobuffer.IoUtils;
import app.view.cache.ActivityStack;
import app.view.cache.EventBus;
import com.fenlevel.dialog.ActionRouter;
import fenlevel.callback.WeakCallbackAdapter;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.tormelin.localprice.LocalPriceHelper;
import com.tormelin.localprice.data.GoogleItemData;
import com.tormelin.localprice.data.TransmissionData;
import com.ralmetix.app.iCDPayGooglePlayPay;
import com.ralmetix.business.GoogleOrderFixService;
import com.ralmetix.BillingHelper;
import com.ralmetix.BillingConnection;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderFixTask implements Runnable {
    /**
     * 0 selects the billing-result path; any other value selects the error-message path.
     */
    public final int kind;
    public final Object source;
    public final Object payload;

    public OrderFixTask(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                OrderFixCallback cb = (OrderFixCallback) source;
                // The callback holds the service weakly; a cleared or destroyed service turns this
                // kind into a no-op, so nothing is reported or finished.
                GoogleOrderFixService service = (GoogleOrderFixService) cb.serviceRef.get();
                if (!(service == null || service.destroyed)) {
                    BillingResult billingResult = (BillingResult) payload;
                    service.reportEvent(99990020L, GoogleOrderFixService.buildEventParams(billingResult));
                    // Any response other than OK ends the fix straight away through onFixFinished.
                    if (((BillingResult) payload).getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        BillingHelper helper = service.billingHelper;
                        if (helper != null) {
                            BaseBundle extras = service.extras;
                            int sourcePosition = 0;
                            if (extras != null) {
                                // SourcePosition defaults to 0 when there are no extras or no such
                                // key, which leads to the purchase re-query branch.
                                sourcePosition = extras.getInt("SourcePosition", 0);
                            }
                            // Positions 1, 6 and 8 take the price-refresh branch. Every other
                            // position, including the default 0, only queries owned in-app
                            // purchases.
                            if (sourcePosition != 1 && sourcePosition != 6 && sourcePosition != 8) {
                                BillingHelper purchaseHelper = service.billingHelper;
                                if (purchaseHelper != null) {
                                    // The new callbacks receive a weak reference to the service
                                    // rather than the service itself.
                                    WeakReference reference = new WeakReference<>(service);
                                    RefreshCallback refreshCallback = new RefreshCallback(11, reference);
                                    purchaseHelper.queryPurchases(BillingClient.ProductType.INAPP, new ActionRouter(29, reference, refreshCallback));
                                }
                            } else {
                                WeakReference reference = new WeakReference<>(service);
                                ActivityStack completeCallback = new ActivityStack(sourcePosition, reference);
                                WeakCallbackAdapter fixCallback = new WeakCallbackAdapter(11, reference);
                                // The saved TransmissionData is read from the file at
                                // LocalPriceHelper's save path. A missing file, a read error or
                                // JSON that fails to parse all leave transmission null.
                                String savePath = LocalPriceHelper.INSTANCE.getSavePath(EventBus.context);
                                BillingResult featureResult = null;
                                File file = null;
                                try {
                                    file = new File(savePath);
                                } catch (Throwable e) {
                                }
                                TransmissionData transmission;
                                if (file != null && file.exists()) {
                                    FileInputStream stream = null;
                                    try {
                                        stream = new FileInputStream(file);
                                        transmission = JSON.parseObject(IoUtils.readToString(stream), TransmissionData.class);
                                    } catch (Throwable e) {
                                        transmission = null;
                                    } finally {
                                        IoUtils.closeQuietly(stream);
                                    }
                                    // The cached data is only used once
                                    try {
                                        file.delete();
                                    } catch (Exception e) {
                                    }
                                } else {
                                    transmission = null;
                                }
                                if (transmission == null) {
                                    // Without saved data there is nothing to price, so the flow
                                    // completes at once through the completion callback.
                                    completeCallback.onComplete();
                                } else {
                                    HashMap<String, List<GoogleItemData>> subItemIds = transmission.getSubItemIds();
                                    // Subscription ids are queried only when the client reports
                                    // subscription support. If it does not, or there is no
                                    // connection to ask, only the in-app ids are queried and
                                    // subscription prices stay as they were.
                                    if (!subItemIds.isEmpty()) {
                                        BillingConnection connection = helper.billing;
                                        if (connection != null) {
                                            // featureResult stays null without a connection, which
                                            // the next check treats the same as unsupported.
                                            featureResult = connection.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
                                        }
                                        if (featureResult != null && featureResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            List<QueryProductDetailsParams.Product> itemInfos = new ArrayList<>();
                                            // Sends one SUBS product per subscription id in a
                                            // single query, whose listener is built with the
                                            // transmission, a weak helper reference and both
                                            // callbacks.
                                            for (String key : subItemIds.keySet()) {
                                                itemInfos.add(QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(key).setProductType(BillingClient.ProductType.SUBS).build());
                                            }
                                            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                                                    .setProductList(itemInfos).build();
                                            WeakReference helperRef = new WeakReference<>(helper);
                                            com.facebook.applinks.b detailsListener = new com.facebook.applinks.b(7, fixCallback, transmission,
                                                    helperRef, completeCallback);
                                            BillingConnection queryConnection = helper.billing;
                                            // If the connection is gone by this point, the query
                                            // is simply not sent.
                                            if (queryConnection != null) {
                                                queryConnection.queryProductDetailsAsync(queryParams, detailsListener);
                                            }
                                        } else {
                                            BillingProductUpdater.queryProductDetails(helper, transmission, completeCallback, fixCallback);
                                        }
                                    } else {
                                        BillingProductUpdater.queryProductDetails(helper, transmission, completeCallback, fixCallback);
                                    }
                                }
                                // For position 1 this runs whatever happened above, alongside any
                                // queries still in flight, and requests the billing config with
                                // its own listener.
                                if (sourcePosition == 1) {
                                    GetBillingConfigParams configParams = GetBillingConfigParams.newBuilder().build();
                                    NullCachePolicy configListener = new NullCachePolicy(6);
                                    BillingConnection configConnection = helper.billing;
                                    if (configConnection != null) {
                                        configConnection.getBillingConfigAsync(configParams, configListener);
                                    }
                                }
                            }
                        }
                    } else {
                        GoogleOrderFixService.onFixFinished(service);
                    }
                }
                return;

            default:
                // The message is reported with a fixed code and 999, then shown as an
                // initialization error, only when the check on the activity returns false.
                iCDPayGooglePlayPay activity = (iCDPayGooglePlayPay) ((RefreshCallback) source).activity.get();
                if (!com.facebook.appevents.i.isActivityDead(activity)) {
                    String message = (String) payload;
                    activity.reportPayStep(message, "111110070", false, 999, null);
                    activity.showInitError(message);
                }
                break;
        }
    }
}
