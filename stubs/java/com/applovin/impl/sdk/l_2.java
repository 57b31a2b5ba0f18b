/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.applovin.impl.sdk;

public class l_2 {
    /** A settings lookup by name (app: DispatchingAdapter reads the system settings). */
    public interface d_2 {
        String a(android.content.ContentResolver resolver, String name);
    }
}
