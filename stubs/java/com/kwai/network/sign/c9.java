/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

import android.content.Context;

import androidx.media3.datasource.cache.Cache;

public class c9 {
    /** The SDK's video cache: there is none here, so callers fall back to uncached playback. */
    public static Cache a(Context context) {
        return null;
    }
}
