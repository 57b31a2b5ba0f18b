/*
 * Hands out one KeyValueStore2 per file name and caches it in a static map. Once appContext is
 * set, the first call initialises MMKV. The factory then tries an MMKV-backed store, falls back to
 * SharedPreferences, and finally to a no-op store. Each failure is reported only when an adapter
 * listener is present.
 */
package storage.kv;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import analytics.Logger;
import app.util2.AppUtils;

import java.util.HashMap;

public abstract class KeyValueStore {  //load KVStore

    /**
     * Maps a file name to its store, so later calls for the same name reuse whichever backend was
     * chosen the first time.
     */
    public static final HashMap cache = new HashMap();
    public static boolean initialized;
    /**
     * Must be assigned before stores are requested; while it is null, MMKV is never initialised.
     */
    public static Context appContext;

    public static KeyValueStore2 getStore(String fileName) {
        // A failed initialisation is swallowed and leaves initialized false, so the next call
        // tries again.
        if (appContext != null && !initialized) {
            Context context = appContext;
            appContext = context;
            if (context != null) {
                try {
                    MMKV.initialize(context);
                    initialized = true;
                } catch (Throwable throwable) {
                }
            }
        }
        KeyValueStore2 kvStore = (KeyValueStore2) cache.get(fileName);
        if (kvStore == null) {
            try {
                kvStore = new MmkvKeyValueStore(appContext, fileName);
            } catch (Exception e) {
                // Wraps the cause with the file name so the report shows which store failed to
                // open.
                Exception e2 = new Exception("filename:" + fileName, e);
                if (AppUtils.adapterListener != null) {
                    Logger.reportError(5, "KVFactory", e2);
                }
                try {
                    kvStore = new SharedPrefsKeyValueStore(appContext, fileName);
                } catch (Exception ee) {
                    if (AppUtils.adapterListener != null) {
                        Logger.reportError(6, "KVFactory", ee);
                    }
                    // Last resort, so callers never receive null even when both real backends
                    // throw.
                    kvStore = new EmptyKeyValueStore();
                }
            }
            // The fallback is cached as well, so a failed backend is not retried for this name.
            cache.put(fileName, kvStore);
        }

        return kvStore;
    }

}
