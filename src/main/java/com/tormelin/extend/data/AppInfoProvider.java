/*
 * Host hooks for error logging, debug mode, parameter and header lookups, connectivity and the
 * current time.
 */
package com.tormelin.extend.data;

public interface AppInfoProvider {
    /**
     * 记录错误
     */
    void logError(String key, Throwable th);

    /**
     * 是否为debug模式
     */
    boolean isDebuggable();

    String getParamValue(String key);

    String getHeaderValue(String key);

    /**
     * 网络是否可用
     */
    boolean isNetworkAvailable();

    long getCurrentTimeMillis();
}
