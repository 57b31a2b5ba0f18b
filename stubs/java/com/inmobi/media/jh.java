/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class jh {
    public static Object a(jh a0, Wg a1) {
        return null;
    }

    public static Object a(jh a0, eh a1) {
        return null;
    }

    public static Object a(com.android.billingclient.api.BillingResult a0, java.util.List a1) {
        return null;
    }

    public static Object a(jh a0, kotlin.jvm.functions.Function1 a1, com.android.billingclient.api.BillingResult a2, java.util.List a3) {
        return null;
    }

    public static Object b(com.android.billingclient.api.BillingResult a0, java.util.List a1) {
        return null;
    }

    public static Object b(jh a0, kotlin.jvm.functions.Function1 a1, com.android.billingclient.api.BillingResult a2, java.util.List a3) {
        return null;
    }
}
