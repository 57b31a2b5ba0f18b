/*
 * Stand-in for the AppLovin SDK (com.applovin): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.applovin.impl.sdk;

public class EventServiceImpl {
    public static Object b(EventServiceImpl a0, String a1, java.util.Map a2, java.util.Map a3) {
        return null;
    }
}
