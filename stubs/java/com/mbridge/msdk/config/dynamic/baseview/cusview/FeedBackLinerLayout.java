/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.mbridge.msdk.config.dynamic.baseview.cusview;

public class FeedBackLinerLayout {
    public static Object b(FeedBackLinerLayout a0, android.widget.RadioButton a1, android.view.View a2) {
        return null;
    }
}
