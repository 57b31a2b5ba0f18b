/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): the main thread's current Java stack, one frame a line.
 */
package com.tencent.matrix.util;

import android.os.Looper;

public final class StackUtil {
    private StackUtil() {
    }

    public static String getMainThreadJavaStackTrace() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(element).append('\n');
        }
        return sb.toString();
    }
}
