/*
 * Hears the load of one Google interstitial of Unity's Google-ads bridge (SCAR). kind names the
 * target: 0 a LegacyInterstitialHandler, 1 an InterstitialScarHandler. A loaded ad is kept in the
 * target's adapter and gets the target's show listener; both outcomes go to the Unity handler.
 */
package app.ads2;

import app.ads.scar.InterstitialScarHandler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final ScarHandler target;
    public final int kind;

    public InterstitialLoadListener(ScarHandler target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        if (kind == 0) {
            LegacyInterstitialHandler holder = (LegacyInterstitialHandler) target;
            holder.adapter.ad = ad;
            ad.setFullScreenContentCallback(holder.showListener);
            holder.handler.onAdLoaded();
        } else {
            InterstitialScarHandler holder = (InterstitialScarHandler) target;
            holder.adapter.ad = ad;
            ad.setFullScreenContentCallback(holder.showListener);
            holder.handler.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (kind == 0) {
            ((LegacyInterstitialHandler) target).handler.onAdFailedToLoad(error.getCode(), error.getMessage());
        } else {
            ((InterstitialScarHandler) target).handler.onAdFailedToLoad(error.getCode(), error.getMessage());
        }
    }
}
