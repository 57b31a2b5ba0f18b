/*
 * Reads a cached response for a request. The cache key is used as a file path, and the file's
 * bytes are parsed by the registered resolver into dataClass. The result is accepted if the file
 * is younger than the resolver's TTL, or if forceCache is set. When synchronous is true
 * getCacheData does this inline; otherwise it launches a coroutine in the global HTTP scope and
 * returns null at once.
 */
package com.tormelin.extend;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;

import app.util2.AppUtils;

import app.resolver.DataResolverRegistry;

import com.tormelin.net.app.NetInit;

import com.tormelin.net.utils.JsonUtils;

import kotlinx.coroutines.I_2;

import com.tormelin.extend.NetSupport.Logger;

/**
 * HTTP 缓存请求构建器
 * <p>
 * 缓存接口有效期和有效期基于缓存更新计算
 */
public final class HttpCacheHelperBuilder {
    /**
     * Target type handed to the resolver's parse; getCacheData throws if it is null while a key is
     * set.
     */
    public Class dataClass;
    public String cacheKey;
    public boolean forceCache;

    public boolean synchronous;

    /**
     * Example: with a TTL of 60000 ms, a file modified 30 s ago returns true, while one modified
     * 90 s ago falls through to forceCache. A TTL of zero or less always defers to forceCache, as
     * does a missing file.
     */
    public final boolean isCacheValid(Object result) {
        if (result == null) {
            return false;
        }

        // 不同解读器可能有不同的缓存时效
        long timeOut = DataResolverRegistry.resolve(null).getCacheTtl();
        String key = cacheKey;

        if (!TextUtils.isEmpty(key) && timeOut > 0) {
            File file = new File(key);
            if (file.exists() && (System.currentTimeMillis() - file.lastModified()) < timeOut) {
                return true;
            }
        }

        return forceCache;//if you miss the cache, always return cache data.
    }

    /**
     * 读取缓存
     */
    @Nullable
    public final Object readCache() {
        byte[] jsonBytes = AppUtils.readFileBytes(cacheKey);
        if (jsonBytes != null && jsonBytes.length > 0) {
            try {
                // Any parse failure is swallowed and treated as no cache, so this method returns
                // null.
                return DataResolverRegistry.resolve(null).parse(jsonBytes, dataClass);
            } catch (Exception ex) {

            }
        }
        return null;
    }

    @Nullable
    public final Object getCacheData() {
        // An empty key means nothing is cached, so it returns before the dataClass check or any
        // read.
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        if (dataClass == null) {
            throw new NullPointerException("DataClass is null");
        }

        if (NetInit.isDebug()) {
            Logger.log(">>>>>>>>>>>>>getCacheData>>>>>>>>>===" + cacheKey);
        }

        if (synchronous) {
            // 同步读取本地缓存数据
            Object cacheResult = readCache();
            if (isCacheValid(cacheResult)) {
                if (NetInit.isDebug()) {
                    String jst = JsonUtils.gson.toJson(cacheResult);
                    Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===" + cacheKey + "  result:" + jst);
                }
                return cacheResult;
            } else {
                if (NetInit.isDebug()) {
                    Logger.log(">>>>>>>>>>>>>result>>>>>>>>>null or invalid(syn)===" + cacheKey);
                }
                return null;
            }
        } else {
            // 异步读取本地缓存数据
            I_2.m(HttpUtils.getGlobalScope(), null, null, new HttpCacheHelper$Builder$getCacheData$1(this, null), 3);

            return null;
        }
    }
}
