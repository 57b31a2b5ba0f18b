/*
 * The name that some callers give NetExecutors.
 */
package com.tormelin.net.utils;

import java.util.concurrent.ExecutorService;

public final class NetThreadPools {
    public static final ExecutorService executor = NetExecutors.executor;

    private NetThreadPools() {
    }
}
