/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the store of the
 * analytics user id, whose a() loads it in the background, handed on to the served
 * AnalyticsUserIDStore (Kotlin-internal there, so reached from Java).
 */
package com.facebook.appevents;

public final class c_2 {
    private c_2() {
    }

    public static void a() {
        AnalyticsUserIDStore.initStore();
    }
}
