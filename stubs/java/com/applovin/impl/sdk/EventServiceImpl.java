/*
 * Stand-in for a class of the AppLovin SDK (com.applovin).
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but its class of this name
 * lacks members that the app calls
 * (its build was renamed otherwise): this file is built instead (tools/android.py leaves the SDK's out).
 * Only the called members are held; they do no SDK work, and nothing here starts the SDK.
 */
package com.applovin.impl.sdk;

public class EventServiceImpl {
    public static Object b(EventServiceImpl a0, String a1, java.util.Map a2, java.util.Map a3) {
        return null;
    }
}
