/*
 * Implements a wide set of callback and provider interfaces in one class: most methods return
 * fixed defaults or do nothing, and a few carry real behavior. getParamValue rewrites a URL's host
 * from the shared DeviceConfig.cookieMap, onBillingConfigResponse stores the billing country code,
 * onReport forwards events to Logger, interpolate blends numbers according to type, and two window
 * methods change system UI and status bar flags. The static order helpers each get the DAO from
 * DatabaseProvider and check Room's transaction guard. They then run a write inside a transaction,
 * or run a query whose cursor and statement are released in finally.
 */
package app.cache2;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dispatch4.OrderEntity;
import app.orderdb.OrderDaoBundle;
import app.orderdb.OrderInsertAdapter;
import app.orderdb.OrderStateStatement;
import app.orderdb.OrderUpdateAdapter;
import app.database.DatabaseProvider;
import app.webview3.DeviceConfig;
import analytics.Logger;
import storage.kv.KeyValueStore;
import cache.CacheItem;
import evaluator.ValueEvaluator;
import ui.ViewStateProvider;

import coil.memory.MemoryCache;

import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;
import com.tormelin.db.base.AppDataBase_Impl;
import com.tormelin.extend.data.AppInfoProvider;
import com.tormelin.frame.inflate.InflateCallback;
import com.tormelin.shennong.config.SnServerConfig;
import com.tormelin.shennong.trace.IReportCallback;
import com.tormelin.shennong.utils.LogUtil;
import com.facebook.internal.DialogFeature;
import com.facebook.share.internal.CameraEffectFeature;
import com.facebook.share.internal.ShareDialogFeature;
import com.facebook.share.internal.ShareStoryFeature;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideoContent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class NullCachePolicy implements CachePolicy2, ValueEvaluator, BillingConfigResponseListener, ViewStateProvider, InflateCallback, IReportCallback, AppInfoProvider {
    /**
     * Filled on the first call to getInstance, which stores an instance built with type 3.
     */
    public static NullCachePolicy sInstance = null;
    public static NullCachePolicy sAltInstance = null;
    public static NullCachePolicy sAltInstanceTwo = null;
    /**
     * Selects the interpolate branch: 1 interpolates Floats and any other value interpolates
     * Integers, so the shared instance from getInstance takes the Integer branch.
     */
    public final int type;

    public NullCachePolicy(int i) {
        this.type = i;
    }

    @Override
    public final CacheItem getAdConfig() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final int getAdType() {
        return 0;
    }

    @Override
    public final float getAlpha() {
        return 0.0f;
    }

    @Override
    public final long getCurrentTimeMillis() {
        return -1;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static NullCachePolicy getInstance() {
        if (sInstance == null) {
            NullCachePolicy instance = new NullCachePolicy(3);
            new ArrayList<>();
            sInstance = instance;
        }
        return sInstance;
    }

    // Replaces a mapped host at the start of the URL with its configured value.
    @Override
    public final String getParamValue(String url) {
        // A null URL returns null; an empty DeviceConfig.cookieMap returns the URL unchanged
        // without copying anything.
        if (url == null) {
            Boolean initialized = DeviceConfig.initialized;
            return null;
        } else if (DeviceConfig.cookieMap.size() <= 0) {
            return url;
        } else {
            Iterator iterator = new ArrayMap(DeviceConfig.cookieMap).entrySet().iterator();
            String replacement = "";
            while (true) {
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String host = (String) entry.getKey();
                    replacement = (String) entry.getValue();
                    // On an exact match the whole URL is the key, so the result is the mapped
                    // value itself, with no scheme or path added.
                    if (url.equals(host)) {
                        break;
                    } else if (url.startsWith("https://" + host) || url.startsWith("http://" + host)) {
                        int pathIndex = url.startsWith("http://" + host) ? url.indexOf("/", 7) : url.indexOf("/", 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(Uri.parse(url).getScheme());
                        sb.append("://");
                        sb.append(replacement);
                        sb.append(pathIndex >= 0 ? url.substring(pathIndex) : "");
                        replacement = sb.toString();
                        break;
                    }
                } else {
                    // Reached only when no entry matched; the empty replacement leaves the URL
                    // unchanged below.
                    replacement = "";
                    break;
                }
            }
            // An empty mapped value also keeps the original URL, so a key mapped to an empty
            // string has no effect.
            if (!TextUtils.isEmpty(replacement)) {
                url = replacement;
            }
            return url;
        }
    }

    @Override
    public final CacheValue getCachedEntry(MemoryCache.Key key) {
        return null;
    }

    @Override
    public final String getHeaderValue(String name) {
        return null;
    }

    @Override
    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final boolean isDebuggable() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean isNetworkAvailable() {
        return true;
    }

    @Override
    public final boolean isSaReady() {
        return Logger.initialized;
    }

    @Override
    public final void logError(String message, Throwable error) {
    }

    @Override
    public final void onBillingConfigResponse(BillingResult billingResult, BillingConfig billingConfig) {
        // Saves only when the result code is OK (0), a config is present and its country code is
        // non-empty; in every other case any previously stored code is left as it was.
        if (billingResult != null && billingResult.getResponseCode() == 0 && billingConfig != null) {
            String countryCode = billingConfig.getCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                KeyValueStore.getStore("setting").putString("store_country_code", countryCode);
            }
        }
    }

    @Override
    public final void onReport(String event, Map map) {
        // A null or empty map skips reporting entirely but is still logged at the end.
        if (map != null && !map.isEmpty()) {
            try {
                // Adds the user id from SnServerConfig only when the map has no user_id key,
                // writing into the caller's own map; an existing value is never overwritten.
                if (!map.containsKey("user_id") && SnServerConfig.INSTANCE.getUserId() != null) {
                    map.put("user_id", SnServerConfig.INSTANCE.getUserId());
                }
                Logger.reportEvent2(event, map);
            } catch (Throwable e) {
                LogUtil.i("Matrix.AppInit", "onReport ----->  error : " + e.toString());
            }
        }
        // Runs on every call, whether or not the event was reported.
        LogUtil.i("Matrix.AppInit", "onReport ----->  event : " + event + ", dataMap : " + map);
    }

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void onAdStateChanged(int state) {
    }

    @Override
    public final void onClose() {
    }

    public final Object interpolate(float fraction, Float startValue, Float endValue) {
        switch (this.type) {
            case 1:
                // Linear interpolation: with start 10, end 30 and fraction 0.25, (30 - 10) * 0.25
                // + 10 gives 15.0. Fractions outside 0 to 1 extrapolate past either end.
                return Float.valueOf((endValue.floatValue() - startValue.floatValue()) * fraction + startValue.floatValue());
            default:
                // The boxed arguments are read as int values here, and the float result is cast to
                // int, truncating toward zero: start 10, end 30 and fraction 0.33 give 16.6,
                // returned as 16.
                int intValue = startValue.intValue();
                return Integer.valueOf((int) (fraction * ((float) (endValue.intValue() - intValue)) + ((float) intValue)));
        }
    }

    @Override
    public final void onBitmapLoaded(MemoryCache.Key key, Bitmap bitmap, Map extras, int size) {
    }

    @Override
    public final boolean shouldDismiss(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final boolean canSwipe(float progress) {
        return false;
    }

    public static void updateOrderState(int state, String value) {
        // Runs the DAO's state statement with state bound to parameter 1 and value to parameter 2;
        // a null value binds SQL NULL.
        OrderDaoBundle dao = DatabaseProvider.getOrderDao();
        RoomDatabase database = (AppDataBase_Impl) dao.database;
        // Room's guard against this blocking call being made inside a suspending transaction; it
        // runs before any statement is taken or transaction begun.
        database.assertNotSuspendingTransaction();
        OrderStateStatement orderStateStatement = (OrderStateStatement) dao.stateStatement;
        // The acquired statement belongs to orderStateStatement and must be handed back through
        // release, which the outer finally does even when the update or transaction throws.
        SupportSQLiteStatement acquire = orderStateStatement.acquire();
        acquire.bindLong(1, (long) state);
        if (value == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, value);
        }
        try {
            // setTransactionSuccessful is reached only if the update returns normally; otherwise
            // endTransaction ends the transaction without committing the change.
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            orderStateStatement.release(acquire);
        }
    }

    public static void insertOrder(OrderEntity orderEntity) {
        // Inserts the entity in its own transaction. The row id returned by the adapter is
        // discarded, and a failed insert is not committed because endTransaction runs without the
        // success mark.
        OrderDaoBundle dao = DatabaseProvider.getOrderDao();
        RoomDatabase database = (AppDataBase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((OrderInsertAdapter) dao.insertAdapter).insertAndReturnId(orderEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static void updateOrder(OrderEntity orderEntity) {
        // Passes the entity to the update adapter's handle inside a transaction, committing only
        // when handle returns normally.
        OrderDaoBundle dao = DatabaseProvider.getOrderDao();
        RoomDatabase database = (AppDataBase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((OrderUpdateAdapter) dao.updateAdapter).handle(orderEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void onViewDetached(View view) {
    }

    @Override
    public final void setSystemUiMode(Window window, int i) {
        // Starts from the decor view's current flags so bits unrelated to this mode are kept. Both
        // branches set the bits of 5376; 13568 is 5376 plus 8192, so mode 1 clears bit 8192
        // through the mask -8193 while any other mode sets it.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (i == 1) {
            systemUiVisibility = (systemUiVisibility | 5376) & -8193;
        } else {
            systemUiVisibility |= 13568;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    public static DialogFeature getFeatureForContent(Class cls) {
        // Checks run in a fixed order, and the first content class that cls equals or extends
        // decides the feature, drawn from three feature enums behind the DialogFeature type; a
        // class matching none returns null.
        if (ShareLinkContent.class.isAssignableFrom(cls)) {
            return ShareDialogFeature.SHARE_DIALOG;
        }
        if (SharePhotoContent.class.isAssignableFrom(cls)) {
            return ShareDialogFeature.PHOTOS;
        }
        if (ShareVideoContent.class.isAssignableFrom(cls)) {
            return ShareDialogFeature.VIDEO;
        }
        if (ShareMediaContent.class.isAssignableFrom(cls)) {
            return ShareDialogFeature.MULTIMEDIA;
        }
        if (ShareCameraEffectContent.class.isAssignableFrom(cls)) {
            return CameraEffectFeature.SHARE_CAMERA_EFFECT;
        }
        if (ShareStoryContent.class.isAssignableFrom(cls)) {
            return ShareStoryFeature.SHARE_STORY_ASSET;
        }
        return null;
    }

    @Override
    public final void setStatusBarTransparent(Window window) {
        // Clears one set of window flags and adds another before the color is set; these happen
        // even if the reflective call below fails.
        window.clearFlags(201326592);
        window.addFlags(Integer.MIN_VALUE);
        try {
            // setStatusBarColor(int) is looked up by reflection and called with 0. A failed
            // lookup, access or invocation is only printed, leaving the flag changes already made
            // in place.
            Method method = Window.class.getMethod("setStatusBarColor", new Class[]{Integer.TYPE});
            if (method != null) {
                method.invoke(window, new Object[]{Integer.valueOf(0)});
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static OrderEntity queryByOrderId(String orderId) {
        // Calling getClass on the DAO makes a null DAO fail with NullPointerException before any
        // query is built.
        OrderDaoBundle dao = DatabaseProvider.getOrderDao();
        dao.getClass();
        // Binds the order id as the only parameter. A null id binds SQL NULL, and since = never
        // matches NULL, the query finds no row and the method returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM T_Order_Google where cd_orderid=?", 1);
        if (orderId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, orderId);
        }
        RoomDatabase database = (AppDataBase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        // The cursor and the pooled RoomSQLiteQuery are both released in the finally block, even
        // when a column lookup or row read throws.
        Cursor query = DBUtil.query(database, acquire, false, null);
        ArrayList arrayList;
        try {
            // Column indexes are resolved once by name before the loop; getColumnIndexOrThrow
            // fails if the result lacks any of these columns instead of reading a wrong position.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "jump_url");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "purchaseinfo");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "signature");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "shoitemid");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "couponId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "cd_orderid");
            // Every matching row is mapped: each nullable text column is copied as null or its
            // string, and id and state are read as ints.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OrderEntity orderEntity = new OrderEntity();
                orderEntity.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    orderEntity.jumpUrl = null;
                } else {
                    orderEntity.jumpUrl = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    orderEntity.purchaseInfo = null;
                } else {
                    orderEntity.purchaseInfo = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    orderEntity.signature = null;
                } else {
                    orderEntity.signature = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    orderEntity.shopItemId = null;
                } else {
                    orderEntity.shopItemId = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    orderEntity.couponId = null;
                } else {
                    orderEntity.couponId = query.getString(columnIndexOrThrow6);
                }
                orderEntity.state = query.getInt(columnIndexOrThrow7);
                if (query.isNull(columnIndexOrThrow8)) {
                    orderEntity.orderId = null;
                } else {
                    orderEntity.orderId = query.getString(columnIndexOrThrow8);
                }
                arrayList.add(orderEntity);
            }
        } finally {
            query.close();
            acquire.release();
        }
        // Several rows can match, and with no ORDER BY the first is whichever the database returns
        // first; an empty result gives null.
        if (arrayList.size() != 0) {
            return (OrderEntity) arrayList.get(0);
        }
        return null;
    }

    public static OrderEntity queryByPurchaseInfo(String purchaseInfo) {
        // Same mapping and release order as queryByOrderId but matching the purchaseinfo column; a
        // null argument likewise matches nothing and returns null.
        OrderDaoBundle dao = DatabaseProvider.getOrderDao();
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from   T_Order_Google     where purchaseinfo=?", 1);
        if (purchaseInfo == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, purchaseInfo);
        }
        RoomDatabase database = (AppDataBase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "jump_url");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "purchaseinfo");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "signature");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "shoitemid");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "couponId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "cd_orderid");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OrderEntity orderEntity = new OrderEntity();
                orderEntity.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    orderEntity.jumpUrl = null;
                } else {
                    orderEntity.jumpUrl = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    orderEntity.purchaseInfo = null;
                } else {
                    orderEntity.purchaseInfo = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    orderEntity.signature = null;
                } else {
                    orderEntity.signature = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    orderEntity.shopItemId = null;
                } else {
                    orderEntity.shopItemId = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    orderEntity.couponId = null;
                } else {
                    orderEntity.couponId = query.getString(columnIndexOrThrow6);
                }
                orderEntity.state = query.getInt(columnIndexOrThrow7);
                if (query.isNull(columnIndexOrThrow8)) {
                    orderEntity.orderId = null;
                } else {
                    orderEntity.orderId = query.getString(columnIndexOrThrow8);
                }
                arrayList.add(orderEntity);
            }
        } finally {
            query.close();
            acquire.release();
        }
        if (arrayList.size() != 0) {
            return (OrderEntity) arrayList.get(0);
        }
        return null;
    }

    public static ArrayList queryOrdersExcludingStates() {
        OrderDaoBundle dao = DatabaseProvider.getOrderDao();
        dao.getClass();
        // Builds the NOT IN list from the array's length, so with two values the SQL ends in not
        // in( ?,?) and the query expects two arguments.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM T_Order_Google where state not in( ");
        int length = new int[]{2, 9}.length;
        StringUtil.appendPlaceholders(newStringBuilder, length);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), length + 0);
        int index = 1;
        // Binds 2 to parameter 1 and 9 to parameter 2 in placeholder order. Rows whose state is
        // NULL are also left out, since NOT IN yields NULL for them.
        for (int state : new int[]{2, 9}) {
            acquire.bindLong(index, (long) state);
            index++;
        }
        RoomDatabase database = (AppDataBase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "jump_url");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "purchaseinfo");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "signature");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "shoitemid");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "couponId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "cd_orderid");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OrderEntity orderEntity = new OrderEntity();
                orderEntity.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    orderEntity.jumpUrl = null;
                } else {
                    orderEntity.jumpUrl = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    orderEntity.purchaseInfo = null;
                } else {
                    orderEntity.purchaseInfo = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    orderEntity.signature = null;
                } else {
                    orderEntity.signature = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    orderEntity.shopItemId = null;
                } else {
                    orderEntity.shopItemId = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    orderEntity.couponId = null;
                } else {
                    orderEntity.couponId = query.getString(columnIndexOrThrow6);
                }
                orderEntity.state = query.getInt(columnIndexOrThrow7);
                if (query.isNull(columnIndexOrThrow8)) {
                    orderEntity.orderId = null;
                } else {
                    orderEntity.orderId = query.getString(columnIndexOrThrow8);
                }
                arrayList.add(orderEntity);
            }
        } finally {
            query.close();
            acquire.release();
        }
        // Returns every remaining row, or an empty list when none match; the result is never null.
        return arrayList;
    }

    public static ArrayList queryProcessingOrders() {
        OrderDaoBundle dao = DatabaseProvider.getOrderDao();
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM T_Order_Google where state=?", 1);
        // Only rows whose state column equals 2 are selected.
        acquire.bindLong(1, 2);
        RoomDatabase database = (AppDataBase_Impl) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false, null);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "jump_url");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "purchaseinfo");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "signature");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "shoitemid");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "couponId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "cd_orderid");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OrderEntity orderEntity = new OrderEntity();
                orderEntity.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    orderEntity.jumpUrl = null;
                } else {
                    orderEntity.jumpUrl = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    orderEntity.purchaseInfo = null;
                } else {
                    orderEntity.purchaseInfo = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    orderEntity.signature = null;
                } else {
                    orderEntity.signature = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    orderEntity.shopItemId = null;
                } else {
                    orderEntity.shopItemId = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    orderEntity.couponId = null;
                } else {
                    orderEntity.couponId = query.getString(columnIndexOrThrow6);
                }
                orderEntity.state = query.getInt(columnIndexOrThrow7);
                if (query.isNull(columnIndexOrThrow8)) {
                    orderEntity.orderId = null;
                } else {
                    orderEntity.orderId = query.getString(columnIndexOrThrow8);
                }
                arrayList.add(orderEntity);
            }
        } finally {
            query.close();
            acquire.release();
        }
        // Unlike the single-row lookups this returns every matching row, with an empty list
        // meaning none.
        return arrayList;
    }
}
