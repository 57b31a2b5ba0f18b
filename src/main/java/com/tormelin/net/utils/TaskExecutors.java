/*
 * The name that some callers give NetExecutors.
 */
package com.tormelin.net.utils;

import java.util.concurrent.ExecutorService;

public final class TaskExecutors {
    public static final ExecutorService executor = NetExecutors.executor;

    public static final ExecutorService background = NetExecutors.background;

    private TaskExecutors() {
    }
}
