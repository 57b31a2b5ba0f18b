/*
 * Stand-in for the TikTok events SDK's renamed entry class (no registry here serves the SDK): it
 * keeps the ids and flags that the app hands it and records no event; its debug messages and
 * reported throwables go to the log, and its url encoding is real.
 */
package com.tiktok.appevents;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    private static final String TAG = "TikTokEvents";

    /** The context that PushManager.init sets up push with; the messaging service waits for it. */
    public static Object a;
    /** The translator of the app's dynamic strings. */
    public static Object b_3;
    /** Debug mode: ad loads are echoed through m. */
    public static boolean c;
    /** The AppsFlyer id. */
    public static String d;
    /** The Facebook anonymous id. */
    public static String e;
    /** The attribution id. */
    public static String f_2;

    private a_2() {
    }

    /** A lazy value made by the given factory on first use. */
    public static <T> Lazy<T> a(Function0<? extends T> factory) {
        return LazyKt.lazy(factory);
    }

    /** The context that the app's activities attach: handed on as it is. */
    public static Context b(Context base, boolean wrap) {
        return base;
    }

    /** The user agent prefix of an app id. */
    public static String g(String appId) {
        return appId;
    }

    /** URL-encodes a value. */
    public static String h(String value, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, charset);
    }

    /** A content event; recorded nowhere. */
    public static void j(Context context, String event, String contentId, String contentType, String extra) {
    }

    /** A named event; recorded nowhere. */
    public static void k(String event) {
    }

    /** Reports a throwable to the log. */
    public static void l(Throwable t) {
        Log.w(TAG, t);
    }

    /** Debug messages to the log. */
    public static void m(Object tag, String[] messages) {
        for (String message : messages) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /** A debug message about an ad unit to the log. */
    public static void m(Object tag, String adUnitId, String message) {
        Log.d(TAG, adUnitId + ": " + message);
    }
}
