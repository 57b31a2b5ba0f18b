/*
 * Stand-in for the Digital Turbine Ignite SDK's renamed event reporter (no registry here serves
 * the SDK): it sends no event; the kind and the throwable go to the log.
 */
package com.digitalturbine.ignite.authenticator.events;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(d_2 kind, Throwable throwable) {
        Log.w("IgniteEvents", String.valueOf(kind), throwable);
    }
}
