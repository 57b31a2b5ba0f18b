/*
 * Stand-in for an internal class of the AppsFlyer SDK that the code calls under this name (the served
 * af-android-sdk 6.13.0, the newest here, lacks it): b() is a step that the SDK hands an intent
 * that it received. The served SDK reads its intents itself, so nothing is left for it to do.
 */
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public final class AFa1uSDK {
    public static void b(AFa1uSDK sdk, Context context, Intent intent) {
    }
}
