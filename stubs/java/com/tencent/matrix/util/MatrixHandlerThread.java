/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): the monitor's threads: a handler of the main looper, one of a shared background thread, and
 * new named threads.
 */
package com.tencent.matrix.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class MatrixHandlerThread {
    private static Handler mainHandler;
    private static HandlerThread defaultThread;
    private static Handler defaultHandler;

    private MatrixHandlerThread() {
    }

    public static synchronized Handler getDefaultMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized Handler getDefaultHandler() {
        if (defaultHandler == null) {
            defaultThread = getNewHandlerThread("default_matrix_thread", Thread.NORM_PRIORITY);
            defaultHandler = new Handler(defaultThread.getLooper());
        }
        return defaultHandler;
    }

    public static HandlerThread getNewHandlerThread(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return thread;
    }
}
