/*
 * Stand-in for an R8-renamed internal of the Mintegral SDK (com.mbridge.msdk), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.mbridge.msdk.config.component.status;

public class b {
    public static void a(b status) {
    }
}
