/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

/** The SDK's preference files; none without the SDK's context. */
public final class SpStore {
    private SpStore() {
    }

    public static SharedPreferences preferences(String name) {
        Context context = ServiceManager.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
