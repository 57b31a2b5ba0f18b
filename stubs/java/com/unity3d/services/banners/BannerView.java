/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.unity3d.services.banners;

public class BannerView extends android.widget.RelativeLayout {
    public BannerView(android.content.Context context) {
        super(context);
    }

    public static Object a(BannerView a0) {
        return null;
    }
}
