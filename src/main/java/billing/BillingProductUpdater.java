/*
 * Turns Play Billing product-detail query results into local price data. For one-time and
 * subscription products it first records the response code and debug message in the shared
 * ProductResultHolder. It then copies prices from the returned ProductDetails onto the
 * GoogleItemData entries held in a TransmissionData, keyed by product id. Only products that match
 * an entry in the transmission map are kept, and the matched map goes to LocalPriceHelper in one
 * call. queryProductDetails builds and sends the asynchronous query for the in-app ids, or
 * completes at once when there are none.
 */
package billing;

import app.callback.MultiPurposeListener;
import app.view.cache.ActivityStack;
import fenlevel.callback.WeakCallbackAdapter;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.tormelin.localprice.LocalPriceHelper;
import com.tormelin.localprice.data.GoogleItemData;
import com.tormelin.localprice.data.PriceData;
import com.tormelin.localprice.data.TransmissionData;
import com.ralmetix.BillingHelper;
import com.ralmetix.BillingConnection;
import com.ralmetix.BillingHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 计费产品刷新助手
 * 1.更新应用内商品信息
 * 2.更新订阅商品信息
 */
public abstract class BillingProductUpdater {

    /**
     * The outcome is recorded even on failure, but prices are touched and LocalPriceHelper is
     * called only for an OK response. Prices come from the first one-time offer; for example,
     * priceAmountMicros 1990000 stored as priceLong means 1.99 in the given currency.
     */
    public static void updateInAppPrices(BillingResult result, TransmissionData transmissionData, List<ProductDetails> skuDetailsList) {
        ProductResultHolder holder = ProductResultHolder.instance;
        int responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        // Locks the singleton holder so this write does not interleave with other code that also
        // synchronizes on it.
        synchronized (holder) {
            holder.appResult.update(responseCode, debugMessage);
        }
        HashMap<String, List<GoogleItemData>> productIdMap = transmissionData.getItemIds();

        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            HashMap<String, List<GoogleItemData>> cacheList = new HashMap<>();
            List<ProductDetails.OneTimePurchaseOfferDetails> oneTimePurList;
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurOfferDetails;
            GoogleItemData googleItemData;
            List<GoogleItemData> dataList;
            for (ProductDetails productDetails : skuDetailsList) {
                String productId = productDetails.getProductId();
                dataList = productIdMap.get(productId);
                if (dataList == null){
                    continue;
                }

                // Only the first GoogleItemData for a product id receives the price. An empty list
                // skips the product and leaves it out of the map passed to updateLocalPrice.
                googleItemData = !dataList.isEmpty() ? dataList.get(0) : null;
                if (googleItemData != null) {
                    cacheList.put(productId, dataList);
                } else {
                    continue;
                }

                oneTimePurList = productDetails.getOneTimePurchaseOfferDetailsList();
                // A product with no one-time offers is still cached but keeps whatever price
                // fields it already had.
                if (null != oneTimePurList && !oneTimePurList.isEmpty()) {
                    oneTimePurOfferDetails = oneTimePurList.get(0);
                    googleItemData.setFormatPrice(oneTimePurOfferDetails.getFormattedPrice());
                    googleItemData.setPriceLong(oneTimePurOfferDetails.getPriceAmountMicros());
                    googleItemData.setPriceCurrencyCode(oneTimePurOfferDetails.getPriceCurrencyCode());
                }
            }
            LocalPriceHelper.INSTANCE.updateLocalPrice(cacheList);
        }
    }

    /**
     * Subscription variant. Each offer of a product is matched to a GoogleItemData. Offers with a
     * null or empty offer id write the base price directly onto it, while the other offers store
     * their pricing phases under the offer id in its extra list.
     */
    public static void updateSubscriptionPrices(BillingResult result, TransmissionData transmissionData, List<ProductDetails> skuDetailsList) {
        ProductResultHolder holder = ProductResultHolder.instance;
        int responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        synchronized (holder) {
            holder.subsResult.update(responseCode, debugMessage);
        }
        HashMap<String, List<GoogleItemData>> productIdMap = transmissionData.getSubItemIds();

        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            HashMap<String, List<GoogleItemData>> cacheList = new HashMap<>();
            List<ProductDetails.SubscriptionOfferDetails> offerDetails;
            ProductDetails.SubscriptionOfferDetails offerDetail;
            GoogleItemData googleItemData;
            List<ProductDetails.PricingPhase> pricingPhaseList;
            String offerId;
            List<GoogleItemData> dataList;
            for (ProductDetails productDetails : skuDetailsList) {
                offerDetails = productDetails.getSubscriptionOfferDetails();
                if (null == offerDetails || offerDetails.isEmpty()) {
                    continue;
                }
                String productId = productDetails.getProductId();
                dataList = productIdMap.get(productId);
                if (dataList == null){
                    continue;
                }
                for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : offerDetails) {
                    offerId = subscriptionOfferDetails.getOfferId();
                    if (offerId == null) {
                        offerId = "";
                    }
                    // A null id was turned into an empty string above, so isDefaultPrice is true
                    // for both null and empty ids.
                    boolean isDefaultPrice = TextUtils.isEmpty(offerId);

                    // With a single entry, that entry takes every offer regardless of base plan.
                    // With several entries, the one whose plan id equals the offer's base plan id
                    // is chosen. An offer with no matching plan is skipped, but only after the
                    // list has been cached.
                    if (1 == dataList.size()) {
                        googleItemData = dataList.get(0);
                    } else {
                        String planId = subscriptionOfferDetails.getBasePlanId();
                        googleItemData = null;
                        for (GoogleItemData data : dataList) {
                            if (data.getPlanId().equals(planId)) {
                                googleItemData = data;
                                break;
                            }
                        }
                    }
                    cacheList.put(productId, dataList);

                    if (googleItemData == null) {
                        continue;
                    }

                    ProductDetails.PricingPhases phases = subscriptionOfferDetails.getPricingPhases();

                    pricingPhaseList = phases.getPricingPhaseList();
                    if (pricingPhaseList.isEmpty()) {
                        continue;
                    }

                    ArrayList<PriceData> extraPriceData = null;

                    // Each non-default offer gets a fresh list under its id, replacing any list
                    // stored earlier under the same id.
                    if (!isDefaultPrice) {
                        extraPriceData = new ArrayList<>();
                        googleItemData.getExtraList().put(offerId, extraPriceData);
                    }

                    // For the default offer, every phase overwrites the same three price fields,
                    // so the last phase wins; a trial phase followed by a monthly phase leaves the
                    // monthly price.
                    for (ProductDetails.PricingPhase pricingPhase : phases.getPricingPhaseList()) {
                        if (null != extraPriceData) {
                            int recurrenceMode = pricingPhase.getRecurrenceMode();
                            String extraOfferId;
                            //循环支付 取offerId
                            if (2 == recurrenceMode) {
                                extraOfferId = offerId;
                            } else {
                                extraOfferId = "";
                            }
                            extraPriceData.add(new PriceData(pricingPhase.getFormattedPrice(), pricingPhase.getPriceAmountMicros() , extraOfferId, pricingPhase.getPriceCurrencyCode()));
                        } else {
                            googleItemData.setFormatPrice(pricingPhase.getFormattedPrice());
                            googleItemData.setPriceLong(pricingPhase.getPriceAmountMicros());
                            googleItemData.setPriceCurrencyCode(pricingPhase.getPriceCurrencyCode());
                        }
                    }
                }
            }
            LocalPriceHelper.INSTANCE.updateLocalPrice(cacheList);
        }
    }

    /**
     * Sends one INAPP product entry per key of the transmission's item ids. With no keys, it calls
     * onComplete right away and sends nothing. Without a connection, nothing is sent and the
     * callback is not called here.
     */
    public static void queryProductDetails(BillingHandler handler, final TransmissionData transmission, final ActivityStack callback , final WeakCallbackAdapter orderFixCallback) {
        HashMap<String, List<GoogleItemData>> itemIds = transmission.getItemIds();
        if (itemIds.isEmpty()) {
            callback.onComplete();
            return;
        }
        List<QueryProductDetailsParams.Product> itemInfos = new ArrayList<>();
        QueryProductDetailsParams.Product.Builder infoParams;
        for (Object key : itemIds.keySet()) {
            infoParams = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId((String) key).setProductType(BillingClient.ProductType.INAPP);
            itemInfos.add(infoParams.build());
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(itemInfos).build();
        MultiPurposeListener listener = new MultiPurposeListener(23, orderFixCallback, transmission, callback);
        BillingConnection connection = ((BillingHelper) handler).billing;
        if (connection != null) {
            connection.queryProductDetailsAsync(queryProductDetailsParams, listener);
        }
    }
}
