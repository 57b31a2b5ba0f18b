/*
 * An R8-renamed interface of the Unity Ads SDK's Google-ads bridge (SCAR) that app.scar.ScarAdFactory
 * implements. It is not in stubs/ because its methods name the app's ads.callback.AdInfo, the ad
 * description that the app's own SCAR code declares; it waits here until that class is written.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import ads.callback.AdUnitInfo;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

/** Loads the bridge's rewarded (a), interstitial (b) and banner (c) ads. */
public interface d_2 {
    void a(Context context, AdUnitInfo params, ScarRewardedAdHandler listener);

    void b(Context context, AdUnitInfo params, ScarInterstitialAdHandler listener);

    void c(Context context, BannerView bannerView, AdUnitInfo params, int width, int height, ScarBannerAdHandler listener);
}
