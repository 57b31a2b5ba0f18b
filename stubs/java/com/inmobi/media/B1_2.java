/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public class B1_2 {
    public static void a(kotlin.jvm.functions.Function1<Object, ?> callback, Object result) {
    }

    public static Object a(AppSetIdInfo info) {
        return null;
    }
}
