/*
 * Initializer of CacheKeys.dataCache: the LRU cache of parsed response data, keyed by the ids that
 * CacheKeys.createKey makes, from which HttpUtils.getParseDataFromCache takes each entry once.
 */
package com.tormelin.extend.data;

import android.util.LruCache;

import kotlin.jvm.functions.Function0;

final class ParseDataCache$dataCache$2 implements Function0<LruCache<String, Object>> {
    static final ParseDataCache$dataCache$2 INSTANCE = new ParseDataCache$dataCache$2();

    @Override
    public LruCache<String, Object> invoke() {
        return new LruCache<>(64);
    }
}
