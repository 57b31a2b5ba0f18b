/*
 * Stand-in for SpWaitKiller (com.knightboot.spwaitkiller, which no registry here serves), under the
 * name that the code calls it by. The library hooks the framework's QueuedWork so that pending
 * SharedPreferences writes never hold the main thread; that hook reaches into the device's
 * framework, so the stand-in installs none: a() does nothing, and b marks it as done.
 */
package com.knightboot.spwaitkiller;

public final class c_2 {
    /** The options that the app gives (its context and which waits to skip). */
    public final Object options;

    /** Set by the caller once a() ran, so it runs once. */
    public boolean b;

    public c_2(Object options) {
        this.options = options;
    }

    public void a() {
    }
}
