/*
 * Stand-in for Tencent Matrix (the version the code calls is not served; Maven Central has only
 * 0.6.0, which lacks these classes and members): where the monitor would keep an issue on disk; nothing is kept here.
 */
package com.tencent.matrix.util;

import android.content.Context;

import com.tencent.matrix.report.Issue;

public final class FileUtil {
    private FileUtil() {
    }

    public static void a(Context context, Issue issue) {
    }
}
