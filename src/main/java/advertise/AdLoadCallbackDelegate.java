/*
 * Callback for one waterfall step served through the shared AdLoader2. On failure it detaches the
 * manager from the loader and asks AdvertiseManager.loadNext to try the next request. On success
 * it forwards the ad to the caller. If the waterfall began more than 30 seconds earlier, it
 * instead parks the ad in the loader's cache and reschedules the loader task. Events pass straight
 * to the caller's listener, and clicks are ignored.
 */
package advertise;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;

import app.view.cache.EventBus;

/* Loading callback encapsulation */
public final class AdLoadCallbackDelegate implements AdCallback {
    public final WeakReference adRef;
    public final List adList;
    public final WeakReference contextRef;
    public final Bundle extras;
    public final AdEventListener nextAdLoader;
    public final int size;
    public final int index;

    /**
     * Strong reference used only to read lastRequestTime; whether a callback acts at all depends
     * on adRef.
     */
    public final AdvertiseManager owner;
    /**
     * Holds the AdLoadCallback that loadNext uses to report each failed request.
     */
    public final AdLoadCallback requestTime;

    public AdLoadCallbackDelegate(AdvertiseManager adVertiseManager, WeakReference adRef,
                                  int index, int size, AdEventListener nextAdLoader,
                                  WeakReference contextRef, List adList,
                                  Bundle extras, AdLoadCallback callback) {
        this.owner = adVertiseManager;
        this.adRef = adRef;
        this.index = index;
        this.size = size;
        this.nextAdLoader = nextAdLoader;
        this.contextRef = contextRef;
        this.adList = adList;
        this.extras = extras;
        this.requestTime = callback;

    }

    @Override
    public final void onClicked(AdInfo nativeAd) {
    }

    @Override
    public final void onEvent(String event, Bundle extras) {
        AdEventListener adEventListener = this.nextAdLoader;
        adEventListener.onEvent(event, extras);
    }

    @Override
    public final void onFailed(AdError2 error) {
        AdvertiseManager ad = (AdvertiseManager) adRef.get();
        if (ad == null) {
            return;
        }

        AdLoader2 adLoader2 = ad.cache;
        if (adLoader2 != null) {
            // Undoes the listener registration made in startLoad, so the loader stops reporting to
            // the manager for this step.
            adLoader2.listener = null;
        }
        Context context = (Context) contextRef.get();

        int index = this.index;
        int size = this.size;
        AdEventListener listener = this.nextAdLoader;
        List adList = this.adList;
        Bundle bundle = this.extras;
        AdLoadCallback callback = this.requestTime;
        ad.loadNext(error, index, size, listener, context, adList, bundle, callback);

    }

    @Override
    public final void onReady(AdUnit ad) {

        InterstitialAd2 adInfo = (InterstitialAd2) ad;
        AdvertiseManager adVertiseManager = (AdvertiseManager) adRef.get();
        if (adVertiseManager == null) {
            // When the manager has been collected, the ad is handed to AdManager2.runOnMainThread
            // instead of going to the caller.
            AdManager2.runOnMainThread(adInfo);
            return;
        }


        AdLoader2 adLoader2 = adVertiseManager.cache;
        if (adLoader2 != null) adLoader2.listener = null;

        // Example: if the waterfall began 31000 ms ago, 31000 > 30000, so the ad goes to the cache
        // for a later request; at 29000 ms it is delivered to the caller.
        if (System.currentTimeMillis() - owner.lastRequestTime > 30 * 1000L) {
            if (adLoader2 != null) {
                //add advert cache
                adLoader2.cacheStore.add(adInfo);
                AdLoadTask adLoadTask = adLoader2.timeoutTask;
                // Removing before posting leaves only one pending run of the task, pushed 100 out.
                EventBus.cancel(adLoadTask);
                EventBus.postDelayed(adLoadTask, 100);

            }
        } else {
            AdEventListener adEventListener = this.nextAdLoader;
            // Delivered only when the waterfall is still within its 30-second window.
            adEventListener.onReady(adInfo);
        }
    }
}
