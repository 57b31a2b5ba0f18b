/*
 * A Legacy banner of Unity's Google-ads bridge (SCAR): a Google AdView placed in a Unity BannerView,
 * whose requests come from an AdRequestFactory. Loading is skipped unless both views are set.
 */
package app.ads2;

import android.content.Context;

import ads.callback.AdUnitInfo;
import app.ads.request.AdRequestFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.b;
import com.unity3d.services.banners.BannerView;

public final class LegacyBannerAd extends ScarAdapter {
    public BannerView bannerView;
    public int adWidth;
    public int adHeight;
    public AdView adView;

    public LegacyBannerAd(Context context, AdUnitInfo adInfo, AdRequestFactory requestFactory, b adListener, int adType) {
        super(context, adInfo, requestFactory, adListener, adType);
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        if (bannerView != null && adView != null) {
            bannerView.addView(adView);
            adView.setAdSize(new AdSize(adWidth, adHeight));
            adView.setAdUnitId(adInfo.placement);
            adView.setAdListener(((LegacyBannerHandler) listener).listener);
            adView.loadAd(adRequest);
        }
    }
}
