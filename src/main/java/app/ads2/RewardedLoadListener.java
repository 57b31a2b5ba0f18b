/*
 * Hears the load of one Google rewarded ad of Unity's Google-ads bridge (SCAR). kind names the
 * target: 0 a RewardHolder, 1 a RewardedScarHandler. A loaded ad is kept in the target's adapter and
 * gets the target's show listener; both outcomes go to the Unity handler.
 */
package app.ads2;

import app.ads.scar.RewardedScarHandler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadListener extends RewardedAdLoadCallback {
    public final ScarHandler target;
    public final int kind;

    public RewardedLoadListener(ScarHandler target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        if (kind == 0) {
            RewardHolder holder = (RewardHolder) target;
            holder.adapter.ad = ad;
            ad.setFullScreenContentCallback(holder.showListener);
            holder.handler.onAdLoaded();
        } else {
            RewardedScarHandler holder = (RewardedScarHandler) target;
            holder.adapter.ad = ad;
            ad.setFullScreenContentCallback(holder.showListener);
            holder.handler.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (kind == 0) {
            ((RewardHolder) target).handler.onAdFailedToLoad(error.getCode(), error.getMessage());
        } else {
            ((RewardedScarHandler) target).handler.onAdFailedToLoad(error.getCode(), error.getMessage());
        }
    }
}
