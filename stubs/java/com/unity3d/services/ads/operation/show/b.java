/*
 * Stand-in for an R8-renamed internal of the Unity Ads SDK (com.unity3d), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.unity3d.services.ads.operation.show;

public class b implements Runnable {
    @Override
    public void run() {
    }
}
