/*
 * Contract for per-response codecs. parse turns bytes into dataClass, and getCacheTtl gives how
 * long a cached file stays valid, in milliseconds. The other methods let a codec supply client
 * info and adjust the URL and request.
 */
package com.tormelin.extend.data;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;

import okhttp3.Request;

import org.json.JSONException;

public interface DataCodec {
    //对data进行解析
    @Nullable
    Object parse(byte[] data, Class dataClass) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    /**
     * 获取缓存失效时间
     */
    long getCacheTtl();

    String getClientInfo();

    /**
     * 修改url
     */
    String decorateUrl(String url);

    /**
     * 构建request
     */
    boolean applyRequest(Request request, Request.Builder builder);

}
