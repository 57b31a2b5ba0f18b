/*
 * Stand-in for an R8-renamed internal of the Unity Ads SDK (com.unity3d), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.unity3d.scar.adapter.common;

/** Hears of the errors of Unity's Google-ads bridge (SCAR). */
public interface b {
    void handleError(a_2 error);
}
