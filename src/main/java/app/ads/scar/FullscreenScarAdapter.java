/*
 * Loads and shows a full-screen Google ad, as either an interstitial or a rewarded ad, through a
 * single adapter. The adType chosen at construction picks the Google API and the type of holder.
 * With adType 0 the holder must be an InterstitialScarHandler; with any other value it must be a
 * RewardedScarHandler. The holder supplies the load listener, and for rewarded ads also the reward
 * listener. Show reports to adListener when no ad is stored.
 */
package app.ads.scar;

import android.app.Activity;
import android.content.Context;

import ads.callback.AdUnitInfo;
import ads.callback.AdShowable;
import app.ads.holder.AdHolder;
import app.ads2.InterstitialLoadListener;
import app.ads2.RewardedLoadListener;
import app.ads2.ScarAdapter;
import app.ads2.ScarHandler;

import com.tormelin.common.JobHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class FullscreenScarAdapter extends ScarAdapter implements AdShowable {
    // 0表示插屏广告，其他值表示激励视频
    public final int adType;

    public FullscreenScarAdapter(Context context, AdUnitInfo adInfo, AdHolder holder, com.unity3d.scar.adapter.common.b adListener, int adType) {
        // The superclass always receives 1, whatever adType is. Only this class's own adType field
        // chooses between interstitial and rewarded.
        super(context, adInfo, holder, adListener, 1);

        this.adType = adType;
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        switch (this.adType) {
            case 0:
                // Using adType 0 with a holder that is not an InterstitialScarHandler throws
                // ClassCastException here. The rewarded branch has the same dependency on
                // RewardedScarHandler.
                InterstitialScarHandler handler = (InterstitialScarHandler)((ScarHandler)this.listener);
                InterstitialLoadListener listener = handler.loadListener;
                String s = ((AdUnitInfo)this.adInfo).placement;
                // The AdInfo placement is used as the ad unit id. The holder's listener receives
                // the load result.
                InterstitialAd.load((Context) this.context, s, adRequest, listener);
                break;
            default:
                RewardedScarHandler rewarded = (RewardedScarHandler)((ScarHandler)this.listener);
                RewardedLoadListener loadListener = rewarded.loadListener;
                String placement = ((AdUnitInfo)this.adInfo).placement;
                RewardedAd.load((Context) this.context, placement, adRequest, loadListener);
        }
    }

    @Override
    public void show(Activity activity) {
        switch (this.adType) {
            case 0:
                Object ad = this.ad;

                // When ad is null, the show call is skipped. Instead, the value from a_2.a(adInfo)
                // is passed to the listener's handleError.
                if (null != ad) {
                    ((InterstitialAd) ad).show(activity);
                } else {
                    AdUnitInfo adInfo = (AdUnitInfo) this.adInfo;
                    com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.a(adInfo);
                    com.unity3d.scar.adapter.common.b listener = (com.unity3d.scar.adapter.common.b) this.adListener;
                    listener.handleError(error);
                }
                break;
            default:
                Object rewardedAd = this.ad;

                // The rewarded ad is shown with the holder's JobHandle as its reward listener.
                if (null != rewardedAd) {
                    RewardedScarHandler handler = (RewardedScarHandler)((ScarHandler)this.listener);
                    JobHandle listener1 = handler.rewardListener;

                    ((RewardedAd) rewardedAd).show(activity, listener1);
                } else {
                    // Same null-ad path as the interstitial branch, so the caller sees an error
                    // instead of silence.
                    AdUnitInfo adInfo1 = (AdUnitInfo) this.adInfo;
                    com.unity3d.scar.adapter.common.a_2 error1 = com.unity3d.scar.adapter.common.a_2.a(adInfo1);
                    com.unity3d.scar.adapter.common.b listener2 = (com.unity3d.scar.adapter.common.b) this.adListener;
                    listener2.handleError(error1);
                }
                break;
        }
    }
}
