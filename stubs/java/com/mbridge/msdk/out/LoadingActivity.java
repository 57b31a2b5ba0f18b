/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.mbridge.msdk.out;

public class LoadingActivity extends android.app.Activity {
}
