/*
 * The local push manager: the "setting" store's push limits (ConfigProvider, made once) and the
 * cache of local push messages and their records built on them. refresh drops the cache, so the
 * next read loads it again from the store.
 */
package com.fenlevel.push;

import android.util.Log;

import com.fenlevel.StaggeredLayoutFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProfileInstallState {
    public static final ProfileInstallState INSTANCE = new ProfileInstallState();

    public static final Lazy configLazy$delegate = LazyKt.lazy(new StaggeredLayoutFactory(17));

    private static LocalPushCache cache;

    private ProfileInstallState() {
    }

    /** Loads the cache ahead of its first use. */
    public static void initialize() {
        getLocalPushCache();
    }

    public static synchronized LocalPushCache getLocalPushCache() {
        if (cache == null) {
            cache = new LocalPushCache((ConfigProvider) configLazy$delegate.getValue());
        }
        return cache;
    }

    public static LocalPushCache localPushCache() {
        return getLocalPushCache();
    }

    public static synchronized void refresh() {
        cache = null;
    }

    /** The manager's log goes out in debug builds only. */
    public static boolean isLogEnabled() {
        return util.AppEnv.isDebug();
    }

    public static void logInfo(String message) {
        Log.i("LocalPushManager", message);
    }
}
