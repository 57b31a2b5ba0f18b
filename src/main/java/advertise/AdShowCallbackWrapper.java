/*
 * Stands between an ad finishing its load and the ad being shown. When the ad arrives, it checks a
 * set of conditions in order: the EventBus foreground flag, the Activity's state (unless
 * force-play is set), AdvertiseManager.timedOut and a 30-second age limit. If any check fails, the
 * ad goes back to the loader's cache and the caller gets an error. Otherwise it posts a
 * TaskRunnable that shows the ad, at once for cached ads or after 200 for fresh ones.
 */
package advertise;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;

import com.tormelin.frame.activity.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.ads.nativead.NativeAdAdapter;
import app.task.dispatch.TaskRunnable;
import app.view.cache.EventBus;

public final class AdShowCallbackWrapper extends DelegateAdListener {
    public final NativeAdAdapter adShowHelper;
    public final AdEventListener callback;
    public final Bundle extras;
    public final WeakReference activityRef;
    /**
     * Wall-clock milliseconds used as the start of the 30-second limit in notifyLoaded.
     */
    public final long startTime;

    public AdShowCallbackWrapper(NativeAdAdapter fragment,
                                 AdEventListener adEventListener, WeakReference activityRef,
                                 Bundle extras, AdEventListener callback, long startTime) {
        super(adEventListener);
        this.adShowHelper = fragment;
        this.activityRef = activityRef;
        this.extras = extras;
        this.callback = callback;
        this.startTime = startTime;

    }

    @Override
    public final void notifyLoaded(InterstitialAd2 ad) {

        notifyStart(ad);
        super.notifyLoaded(ad);
        AdError2 adError2 = null;
        final Activity activity = (Activity) activityRef.get();
        final AdEventListener adEventListener = callback;
        final NativeAdAdapter adAdapter = adShowHelper;

        final BaseBundle baseBundle = extras;

        if (EventBus.suspended) {
            adError2 = new AdError2(ad.sdkType, ad.adType, ad.adId, ad.adKey, 9999, "Application is not run on foreground", null);
        } else if (!(baseBundle != null && baseBundle.getBoolean("advertise_force_play_when_load", false))
                && true != (activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity instanceof BaseActivity
                && ((BaseActivity) activity).isForeground)
        ) {
            // Reached when, without force-play, the Activity is gone, finishing, destroyed, not a
            // ContainerState, or not in the foreground.
            adError2 = NativeAdAdapter.invalidActivityError(ad);
        } else if (AdvertiseManager.timedOut) {
            // While setForcePlay has raised the flag, every loaded ad is rejected here.
            adError2 = NativeAdAdapter.invalidActivityError(ad);
        } else if (System.currentTimeMillis() - startTime > 30 * 1000) {
            // Example: an ad arriving 31000 ms after startTime exceeds 30000, so it fails with
            // code 9998.
            adError2 = new AdError2(ad.sdkType, ad.adType, ad.adId, ad.adKey, 9998, "request time out exceed 120s", null);
        }

        if (adError2 != null) {
            // Requires adAdapter.delegate to be an AdvertiseManager; the rejected ad returns to
            // that manager's loader cache for a later request.
            AdLoader2 adLoader2 = ((AdvertiseManager) adAdapter.delegate).cache;
            if (adLoader2 != null) {
                //return to cache
                adLoader2.cacheStore.add(ad);
                // Cancel-then-post keeps only one pending run of the loader task.
                AdLoadTask adLoadTask = adLoader2.timeoutTask;
                EventBus.cancel(adLoadTask);
                EventBus.postDelayed(adLoadTask, 100);
            }
            adEventListener.onFailed(adError2);
            return;
        }

        HashMap extras = ad.extras;
        // Reading the from_cache tag also removes it, so it affects only this one show.
        boolean checkRemove = extras != null ? extras.remove("from_cache") != null : false;

        //  show ad
        int delay = checkRemove ? 0 : 200;
        // The activity is held only weakly, so the delayed task does not keep a closed screen
        // alive.
        EventBus.postDelayed(new TaskRunnable(adAdapter, baseBundle, new WeakReference<>(activity), ad, adEventListener, 2), delay);

    }

    @Override
    public final void onReady(AdUnit ad) {
        // Loader readiness goes through the same checks; the ad is required to be an
        // InterstitialAd2.
        notifyLoaded((InterstitialAd2) ad);
    }

}
