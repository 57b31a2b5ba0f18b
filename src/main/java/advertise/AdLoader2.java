/*
 * Serializes ad loads through a single shared instance. Callers enqueue batches of AdRequest2, and
 * AdLoadTask pops and loads them one at a time. The notify methods close each load by clearing the
 * in-flight state and handing the result to the listener. When no listener is set, loaded ads are
 * kept in cacheStore and served to later requests with the same gdsId, and errors only go to
 * analytics.
 */
package advertise;

import android.os.Bundle;

import com.tormelin.advertise.AdType;
import com.tormelin.common.CommonUtils;
import com.fenlevel.account.AdFlowController;
import com.fenlevel.dialog.ActionRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import analytics.Logger;
import app.callback2.TaskHandler;
import app.router.TaskDispatcher;
import app.locale2.AdConfig2;
import app.view.cache.EventBus;
import report.ErrorReporter;

public final class AdLoader2 {
    public AdvertiseManager listener;
    public WeakReference contextRef;
    /**
     * Holds pending PendingAdRequest entries; the head is loaded next.
     */
    public final LinkedList queue = new LinkedList();
    /**
     * Keeps loaded ads that no listener took; entries are looked up by request and removed by
     * gdsId.
     */
    public final ActionRouter cacheStore = new ActionRouter();
    public final AdFlowController recentCache = new AdFlowController(20);
    /**
     * When non-null, AdLoadTask also stamps start times and sends the preload reports for requests
     * that carry extras.
     */
    public ErrorReporter cache;
    public final TaskHandler taskRunner;
    /**
     * Kind 0 task, armed on taskRunner as the per-request timeout.
     */
    public final AdLoadTask loadTask;
    /**
     * Kind 1 task, posted on EventBus to take the next queued request.
     */
    public final AdLoadTask timeoutTask;
    /**
     * The request in flight, or null when idle. enqueue also uses it to skip a duplicate of the
     * running request.
     */
    public AdRequest2 pendingConfig;
    public boolean loading;

    public static final AdLoader2 INSTANCE = new AdLoader2();
    public static final long TIMEOUT_MS = 120 * 1000;

    public AdLoader2() {
        this.loading = false;
        this.loadTask = new AdLoadTask(this, 0);
        this.timeoutTask = new AdLoadTask(this, 1);
        this.taskRunner = new TaskHandler(null);

    }

    /**
     * Ends the current load but does not restart the queue itself, so callers post the kind 1 task
     * afterwards.
     */
    public void notifyLoadFailed(AdError2 error) {
        if (((AdConfig2) TaskDispatcher.getInstance().target).logEnabled) {
            String[] eventMap = new String[]{"激励广告加载失败：  " + error.toString()};
            CommonUtils.showToast(eventMap[0], 1);
            com.tiktok.appevents.a_2.m(EventBus.context, eventMap);
        }

        this.loading = false;
        this.pendingConfig = null;
        AdvertiseManager callback = this.listener;
        if (callback != null) {
            callback.onFailed(error);
        } else {
            // With no listener, the error only goes to analytics: under rewardAdLoad for rewarded
            // video and interstitialAdLoad for every other type.
            String eventName = error.adType == AdType.REWARDED_VIDEO
                    ? "rewardAdLoad" : "interstitialAdLoad";
            Logger.reportAdError(error, eventName, false);
        }
    }

    public void notifyLoadSuccess(InterstitialAd2 ad) {
        if (((AdConfig2) TaskDispatcher.getInstance().target).logEnabled) {
            String[] eventMap = new String[]{"激励广告加载成功  " + ad.adKey};
            com.tiktok.appevents.a_2.m(EventBus.context, eventMap);
            CommonUtils.showToast(eventMap[0], 1);
        }

        this.loading = false;
        this.pendingConfig = null;
        AdvertiseManager callback = this.listener;
        if (callback != null) {
            // The listener takes the ad, and the queue is not restarted here.
            callback.onReady(ad);
        } else {
            // Without a listener, the ad is stored for later and the next queued request starts
            // 100 ms later.
            this.cacheStore.pushAndTrim(ad);
            AdLoadTask task = this.timeoutTask;
            EventBus.cancel(task);
            EventBus.postDelayed(task, 100);
        }
    }

    /**
     * Returns true as soon as one request has an ad in cacheStore, or the SDK group reports a
     * cache for its sdk, type and gdsId. A null or empty list gives false. This also creates the
     * SDK group if it does not exist yet.
     */
    public boolean hasCache(List<AdRequest2> ads) {
        if (ads == null) {
            return false;
        } else {
            Iterator iter = ads.iterator();

            while (iter.hasNext()) {
                AdRequest2 ad = (AdRequest2) iter.next();
                InterstitialAd2 cached = (InterstitialAd2) this.cacheStore.findEntry(ad);
                if (cached != null) {
                    return true;
                }

                if (AdManager.getOrCreateGroup().existCache(ad.sdkType, ad.adType, ad.gdsId)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Unlike hasCache, looks only at cacheStore and leaves the entries in place; the list must not
     * be null.
     */
    public ArrayList getLoadedAds(List ads) {
        ArrayList cachedAds = new ArrayList();
        Iterator iter = ads.iterator();

        while (iter.hasNext()) {
            AdRequest2 ad = (AdRequest2) iter.next();
            InterstitialAd2 cached = (InterstitialAd2) this.cacheStore.findEntry(ad);
            if (cached != null) {
                cachedAds.add(cached);
            }
        }

        return cachedAds;
    }

    public void enqueue(List<AdRequest2> ads, Bundle extras) {
        if (ads != null && ads.size() != 0) {
            // Walking backwards while adding to the front keeps the batch order. For example, [A,
            // B] becomes addFirst(B) then addFirst(A), so A loads first, and the whole batch goes
            // ahead of older entries.
            for (int i = ads.size() - 1; i >= 0; i--) {
                AdRequest2 ad = ads.get(i);
                // Drops unsupported sdk/type pairs and the request currently loading.
                if (AdRequest2.isSupportedType(ad.sdkType, ad.adType) && (this.pendingConfig == null || !this.pendingConfig.gdsId.equals(ad.gdsId))) {
                    boolean found = false;

                    for (Object obj : this.queue) {
                        PendingAdRequest req = (PendingAdRequest) obj;
                        // A gdsId already queued is not added twice. A queued entry with a null
                        // ad, or one that fails the c_2.g check, never counts as a match.
                        if (req.ad != null && !com.facebook.appevents.cloudbridge.c_2.g(req.ad.gdsId) && req.ad.gdsId.equals(ad.gdsId)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        PendingAdRequest request = new PendingAdRequest();
                        request.ad = ad;
                        request.extras = extras;
                        this.queue.addFirst(request);
                    }
                }
            }

            // Starts the queue 300 ms later; a null or empty list schedules nothing.
            AdLoadTask task = this.timeoutTask;
            EventBus.cancel(task);
            EventBus.postDelayed(task, 300);
        }
    }

}
