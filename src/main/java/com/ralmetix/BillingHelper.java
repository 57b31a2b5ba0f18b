/*
 * Connects app orders to Google Play Billing. Every helper shares one lazily created
 * BillingConnection and forwards acknowledge, consume, purchase queries and product queries to it
 * through listener objects, and release detaches the helper again. The static methods work on a
 * finished purchase. handleGooglePaySuccess marks matching orders as state 2, finds the order by
 * account id or purchase JSON, and hands the signed purchase data on through
 * CommonInterfaceManager. notifyServer posts the purchase data and signature to a callback URL
 * with retries and records the order once the server accepts it. Instance calls do nothing once
 * release has cleared billing.
 */
package com.ralmetix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.tormelin.db.base.AppDataBase_Impl;
import com.tormelin.extend.HttpClientHolder;
import com.tormelin.extend.HttpUtils;
import com.tormelin.extend.RequestBuilder;
import com.tormelin.extend.data.FormParam;
import com.tormelin.extend.data.StringDataResolver;
import com.ralmetix.app.iCDPayGooglePlayPay;
import com.ralmetix.commonInterface.CommonInterfaceManager;
import com.facebook.appevents.cloudbridge.c_2;
import com.fenlevel.common.data.ChangduNdDataResolverKt;

import analytics.Logger;
import bridge.CommonInterfaceData;
import app.database.DatabaseProvider;
import app.util2.AppUtils;
import http.ClientConfig;
import app.iobuffer.IoUtils;
import app.orderdb.OrderDaoBundle;
import app.orderdb.OrderStateStatement;
import app.dispatch4.OrderEntity;
import app.dispatch4.TaggedHandler;
import app.pay.BillingResponseHandler;
import app.cache2.NullCachePolicy;
import util.ResourceKeyHelper;
import ads.facebook.DataResolverHolder;
import app.router.TaskDispatcher;
import app.ads3.AdShareUtils;
import storage.kv.KeyValueStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BillingHelper implements BillingHandler {
    /**
     * Registered on the shared connection in the constructor and removed again by release, which
     * then sets it to null.
     */
    public BillingResponseHandler listener;
    /**
     * Shared BillingConnection instance that other helpers also use; null after release, which
     * turns every later query, acknowledge or consume call into a no-op.
     */
    public BillingConnection billing;
    /**
     * Read once at construction through c_2.d from the google_base64encodedpublickey entry, with
     * null as the default.
     */
    public final String publicKey;

    public BillingHelper(Context context, BillingResponseHandler listener) {
        this.listener = listener;
        BillingConnection connection;
        // The class lock makes concurrent constructions create only one BillingConnection; every
        // helper then adds its listener to that same instance.
        synchronized (BillingConnection.class) {
            if (BillingConnection.instance == null) {
                BillingConnection.instance = new BillingConnection(context);
            }
            connection = BillingConnection.instance;
        }
        billing = connection;
        connection.addPurchaseListener(listener);
        TaskDispatcher.getInstance();

        publicKey = c_2.d(context, "google_base64encodedpublickey", null);
    }

    /**
     * Blocks the calling thread, because each post is synchronous and the loop sleeps between
     * tries; the outcome always reaches callback before the method returns.
     */
    public static void notifyServer(String encodeRsaPublicKey, String orderId, String data, String signature, String callbackType, PayCallback callback, boolean isOrderChangeSuccess) {

        String notifyUrl = "https://payment.example/callback/channel_336639_notify.ashx";

        // Despite its name, encodeRsaPublicKey is used only as the callback URL. When c_2.g holds
        // for it, the stored FIELD_JUMP_URL value from GOOGLE_PAY_IFNO is used instead, and the
        // built-in callback address is the fallback.
        if (c_2.g(encodeRsaPublicKey)) {
            encodeRsaPublicKey = KeyValueStore.getStore("GOOGLE_PAY_IFNO")
                    .getString("FIELD_JUMP_URL", "https://payment.example/callback/channel_336639_notify.ashx");
        }

        // http 地址改为 https，其他地址使用默认回调地址
        if (encodeRsaPublicKey != null && encodeRsaPublicKey.regionMatches(true, 0, "http://", 0, 7)) {
            encodeRsaPublicKey = "https://" + encodeRsaPublicKey.substring(7);
        }

        if (encodeRsaPublicKey != null && encodeRsaPublicKey.regionMatches(true, 0, "https://", 0, 8)) {
            notifyUrl = encodeRsaPublicKey;
        }

        // orderId is left as it was if a Purchase cannot be built from data and signature.
        if (c_2.g(orderId)) {
            // 从购买数据中取回订单号
            try {
                orderId = getAccountId(new Purchase(data, signature));
            } catch (Throwable ignored) {
            }
        }

        // With no order number and callbackType 1, the server is never contacted and the call
        // counts as a success.
        if (c_2.g(orderId) && "1".equals(callbackType)) {
            callback.onSuccess();
            return;
        }

        String encodedOrderId;

        // The raw order id is used if encoding it throws.
        try {
            encodedOrderId = com.tiktok.appevents.a_2.h(orderId, IoUtils.charsetName);
        } catch (Throwable ignored) {
            encodedOrderId = orderId;
        }

        // OrderId is appended with ? or &, depending on whether the URL already has a query, and
        // CallbackType follows it.
        String url = androidx.concurrent.futures.a_2.n(notifyUrl.contains("?")
                ? androidx.concurrent.futures.a_2.n(notifyUrl, "&OrderId=", encodedOrderId)
                : androidx.concurrent.futures.a_2.n(notifyUrl, "?OrderId=", encodedOrderId), "&CallbackType=", callbackType);

        byte[] uploadParams = null;

        // Normally data and signature go in the POST body as Base64 form fields. If building the
        // body throws, the same Base64 values are appended to the URL as GoogleData and Signature,
        // and the body stays null.
        try {
            uploadParams = AdShareUtils.encodeUploadParams(

                    new FormParam("GoogleData", Base64.encodeToString(data.getBytes(), Base64.NO_WRAP)),

                    new FormParam("Signature", Base64.encodeToString(signature.getBytes(), Base64.NO_WRAP))

            );
        } catch (Exception e) {

            url = ResourceKeyHelper.newBuilder(ResourceKeyHelper.newBuilder(url, "&GoogleData=")
                    .append(Base64.encodeToString(data.getBytes(), Base64.NO_WRAP)).toString(), "&Signature=")
                    .append(Base64.encodeToString(signature.getBytes(), Base64.NO_WRAP)).toString();
        }

        boolean notifyResult = false;

        String result = null;
        int count = 0;
        String message = null;
        // The loop stops on a success reply and stops at once on a reply containing
        // PurchaseStateError:4. Any other reply counts as a failure, and count passes 3 only on
        // the fourth one. That gives at most four posts with three 800 ms pauses, about 2.4 s of
        // waiting.
        while (true) {

            try {
                ClientConfig clientConfig = HttpClientHolder.config;
                RequestBuilder builder = HttpUtils.createPendingQueue().createHandle();
                builder.url = url;
                Class resolverClass;
                // ChangduNdDataResolverKt is used when DataResolverHolder.instance is set, otherwise
                // StringDataResolver; either way the reply is read as a String.
                if (DataResolverHolder.instance != null) {
                    resolverClass = ChangduNdDataResolverKt.class;
                } else {
                    resolverClass = null;
                }
                if (resolverClass == null) {
                    resolverClass = StringDataResolver.class;
                }
                builder.resolverClass = resolverClass;
                builder.dataClass = String.class;
                builder.body = uploadParams;
                builder.sync = true;
                result = (String) builder.postByteArray();
            } catch (Throwable e) {
                // The exception message is kept for the failure callback.
                message = e.getMessage();
            }

            if ("success".equalsIgnoreCase(result)) {
                notifyResult = true;
                break;
            }

            if (TextUtils.isEmpty(result) || !result.contains("PurchaseStateError:4")) {
                count++;
                if (count > 3) {
                    break;
                }
            } else {
                break;
            }

            try {
                Thread.sleep(800L);
            } catch (InterruptedException ignored) {
            }
        }

        if (notifyResult) {
            // 通知成功，保存记录
            AppUtils.saveShareRecord(orderId, data);
        } else {
            if (isOrderChangeSuccess) {
                // 验证失败且返回 PurchaseStateError:4 时，同样保存记录
                if (!TextUtils.isEmpty(result) && result.contains("PurchaseStateError:4")) {
                    AppUtils.saveShareRecord(orderId, data);
                }

                // 验证失败且服务器返回“fail:SingatureCheck:False”时，同样保存记录
                if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("fail:SingatureCheck:False")) {
                    AppUtils.saveShareRecord(orderId, data);
                }
            }
        }

        // On failure the error is reported with code -999. The callback gets the exception message
        // when c_2.g holds for result, and otherwise the server reply itself.
        if (notifyResult) {
            callback.onSuccess();
        } else {
            Logger.reportPayError(-999, url, result, ResourceKeyHelper.describeOrder(orderId, data), "callBack", "");
            callback.onMessage(c_2.g(result) ? message : result);
        }
    }

    /** The purchase's data as Play signed it (its original JSON); null for no purchase. */
    @Nullable
    public static String getPurchaseInfo(@Nullable Purchase data) {
        return data == null ? null : data.getOriginalJson();
    }

    @Nullable
    public static String getAccountId(@Nullable Purchase data) {
        if (data == null) {
            return "";
        }

        AccountIdentifiers accountIdentifiers = data.getAccountIdentifiers();

        if (accountIdentifiers == null) {
            return "";
        }

        String accountId = accountIdentifiers.getObfuscatedProfileId();
        return c_2.g(accountId) ? accountIdentifiers.getObfuscatedAccountId() : accountId;
    }

    /**
     * Looks up the stored order by the id from getAccountId first. When that id is absent or finds
     * nothing, it looks up by the purchase's original JSON. Returns null when both fail or
     * purchase is null.
     */
    @Nullable
    public static OrderEntity findOrderItem(@Nullable Purchase data) {
        if (data == null) {
            return null;
        }

        String accountId = getAccountId(data);

        OrderEntity item = null;

        if (!c_2.g(accountId)) {
            // 按订单号比较
            item = NullCachePolicy.queryByOrderId(accountId);
        }

        if (item == null) {
            // 按内容比较
            item = NullCachePolicy.queryByPurchaseInfo(data.getOriginalJson());
        }

        return item;
    }

    /**
     * Sets state 2 in three ways: on rows whose stored purchase data equals the original JSON, on
     * the row for the account id, and on the order found by findOrderItem after its data has been
     * sent on.
     */
    public static void handleGooglePaySuccess(@NonNull Purchase purchase) {
        String originalJson = purchase.getOriginalJson();

        // 按购买数据更新订单状态
        OrderDaoBundle daoBundle = DatabaseProvider.orderDao();
        RoomDatabase database = (AppDataBase_Impl) daoBundle.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateStatement = (OrderStateStatement) daoBundle.updateStateStatement;
        // The shared statement is acquired, bound, run in its own transaction and released in
        // finally, so it goes back even if the update throws. Index 1 takes the state 2 and index
        // 2 the original JSON, or SQL NULL when there is none.
        SupportSQLiteStatement statement = updateStatement.acquire();
        statement.bindLong(1, 2);
        if (originalJson == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, originalJson);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }

        String accountId = getAccountId(purchase);

        NullCachePolicy.updateOrderState(2, accountId);

        OrderEntity orderItem = findOrderItem(purchase);

        // Without a matching order nothing is forwarded, but the state updates above have already
        // run.
        if (orderItem == null) {
            Log.e("BillingManager", "doOnGooglePaySuccess orderItem return");
            return;
        }

        String orderNo = orderItem.orderId;

        // The forwarded payload is Base64 of the original JSON, signature and orderNo joined by
        // "|"; for order A1 that is Base64 of json|sig|A1. The order's externalId goes alongside
        // as orderNo.
        String data = new String(Base64.encode((purchase.getOriginalJson() + "|" + purchase.getSignature() + "|" + orderNo).getBytes(), Base64.NO_WRAP));
        String externalId = orderItem.externalId;

        CommonInterfaceData commonInterfaceData = new CommonInterfaceData();

        commonInterfaceData.data = data;
        commonInterfaceData.orderNo = externalId;

        CommonInterfaceManager.INSTANCE.CommonInterfaceID(1, 1022, commonInterfaceData);
        // The in-memory item changes before the stored row does, and a failure of the final update
        // is ignored.
        orderItem.state = 2;

        try {
            // 按订单号更新订单状态
            NullCachePolicy.updateOrderState(2, orderNo);
        } catch (Throwable e) {
        }
    }

    /**
     * Acknowledges the purchase token asynchronously. AcknowledgeListener receives retryCount,
     * callback, this helper and a weak reference to it. After release, billing is null and
     * callback is never called.
     */
    public final void acknowledge(Purchase purchase, int retryCount, PurchaseCallback callback) {
        AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(this, retryCount, purchase, callback, new WeakReference<>(this));

        if (null != billing) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            billing.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }

    /**
     * Consumes the token asynchronously through ConsumeListener with the same retry count and
     * callback. Like acknowledge, it does nothing after release.
     */
    public final void consume(Purchase purchase, int retryCount, PurchaseCallback callback) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeListener onConsumeListener = new ConsumeListener(retryCount, callback, purchase, new WeakReference<>(this));

        if (null != billing) {
            billing.consumeAsync(consumeParams, onConsumeListener);
        }
    }

    /**
     * Ends the shared connection and removes this helper's listener while holding the
     * purchaseListeners lock. Clearing both fields afterwards makes later calls no-ops, so calling
     * release twice does nothing more.
     */
    public final void release() {
        if (billing != null) {
            billing.endConnection();
            if (listener != null) {
                synchronized (billing.purchaseListeners) {
                    billing.purchaseListeners.remove(listener);
                }
            }
        }

        listener = null;
        billing = null;
    }

    public final void queryPurchases(String type, BillingCallback callback) {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build();

        // PurchasesListener is given this helper, callback and the product type.
        PurchasesListener purchasesListener = new PurchasesListener(this, callback, type);

        if (null != billing) {
            billing.queryPurchasesAsync(queryPurchasesParams, purchasesListener);
        }
    }

    /**
     * Queries details for one product. productId may carry a version after a colon: gold:2 gives
     * id gold and version 2, plain gold gives version null, and anything after a second colon is
     * dropped.
     */
    public final void queryProductDetails(final iCDPayGooglePlayPay pay, final String productId, final String productChannelId, final String productType) {

        String productIdVersion = null;
        // productId 格式为 id:version，version 可省略
        String[] pProductId = productId.split(":");
        String tempProductId = pProductId[0];
        if (pProductId.length > 1) {
            productIdVersion = pProductId[1];
        }

        final String mProductIdVersion = productIdVersion;

        WeakReference<iCDPayGooglePlayPay> payRef = new WeakReference<>(pay);
        WeakReference<BillingHelper> rehelperRef = new WeakReference<>(this);

        //设置参数QueryProductDetailsParams
        ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<>();
        list.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(tempProductId)
                .setProductType(productType)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(list).build();

        // The listener gets this helper directly and through a weak reference, but the pay object
        // only weakly. It also gets the type, channel id, bare id and version.
        ProductQueryListener productListResponseListener = new ProductQueryListener(this, payRef, rehelperRef, productType, productChannelId, tempProductId, mProductIdVersion);

        if (null != billing) {
            billing.queryProductDetailsAsync(params, productListResponseListener);
        }
    }
}
