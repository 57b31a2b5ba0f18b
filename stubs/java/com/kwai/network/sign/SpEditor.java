/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

import android.content.SharedPreferences;

public final class SpEditor {
    private SpEditor() {
    }

    public static void putLong(String name, String key, long value) {
        SharedPreferences preferences = SpStore.preferences(name);
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }
}
