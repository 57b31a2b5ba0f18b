/*
 * Stand-in for an R8-renamed internal of the Unity Ads SDK (com.unity3d), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.unity3d.scar.adapter.common;

/** An error of Unity's Google-ads bridge (SCAR). */
public class a_2 {
    private final String message;

    private a_2(String message) {
        this.message = message;
    }

    /** The error for an ad that was not loaded before it was shown. */
    public static a_2 a(Object adInfo) {
        return new a_2("Cannot show ad that is not loaded: " + adInfo);
    }

    @Override
    public String toString() {
        return message;
    }
}
