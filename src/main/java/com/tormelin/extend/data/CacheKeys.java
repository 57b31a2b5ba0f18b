/*
 * Builds unique ids for objects and stores data under those ids in a lazily created LRU cache,
 * with all writes serialized by one lock.
 */
package com.tormelin.extend.data;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CacheKeys {
    public static final Lazy dataCache = LazyKt.lazy(ParseDataCache$dataCache$2.INSTANCE);
    public static final Object cacheLock = new Object();

    public static String createKey(Object key) {
        if (key == null) {
            return "";
        }
        // Joins class name, hash code and elapsed nanoseconds, e.g. "java.lang.String_99_5000";
        // the time part makes repeated calls for one object give distinct keys.
        String id = key.getClass().getName() + "_" + key.hashCode() + "_" + SystemClock.elapsedRealtimeNanos();
        return id;
    }
    public static void putCache(Object data, String cacheId){
        if (data == null) {
            return;
        }
        synchronized (cacheLock) {
            // Empty ids are ignored, so data keyed from a null object is never stored.
            if (!TextUtils.isEmpty(cacheId) && data != null) {
                LruCache<String, Object> dataCache = (LruCache<String, Object>) CacheKeys.dataCache.getValue();
                dataCache.put(cacheId, data);
            }
        }
    }
}
