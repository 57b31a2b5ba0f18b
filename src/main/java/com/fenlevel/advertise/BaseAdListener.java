/*
 * Base ad callback shared by the native listener. Each event is forwarded to an optional
 * SplashAdapter delegate, then timing, revenue and error tracking is posted through AdShareUtils.
 * The activity is held weakly, so it can be collected while an ad is pending, and tracking that
 * needs it is skipped once it is gone. The creation time taken in the constructor is the start
 * point for measuring load time.
 */
package com.fenlevel.advertise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import advertise.AdError2;
import advertise.AdInfo;
import advertise.AdManager;
import advertise.AdUnit;
import advertise.NativeAd;
import advertise.RewardAdCallback;
import analytics.Logger;
import app.ads3.AdShareUtils;
import app.task.dispatch.AdRevenueReporter;
import app.task.dispatch.RequestTimeReporter;
import app.view.cache.EventBus;

import com.fenlevel.zone.ndaction.AdStrategy;

import java.lang.ref.WeakReference;

public abstract class BaseAdListener implements RewardAdCallback, NativeAdBindListener {
    /**
     * Weak, so a pending ad never keeps the activity alive.
     */
    public final WeakReference activityRef;
    public final com.fenlevel.SplashAdapter delegate;
    /**
     * Start time for measuring load latency in onLoaded.
     */
    public final long createTime;
    public final AdStrategy placement;
    public final String slotId;

    public BaseAdListener(com.fenlevel.SplashAdapter splashAdapter, Activity activity, AdStrategy adStrategy, String str) {
        this.delegate = splashAdapter;
        this.createTime = System.currentTimeMillis();
        this.placement = adStrategy;
        this.activityRef = new WeakReference(activity);
        this.slotId = str;
    }

    /**
     * Hook with no body here; onReady routes native ads into it so subclasses can display them.
     */
    public void onAdLoaded(NativeAd nativeAd) {
    }

    @Override
    public void onLoaded(AdInfo adInfo) {
        com.fenlevel.SplashAdapter splashAdapter = this.delegate;
        if (splashAdapter != null) {
            splashAdapter.onLoaded(adInfo);
        }
        Context context = (Context) this.activityRef.get();
        // Time elapsed since this listener was built, read after the delegate has been notified.
        long currentTimeMillis = System.currentTimeMillis() - this.createTime;
        AdStrategy adStrategy = this.placement;
        // Timing is posted only when both the activity and the placement are still available.
        if (context == null || adStrategy == null) {
            return;
        }
        // Milliseconds become seconds as a float: a load 2500 ms after construction is reported as
        // 2.5.
        AdShareUtils.postTracking(AdShareUtils.createTrackingParams(context), new RequestTimeReporter(adInfo, adStrategy, ((float) currentTimeMillis) / 1000.0f), "ADShow");
    }

    @Override
    public void onFailed(AdError2 adError2) {
        com.fenlevel.SplashAdapter splashAdapter = this.delegate;
        if (splashAdapter != null) {
            splashAdapter.onFailed(adError2);
        }
        // The error is reported under this listener's slot id after the delegate has been told.
        Logger.reportAdError(adError2, this.slotId, true);
    }

    @Override
    public final void onRewardEarned(AdInfo adInfo) {
        com.fenlevel.SplashAdapter splashAdapter = this.delegate;
        if (splashAdapter != null) {
            splashAdapter.onRewardEarned(adInfo);
        }
        Activity activity = (Activity) this.activityRef.get();
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        AdShareUtils.getAnalyticsServices().onEvent(EventBus.channel, str, bundle);
    }

    @Override
    public final void onExpired(AdInfo adInfo) {
        AdStrategy adStrategy = this.placement;
        boolean z = AdContainerState.enabled;
        AdContainerState.updateState(adInfo, adStrategy, false, false, 28);
        Context context = (Context) this.activityRef.get();
        // Revenue tracking needs a placement, while the watch-success tracking and the
        // revenue-paid notice below always run.
        if (adStrategy != null) {
            AdShareUtils.postTracking(AdShareUtils.createTrackingParams(context), new AdRevenueReporter(adInfo, adStrategy, 1), "ADRevenueAction");
        }
        AdShareUtils.trackAdWatchSuccess((Context) this.activityRef.get(), adInfo, adStrategy);
        NoRevenueReminder.reschedule();
    }

    @Override
    public void onImpression(AdInfo adInfo) {
        com.fenlevel.SplashAdapter splashAdapter = this.delegate;
        if (splashAdapter != null) {
            splashAdapter.onImpression(adInfo);
        }
        // Sets the shared preload flag on every impression, after the delegate is told.
        AdManager.preloadEnabled = true;
        Context context = (Context) this.activityRef.get();
    }

    @Override
    public void onReady(AdUnit adUnit) {
        // Assumes the ready unit is a NativeAd; any other unit type makes the cast throw.
        onAdLoaded((NativeAd) adUnit);
    }

    @Override
    public final void onClicked(AdInfo adInfo) {
    }

    /**
     * The shown native ad was closed (NativeAdLoadListener); a hook with no body, like onAdLoaded.
     */
    public void onClosed(AdInfo adInfo) {
    }
}
