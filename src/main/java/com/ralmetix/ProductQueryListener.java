/*
 * Takes the answer of BillingHelper.queryProductDetails for the pay screen's product. The step is
 * reported (111110040); without the product the screen shows the error, else the owned purchases of
 * the product type are queried, and RecommendAdPurchaseHandler launches the purchase from them (an
 * acknowledged subscription of the same item is replaced). The order id goes with the purchase as its
 * account id, the version picks the subscription's base plan.
 */
package com.ralmetix;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.ralmetix.app.iCDPayGooglePlayPay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.callback.RecommendAdPurchaseHandler;

public final class ProductQueryListener implements ProductDetailsResponseListener {
    public final BillingHelper helper;
    public final WeakReference<iCDPayGooglePlayPay> payRef;
    public final WeakReference<BillingHelper> helperRef;
    public final String productType;
    public final String productChannelId;
    public final String productId;
    public final String productIdVersion;

    public ProductQueryListener(BillingHelper helper, WeakReference<iCDPayGooglePlayPay> payRef, WeakReference<BillingHelper> helperRef,
                                String productType, String productChannelId, String productId, String productIdVersion) {
        this.helper = helper;
        this.payRef = payRef;
        this.helperRef = helperRef;
        this.productType = productType;
        this.productChannelId = productChannelId;
        this.productId = productId;
        this.productIdVersion = productIdVersion;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull QueryProductDetailsResult details) {
        iCDPayGooglePlayPay pay = payRef.get();
        BillingHelper billingHelper = helperRef.get();
        if (pay == null || pay.isFinishing() || billingHelper == null) {
            return;
        }
        List<ProductDetails> products = new ArrayList<>();
        for (ProductDetails product : details.getProductDetailsList()) {
            if (productId.equals(product.getProductId())) {
                products.add(product);
            }
        }
        boolean found = result.getResponseCode() == BillingClient.BillingResponseCode.OK && !products.isEmpty();
        pay.reportPayStep(result.getDebugMessage(), "111110040", found, result.getResponseCode(),
                "productId=" + productId + "&productType=" + productType + "&channelId=" + productChannelId);
        if (!found) {
            pay.showInitError("search product return null");
            return;
        }
        String token = pay.getOrderId() == null ? "" : pay.getOrderId();
        billingHelper.queryPurchases(productType,
                new RecommendAdPurchaseHandler(billingHelper, productId, pay, new ArrayList<Object>(products), token, productIdVersion));
    }
}
