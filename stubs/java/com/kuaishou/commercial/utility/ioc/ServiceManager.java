/*
 * Stand-in for the Kwai ads SDK's service registry (com.kuaishou.commercial.utility.ioc): not served
 * here. The SDK registers no service and holds no context, so lookups find nothing.
 */
package com.kuaishou.commercial.utility.ioc;

import android.content.Context;

public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T get(Class<T> type) {
        return null;
    }

    public static Context getContext() {
        return null;
    }
}
