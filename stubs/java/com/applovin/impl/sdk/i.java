/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but its class of this name
 * lacks members that the app calls
 * (its build was renamed otherwise): this file is built instead (tools/android.py leaves the SDK's out).
 * Only the called members are held; they do no SDK work, and nothing here starts the SDK.
 */
package com.applovin.impl.sdk;

public class i {
    public static Object b(com.applovin.impl.sdk.i.a_2 a0, int a1) {
        return null;
    }

    public static class a_2 {
    }
}
