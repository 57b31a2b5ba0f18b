/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it): the app events queue. a is the collection of events not yet sent, c the
 * scheduled flush; d() flushes now, handed on to the served AppEventQueue.
 */
package com.facebook.appevents;

import java.util.concurrent.ScheduledFuture;

public final class h {
    public static volatile AppEventCollection a = new AppEventCollection();
    public static ScheduledFuture<?> c;

    private h() {
    }

    public static void d(FlushReason reason) {
        AppEventQueue.flushAndWait(reason);
    }
}
