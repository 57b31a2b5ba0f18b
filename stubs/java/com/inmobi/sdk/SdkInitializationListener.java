/*
 * Stand-in for the InMobi SDK (com.inmobi): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
