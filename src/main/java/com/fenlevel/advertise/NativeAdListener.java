/*
 * Native ad listener that shows a loaded ad in an AdViewController held by weak reference. If the
 * view is gone, the ad is handed to AdHelper's queue instead, or to AdManager2 when there is no
 * queue. On failure it reports through the base class and then cancels the view's pending request
 * and the placement's ads in the queue.
 */
package com.fenlevel.advertise;

import android.app.Activity;

import advertise.AdError2;
import advertise.AdManager2;
import advertise.AdUnit;
import advertise.NativeAd;
import adloader.AdLoaderManager;

import com.fenlevel.zone.ndaction.AdStrategy;

import java.lang.ref.WeakReference;

public final class NativeAdListener extends BaseAdListener {
    public final WeakReference adViewRef;
    public final AdStrategy placement2;

    public NativeAdListener(Activity activity, AdStrategy adStrategy, WeakReference weakReference) {
        // No delegate is passed, and errors are reported under the DEFAULT_NATIVE slot id.
        super(null, activity, adStrategy, "DEFAULT_NATIVE");
        this.placement2 = adStrategy;
        // Weak, so the view can be collected while a load is pending.
        this.adViewRef = weakReference;
    }

    @Override
    public final void onAdLoaded(NativeAd nativeAd) {
        // A null ad is ignored and nothing is queued.
        if (nativeAd == null) {
            return;
        }
        AdViewController adViewController = (AdViewController) this.adViewRef.get();
        if (adViewController == null) {
            // No view left to show the ad in: hand it back to the queue
            AdHelper adHelper = AdHelper.INSTANCE;
            AdLoaderManager adManager = AdHelper.getAdManager();
            if (adManager != null) {
                adManager.nativeQueue.enqueue(nativeAd);
                return;
            } else {
                AdManager2.runOnMainThread(nativeAd);
                return;
            }
        }
        adViewController.showAd(nativeAd, this.placement2, this);
    }

    @Override
    public final void onFailed(AdError2 adError2) {
        // The base reporting always runs; the cancelling below runs only while the view exists,
        // and the queue cancel also needs a placement.
        super.onFailed(adError2);
        AdViewController adViewController = (AdViewController) this.adViewRef.get();
        if (adViewController != null) {
            adViewController.cancelPendingRequest();
            AdLoaderManager adManager = AdHelper.getAdManager();
            if (adManager != null) {
                AdStrategy adStrategy = this.placement2;
                if (adStrategy == null) {
                    return;
                }
                adManager.cancel(adStrategy.advertises, null);
            }
        }
    }

    @Override
    public final void onReady(AdUnit adUnit) {
        // Routes ready units into onAdLoaded, which assumes they are NativeAd.
        onAdLoaded((NativeAd) adUnit);
    }
}
