/*
 * Ad callback bound to a FragmentActivity that wraps an AdEventListener through
 * DelegateAdListener. It toggles AdvertiseManager's force-play flag: on when an ad loads, off on
 * failure or reward. It also posts load-time, watch-success and revenue tracking. Full-screen
 * types (rewarded video, interstitial, reward interstitial) record watch success when shown, and
 * other types record it at load. The activity is held weakly, and tracking that needs a context is
 * skipped once it is gone.
 */
package com.fenlevel.advertise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.tormelin.advertise.AdType;
import com.fenlevel.network.data.AdEventRespVo;
import com.fenlevel.zone.ndaction.AdStrategy;

import advertise.AdError2;
import advertise.AdEventListener;
import advertise.AdInfo;
import advertise.AdInstance;
import advertise.AdManager;
import advertise.AdUnit;
import advertise.AdvertiseManager;
import advertise.DelegateAdListener;
import advertise.InterstitialAd2;
import analytics.Logger;
import app.ads3.AdShareUtils;
import app.task.dispatch.AdRevenueReporter;
import app.task.dispatch.RequestTimeReporter;
import app.view.cache.EventBus;

import java.lang.ref.WeakReference;

public class ActivityAdListener extends DelegateAdListener {
    /**
     * Weak, so the listener never keeps the activity alive.
     */
    public final WeakReference activityRef;
    /**
     * Start time for the load latency reported in onLoaded.
     */
    public final long createTime;
    public final AdStrategy placement;

    public ActivityAdListener(FragmentActivity fragmentActivity, AdStrategy adStrategy, AdEventListener adEventListener) {
        super(adEventListener);
        this.placement = adStrategy;
        this.activityRef = new WeakReference(fragmentActivity);
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Hook with no body here for subclasses that handle ad event responses.
     */
    public void onEventReceived(AdEventRespVo adEventRespVo) {
    }

    @Override
    public void onShown(AdInfo adInfo) {
        // The wrapped listener is notified before any tracking runs.
        super.onShown(adInfo);
        AdType adType = adInfo.adType;
        if (adType == AdType.REWARDED_VIDEO || adType == AdType.INTERSTITIAL || adType == AdType.REWARD_INTERSTITIAL) {
            SystemClock.elapsedRealtime();
        }
        AdShareUtils.trackAdWatchSuccess((Context) this.activityRef.get(), adInfo, this.placement);
        // Sets the shared MailAdapter.reported flag on every show, whatever the ad type.
        MailAdapter.reported = true;
    }

    @Override
    public void onLoaded(AdInfo adInfo) {
        AdvertiseManager.setForcePlay(true);
        // Elapsed time is taken before super.onLoaded, so time spent in the wrapped listener is
        // not counted, e.g. 1200 ms is reported as 1.2 seconds.
        long currentTimeMillis = System.currentTimeMillis() - this.createTime;
        super.onLoaded(adInfo);
        WeakReference weakReference = this.activityRef;
        Context context = (Context) weakReference.get();
        AdStrategy adStrategy = this.placement;
        if (context != null && adStrategy != null) {
            AdShareUtils.postTracking(AdShareUtils.createTrackingParams(context), new RequestTimeReporter(adInfo, adStrategy, ((float) currentTimeMillis) / 1000.0f), "ADShow");
        }
        AdType adType = adInfo.adType;
        // Full-screen types return here because their watch success is recorded in onShown
        // instead.
        if (adType == AdType.REWARDED_VIDEO || adType == AdType.INTERSTITIAL || adType == AdType.REWARD_INTERSTITIAL) {
            return;
        }
        AdShareUtils.trackAdWatchSuccess((Context) weakReference.get(), adInfo, adStrategy);
    }

    @Override
    public void onFailed(AdError2 adError2) {
        String str;
        AdvertiseManager.setForcePlay(false);
        try {
            // Picks the error key: an AdInstance error gets a Show key and any other error a Load
            // key, and every type except rewarded video falls under interstitial. For example, a
            // rewarded video load error is reported as rewardAdLoad.
            if (adError2 instanceof AdInstance) {
                str = adError2.adType == AdType.REWARDED_VIDEO ? "rewardAdShow" : "interstitialAdShow";
            } else {
                str = adError2.adType == AdType.REWARDED_VIDEO ? "rewardAdLoad" : "interstitialAdLoad";
            }
            Logger.reportAdError(adError2, str, true);
        } catch (Throwable unused) {
        }
        super.onFailed(adError2);
    }

    @Override
    public void onRewardEarned(AdInfo adInfo) {
        AdvertiseManager.setForcePlay(false);
        super.onRewardEarned(adInfo);
        Activity activity = (Activity) this.activityRef.get();
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        // Analytics gets the event first, then the wrapped listener.
        AdShareUtils.getAnalyticsServices().onEvent(EventBus.channel, str, bundle);
        super.onEvent(str, bundle);
    }

    @Override
    public final void onExpired(AdInfo adInfo) {
        super.onExpired(adInfo);
        boolean z = AdContainerState.enabled;
        // The callback is tied to this listener, so the state update can report back to it.
        AdResponseCallback adResponseCallback = new AdResponseCallback(this, 0);
        AdStrategy adStrategy = this.placement;
        AdContainerState.updateStateWithCallback(adInfo, adStrategy, false, false, adResponseCallback);
        Context context = (Context) this.activityRef.get();
        // Revenue tracking runs only with a placement, while the revenue-paid notice always runs.
        if (adStrategy != null) {
            AdShareUtils.postTracking(AdShareUtils.createTrackingParams(context), new AdRevenueReporter(adInfo, adStrategy, 1), "ADRevenueAction");
        }
        NoRevenueReminder.reschedule();
    }

    @Override
    public final void onImpression(AdInfo adInfo) {
        // The shared preload flag is set before the wrapped listener sees the impression.
        AdManager.preloadEnabled = true;
        super.onImpression(adInfo);
        Context context = (Context) this.activityRef.get();
    }

    @Override
    public final void onReady(AdUnit adUnit) {
        // Assumes the ready unit is an InterstitialAd2; any other type makes the cast throw.
        super.notifyLoaded((InterstitialAd2) adUnit);
    }
}
