/*
 * The push state of this install: whether the app may post notifications (stored and told to the
 * server through PushHelper when it changes) and the local push manager's message cache, opened
 * once and reloaded from the "setting" store on refresh.
 */
package com.fenlevel.push;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.fenlevel.ApplicationInit;

import kotlin.Lazy;
import kotlin.LazyKt;

import storage.kv.KeyValueStore;

public final class ProfileInstallState {
    public static final ProfileInstallState INSTANCE = new ProfileInstallState();

    private static final String TAG = "LocalPushManager";

    /** The notification permission as last stored, null before it was ever stored. */
    public static Boolean status;
    public static boolean enabled;

    public static final Lazy<ConfigProvider> configLazy$delegate = LazyKt.lazy(ConfigProvider::new);

    private static LocalPushCache localPushCache;

    private ProfileInstallState() {
    }

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static Boolean loadStatus(Context context) {
        storage.kv.KeyValueStore2 store = KeyValueStore.getStore("setting");
        return store.contains("push_permission_status") ? store.getBoolean("push_permission_status", false) : null;
    }

    /** Tells the server the permission when it differs from the stored one, or always when forced. */
    public static void update(boolean enabled, boolean force) {
        if (!force && status != null && status == enabled) {
            return;
        }
        status = enabled;
        PushHelper.INSTANCE.updateInstallState(ApplicationInit.appContext, force);
    }

    /** Opens the local push cache if it is not open yet. */
    public static synchronized void initialize() {
        if (localPushCache == null) {
            localPushCache = new LocalPushCache(configLazy$delegate.getValue());
        }
    }

    public static LocalPushCache getLocalPushCache() {
        initialize();
        return localPushCache;
    }

    public static LocalPushCache localPushCache() {
        return getLocalPushCache();
    }

    /** Reloads the local push messages and records from the store, after a push or a clear. */
    public static synchronized void refresh() {
        localPushCache = new LocalPushCache(configLazy$delegate.getValue());
    }

    public static boolean isLogEnabled() {
        return Log.isLoggable(TAG, Log.INFO);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
