package com.fenlevel;

import android.os.Bundle;

import advertise.RewardShowListener;
import advertise.AdError2;
import advertise.AdInfo;
import advertise.AdManager2;
import advertise.AdUnit;
import advertise.AdvertiseManager;
import advertise.InterstitialAd2;
import advertise.RewardAdCallback;

import java.util.List;

/**
 * One ad listener whose behavior is chosen by type, with target read according to that type. Type
 * 0 treats target as a RewardAdCallback and forwards load, failure, reward and impression events
 * to it. Type 0 also raises AdvertiseManager's force-play flag on load and lowers it on failure or
 * after a reward. Any other type treats target as an ad config List and preloads that list again
 * when the ad fails or becomes ready.
 */
public final class AdEventDispatcher implements RewardShowListener {
    /**
     * This must match what target really is: type 0 needs a RewardAdCallback and any other type
     * needs a List, or the first cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public AdEventDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void onAdImpression(AdInfo adInfo) {
    }

    private final void onAdClick(AdInfo adInfo) {
    }

    private final void onAdShowStart(AdInfo adInfo) {
    }

    private final void onAdError(AdUnit adUnit) {
    }

    private final void onAdReward(AdInfo adInfo) {
    }

    private final void onAdSkip(AdInfo adInfo) {
    }

    private final void onAdPaidEvent(AdInfo adInfo) {
    }

    private final void onAdCompleted(AdInfo adInfo) {
    }

    private final void logEventWithBundle(Bundle bundle, String eventName) {
    }

    private final void logEventWithParams(Bundle bundle, String eventName) {
    }

    private final void onAdFinish(AdInfo adInfo) {
    }

    private final void onAdRequest(AdInfo adInfo) {
    }

    @Override
    public final void onClosed(AdInfo adInfo) {
        // Type 0's target (the open-screen ad's close handler, a RewardAdCallback) hears of no
        // close: the ad's end reaches it as its reward.
        if (this.type == 0) {
            onRewardEarned(adInfo);
        }
    }

    @Override
    public final void onLoaded(AdInfo adInfo) {
        switch (this.type) {
            case 0:
                // The flag is raised before the callback runs. It stays true until onFailed or
                // onRewardEarned runs for this listener.
                AdvertiseManager.setForcePlay(true);
                ((RewardAdCallback) target).onLoaded(adInfo);
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFailed(AdError2 adError2) {
        switch (this.type) {
            case 0:
                AdvertiseManager.setForcePlay(false);
                ((RewardAdCallback) target).onFailed(adError2);
                return;
            default:
                // Every non-zero type, including 1, preloads its list again on failure, passing a
                // null first argument.
                AdManager2.preload(null, (List) target, 0, false);
                return;
        }
    }

    @Override
    public final void onRewardEarned(AdInfo adInfo) {
        switch (this.type) {
            case 0:
                ((RewardAdCallback) target).onRewardEarned(adInfo);
                // The reward is forwarded first, and only then is the force-play flag cleared.
                AdvertiseManager.setForcePlay(false);
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        final int type = this.type;
    }

    @Override
    public final void onExpired(AdInfo adInfo) {
        final int type = this.type;
    }

    @Override
    public final void onImpression(AdInfo adInfo) {
        switch (this.type) {
            case 0:
                ((RewardAdCallback) target).onImpression(adInfo);
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onReady(AdUnit adUnit) {
        // Type 0 ignores readiness. Other types preload their list again, this time with an empty
        // first argument.
        switch (this.type) {
            case 0:
                return;
            default:
                InterstitialAd2 interstitialAd = (InterstitialAd2) adUnit;
                AdManager2.preload("", (List) this.target, 0, false);
                return;
        }
    }

    @Override
    public final void onClicked(AdInfo adInfo) {
        final int type = this.type;
    }
}
