/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.applovin.impl;

public class s3_2 {
    /** A one-value conversion (app: DispatchingAdapter). */
    public interface b {
        Object a(Object value);
    }
}
