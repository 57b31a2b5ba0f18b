/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held (its web view takes the insets as they come).
 */
package com.unity3d.services.core.webview;

public class WebView {
    public static androidx.core.view.WindowInsetsCompat a(WebView a0, android.view.View a1, androidx.core.view.WindowInsetsCompat a2) {
        return a2;
    }
}
