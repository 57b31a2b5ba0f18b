/*
 * A banner adapter that places a Google AdView inside a Unity BannerView. It sizes the AdView,
 * sets its unit id, and attaches the holder's listener before requesting an ad.
 */
package app.ads.scar;

import android.content.Context;

import ads.callback.AdUnitInfo;
import app.ads2.ScarAdapter;
import app.ads2.ScarHandler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.services.banners.BannerView;

public final class BannerAdState extends ScarAdapter {
    public BannerView unityBannerView;
    public int adWidth;
    public int adHeight;
    public AdView adView;

    @Override
    public void loadAd(AdRequest adRequest) {
        // Loading is skipped silently unless both views have been assigned. Nothing reports the
        // skip.
        if ((this.unityBannerView != null) && (this.adView != null)) {
            this.unityBannerView.addView(this.adView);

            // For example, adWidth 320 and adHeight 50 produce a 320 by 50 AdSize.
            AdSize adSize = new AdSize(this.adWidth, this.adHeight);
            this.adView.setAdSize(adSize);

            AdUnitInfo adInfo = (AdUnitInfo) this.adInfo;
            this.adView.setAdUnitId(adInfo.placement);
            // The holder must be a BannerAdHolder, or this line throws ClassCastException.
            BannerAdHolder holder = (BannerAdHolder)((ScarHandler)this.listener);
            this.adView.setAdListener(holder.listener);
            this.adView.loadAd(adRequest);
        }
    }

    public BannerAdState(Context context, AdUnitInfo adInfo, Object holder, com.unity3d.scar.adapter.common.b adListener, int adType) {
        super(context, adInfo, holder, adListener, adType);
    }
}
