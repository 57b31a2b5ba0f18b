/*
 * Codec that returns the raw body as a UTF-8 string. It adds no caching or client info and makes
 * no URL or request changes.
 */
package com.tormelin.extend.data;

import java.nio.charset.StandardCharsets;

import okhttp3.Request;

public class StringDataResolver implements DataCodec {
    @Override
    public final long getCacheTtl() {
        // With a zero TTL, a cache check under this codec can accept cached data only through
        // forceCache.
        return 0L;
    }

    @Override
    public final Object parse(byte[] data,Class dataClass) {
        // Starts as an empty string, so a decoding failure yields that instead of null.
        String result = "";
        try {
            result = new String(data, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final String getClientInfo() {
        return "";
    }

    @Override
    public final String decorateUrl(String url) {
        return url;
    }

    @Override
    public final boolean applyRequest(Request src, Request.Builder builder) {
        // Returns false and leaves the builder untouched.
        return false;
    }
}
