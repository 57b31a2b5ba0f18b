/*
 * A full-screen Google ad of the Legacy family of Unity's Google-ads bridge (SCAR), whose requests
 * come from an AdRequestFactory: adType 0 loads an interstitial (its listener is a
 * LegacyInterstitialHandler), any other value a rewarded ad (its listener is a RewardHolder).
 */
package app.ads2;

import android.content.Context;

import ads.callback.AdUnitInfo;
import app.ads.request.AdRequestFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.b;

public final class LegacyAdLoader extends ScarAdapter {

    public LegacyAdLoader(Context context, AdUnitInfo adInfo, AdRequestFactory requestFactory, b adListener, int adType) {
        super(context, adInfo, requestFactory, adListener, adType);
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        if (adType == 0) {
            InterstitialAd.load(context, adInfo.placement, adRequest, ((LegacyInterstitialHandler) listener).loadListener);
        } else {
            RewardedAd.load(context, adInfo.placement, adRequest, ((RewardHolder) listener).loadListener);
        }
    }
}
