/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl.sdk;

public class l_2 {
    /** A settings lookup by name (app: DispatchingAdapter reads the system settings). */
    public interface d_2 {
        String a(android.content.ContentResolver resolver, String name);
    }
}
