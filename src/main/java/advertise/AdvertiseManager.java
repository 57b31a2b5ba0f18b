/*
 * Runs an ad waterfall over a list of AdRequest2 entries. loadFromCacheOrNetwork first serves the
 * best cached ad from the shared AdLoader2; if there is none, it records lastRequestTime and
 * starts at index 0. startLoad either requests directly through AdManager, or registers this
 * manager as the loader's listener, keeps the step in pendingLoad and queues it for the loader
 * task. Loader results come back through onReady and onFailed, which match pendingLoad by request
 * id. loadNext advances the index, and gives up after 30 seconds or at the end of the list.
 */
package advertise;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;
import com.fenlevel.DelayedTask;
import com.fenlevel.account.AdFlowController;
import com.fenlevel.dialog.ActionRouter;

import app.callback.MultiPurposeListener;
import app.locale2.AdConfig2;
import app.message.EventListener2;
import app.popup.CommonMessagePopup;
import app.router.TaskDispatcher;
import app.view.cache.EventBus;
import analytics.Logger;
import util.ResourceKeyHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class AdvertiseManager implements AdCallback { //advertising manager

    public static boolean forcePlay;
    /**
     * Set by setForcePlay; while it is true, AdShowCallbackWrapper rejects loaded ads instead of
     * showing them.
     */
    public static boolean timedOut;
    /**
     * Task posted by setForcePlay whenever the flag is raised; removing it first keeps only one
     * copy pending.
     */
    public static final DelayedTask timeoutGuard = new DelayedTask(6);

    /**
     * Wall-clock milliseconds when the current network waterfall began; every 30-second cutoff
     * measures from here.
     */
    public long lastRequestTime;

    /**
     * Shared AdLoader2 that holds cached ads, the queue of pending requests and the loader task.
     */
    public final AdLoader2 cache;
    public final EventListener2 delegate;
    /**
     * The one step waiting on the loader: tertiary holds the request list, primary the extras and
     * secondary the step's AdLoadCallbackDelegate.
     */
    public MultiPurposeListener pendingLoad;

    /** The show in progress, whose failure is reported and whose timeout is posted again; null without one. */
    public AdvertiseSession session;

    /** Whether a full-screen ad is on screen now (set as its activity is started). */
    public static boolean showing;

    /** Whether an open-screen ad is loading through this manager; no second splash starts meanwhile. */
    public static boolean openScreenLoading;

    /** Whether a loaded splash ad waits to be shown (SplashAdapter sets it as the ad loads, fails or pays out). */
    public static boolean splashReady;

    public static void setSplashReady(boolean ready) {
        splashReady = ready;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }

    public AdvertiseManager(EventListener2 adListener) {
        this.lastRequestTime = 0L;
        this.delegate = adListener;
        this.cache = AdLoader2.INSTANCE;
    }

    /**
     * Cancels any pending guard task first, so switching the flag off also stops an earlier post;
     * when the flag is raised, the guard is posted with a delay of 30.
     */
    public static void setForcePlay(boolean activated) {

        DelayedTask delayedTask = timeoutGuard;
        EventBus.cancel(delayedTask);
        timedOut = activated;
        if (activated) {
            EventBus.postDelayed(delayedTask, 30);
        }
    }

    /**
     * Returns and clears pendingLoad only if some request anywhere in its list has this gdsId;
     * otherwise it returns null and leaves pendingLoad unchanged. Example: with list ids a and b,
     * key b takes the step and key c gives null.
     */
    public final MultiPurposeListener takePending(String requestKey) {
        MultiPurposeListener pending = this.pendingLoad;
        MultiPurposeListener taken = null;
        if (pending == null) {
            return null;
        }

        List tertiary = (List) pending.tertiary;
        Iterator it = tertiary.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AdRequest2 request = (AdRequest2) it.next();
            if (request.gdsId.equals(requestKey)) {
                taken = this.pendingLoad;
                this.pendingLoad = null;
                break;
            }
        }

        return taken;
    }

    /**
     * Decides, after a step fails, whether to try the next request or give up. Without force-play
     * in the extras, it returns silently when the Activity check on context passes, and it marks
     * the waterfall expired after 30 seconds. Example: with size 3, a failure at index 0 within 30
     * s is reported and index 1 starts. A failure at index 2, or one that comes too late, hands
     * the list to the loader and reports to nextAdLoader.
     */
    public final void loadNext(AdError2 error, int index, int size, AdEventListener nextAdLoader,
                               Context context, List adList, Bundle extras, AdLoadCallback callback) {

        boolean granted = false;
        Bundle bundle = extras;
        // With force-play set, granted stays false, so only reaching the end of the list stops the
        // waterfall.
        if (true != (bundle != null && bundle.getBoolean("advertise_force_play_when_load", false))) {
            if (context instanceof Activity) {
                granted = com.facebook.appevents.i.v((Activity) context);
            }
            if (granted) {
                // In this case nothing is queued and nextAdLoader is never told of the failure.
                return;
            }
            granted = System.currentTimeMillis() - lastRequestTime > 30 * 1000;
        }

        if (!granted && ( index + 1) < size) {

            if (callback != null) {
                AdRequest2 adRequest = (AdRequest2) adList.get(index);
                // The callback receives the request that just failed, not the one about to be
                // tried.
                callback.handleError(error, adRequest);
            }

            String adKey = AdType.REWARDED_VIDEO == error.adType ? "rewardAdLoad" : "interstitialAdLoad";
            Logger.reportAdError(error, adKey, false);
            startLoad(context, adList, extras, nextAdLoader, index + 1, callback);
            return;
        }
        if (granted) {
            Log.e("ADVERTISE_LOG", "time out for request advertise, abort!!!!" + error.adKey);
        }
        // When giving up, the list and extras go to the loader's enqueue before the last error is
        // reported.
        cache.enqueue(adList, extras);
        nextAdLoader.onFailed(error);
    }


    /**
     * Starts the step at index. An index outside the list fails at once with code 9999 and the
     * list as JSON. When isSupportedType is false, the request goes to AdManager.requestAdvertise2
     * with a wrapper that continues the waterfall on failure. A false return from that call
     * becomes a "not support" error passed to loadNext. Otherwise the step is registered with the
     * shared loader and the loader task is rescheduled.
     */
    public final void startLoad(Context context, List adList, Bundle extras, AdEventListener nextAdLoader, int index, AdLoadCallback callback) {

        AdLoader2 adLoader2 = this.cache;
        if (adLoader2 == null) {
            return;
        }
        int size = adList.size();
        // Example: an empty list has size 0, so even index 0 fails at once.
        if ((index <= -1) || (index >= size)) {
            AdError2 error = new AdError2(AdSdkType.NONE, AdType.NONE, "",
                    JSON.toJSONString(adList), 9999, "no ad.", null);
            nextAdLoader.onFailed(error);
            return;

        }
        AdRequest2 request = (AdRequest2) adList.get(index);
        // Weak references let the callbacks drop results once the manager or the context has been
        // collected.
        WeakReference<AdvertiseManager> adRef = new WeakReference(this);
        WeakReference<Context> ctxRef = new WeakReference(context);
        if (true != AdRequest2.isSupportedType(request.sdkType, request.adType)) {
            boolean result = AdManager.requestAdvertise2(context, request, extras, new AdLoadCallbackWrapper(nextAdLoader, adRef,
                    index, size, nextAdLoader, ctxRef, adList, extras, callback));
            if (!result) {
                AdLoader2 adLoader22 = AdLoader2.INSTANCE;
                AdError2 adError2 = new AdError2(request.sdkType, request.adType, "",
                        request.gdsId, 9999, "not support", null);
                loadNext(adError2, index, size, nextAdLoader, context, adList, extras, callback);
            }
            return;
        }

        List ads = adList;
        AdLoadCallbackDelegate callbackDelegate = new AdLoadCallbackDelegate(this, adRef, index,
                size, nextAdLoader, ctxRef, ads, extras, callback);

        if (adLoader2 != null) {
            // Routes the loader's onReady and onFailed to this manager, which matches them against
            // pendingLoad.
            adLoader2.listener = this;
        }

        MultiPurposeListener multiPurposeListener = new MultiPurposeListener(20);
        multiPurposeListener.tertiary = ads;
        multiPurposeListener.primary = extras;
        multiPurposeListener.secondary = callbackDelegate;

        // Replaces any earlier pending step, so later results are matched only against this step's
        // list.
        pendingLoad = multiPurposeListener;
        String gdsId = request.gdsId;

        AdRequest2 pendingConfig = adLoader2.pendingConfig;
        // If the loader's pendingConfig already has this gdsId, the method ends here without
        // queueing or rescheduling anything.
        if (pendingConfig == null || !pendingConfig.gdsId.equals(gdsId)) {
            PendingAdRequest pendingRequest = new PendingAdRequest();
            pendingRequest.ad = request;
            pendingRequest.extras = extras;
            // The request is queued only when c_2.g is false for its id.
            if (true != com.facebook.appevents.cloudbridge.c_2.g(request.gdsId)) {
                LinkedList linkedList = adLoader2.queue;

                Iterator iterator = linkedList.iterator();
                // Drops entries with no request, entries for which c_2.g is true, and older
                // entries with the same id, so the new entry is the only one for its id.
                while (iterator.hasNext()) {
                    PendingAdRequest next = (PendingAdRequest) iterator.next();
                    AdRequest2   ad = next.ad;
                    if ((ad != null) && !com.facebook.appevents.cloudbridge.c_2.g(ad.gdsId)
                            && !next.ad.gdsId.equals(pendingRequest.ad.gdsId)) {
                        continue;
                    }
                    iterator.remove();  //删除
                }
                // push adds at the head, so the newest request is first in the deque.
                adLoader2.queue.push(pendingRequest);
            }

            AdLoadTask adLoadTask = adLoader2.timeoutTask;
            EventBus.cancel(adLoadTask);
            // Cancel and repost with delay 300, so rapid calls collapse into a single run of the
            // loader task.
            EventBus.postDelayed(adLoadTask, 300);
            return;
        }

    }

    /**
     * Serves a cached ad if one fits; otherwise it starts a fresh waterfall. Clearing pendingLoad
     * first means results for any earlier step no longer match.
     */
    public final void loadFromCacheOrNetwork(ContextWrapper context, List adList,
                                             Bundle extras, AdEventListener nextAdLoader,
                                             AdLoadCallback callback) {
        pendingLoad = null;
        // With this flag, an empty cache fails with code 9996 instead of starting a network load.
        boolean fromCacheOnly = extras != null && extras.getBoolean("KEY_USE_ADVERTISE_CACHE_ONLY");
        final ContextWrapper ctx = context;

        AdLoader2 adLoader2 = cache;
        ArrayList loadedAds = adLoader2.getLoadedAds(adList);
        // Picks one ad among the loaded ones that fit adList, or null when there are none.
        InterstitialAd2 ad = AdFlowController.selectHighestValuePurchase(loadedAds);
        int size = loadedAds.size();
        // In debug mode, a popup lists the count, the chosen ad, and every cached ad with its
        // valueMicrosSa (0 when params is null).
        if (size >= 1 && ad != null && ((AdConfig2) TaskDispatcher.getInstance().target).debugEnabled) {

            //debug mode show text
            StringBuilder sb = ResourceKeyHelper.buildHeader(size, "可用缓存广告数量：", "\n---id:");
            sb.append(ad.adKey).append(",adType:").append(ad.adType).append(",value:");
            HashMap map = ad.params;
            sb.append(map == null ? "0" : map.get("valueMicrosSa"));

            // The loop covers every loaded ad, so the chosen one appears both in the header and in
            // the list.
            for (int i = 0; i < size; i++) {
                InterstitialAd2   ad2 = (InterstitialAd2) loadedAds.get(i);
                sb.append("\n---id:").append(ad2.adKey).append(",adType:").append(ad2.adType).append(",value:");
                HashMap map2 = ad2.params;
                sb.append(map2 == null ? "0" : map2.get("valueMicrosSa"));
            }
            sb.append("\n最终播放广告Id：").append(ad.adKey);

            CommonMessagePopup messagePopup = new CommonMessagePopup(ctx, "提示信息", sb.toString());
            messagePopup.showCentered();
        }

        if (ad != null) {
            //从缓存list移除
            ActionRouter actionRouter = adLoader2.cacheStore;
            ((LinkedList) actionRouter.payload).remove(ad);
            // Called after payload has been changed directly.
            actionRouter.refresh();
        }
        // The extras map is created when missing, because the from_cache tag must always be
        // stored.
        if (ad != null) {
            HashMap map = ad.extras;
            if (map == null) {
                map = new HashMap();
            }
            ad.extras = map;

            // from_cache lets the show step skip its 200 delay; AdShowCallbackWrapper removes the
            // tag when it reads it.
            map.put("from_cache", Boolean.TRUE);
            nextAdLoader.onReady(ad);
            return;
        }
        if (true == fromCacheOnly) {
            AdError2 error = new AdError2(AdSdkType.NONE, AdType.NONE,
                    "", JSON.toJSONString(adList), 9996, "no available ad in cache", null);
            nextAdLoader.onFailed(error);
            return;

        } else {
            // start the advert list from start to request Advert
            lastRequestTime = System.currentTimeMillis();
            // lastRequestTime, set just above, is the start time that the 30-second cutoffs in
            // loadNext and AdLoadCallbackDelegate.onReady measure from.
            startLoad(context, adList, extras, nextAdLoader, 0, callback);
        }
    }


    /**
     * Loader failure: if the failed id belongs to the pending step, that step's delegate continues
     * the waterfall; otherwise the error is only reported.
     */
    @Override
    public final void onFailed(AdError2 error) {
        if (error == null) return;
        MultiPurposeListener takePending = takePending(error.adKey);
        if (takePending != null && (takePending.secondary != null)) {
            AdLoadCallbackDelegate callbackDelegate = (AdLoadCallbackDelegate) takePending.secondary;
            callbackDelegate.onFailed(error);
        } else {
            String adkey = error.adType == AdType.REWARDED_VIDEO ? "rewardAdLoad" : "interstitialAdLoad";
            Logger.reportAdError(error, adkey, false);

        }

        if (takePending == pendingLoad) {
            pendingLoad = null;
        }
    }

    @Override
    public final void onClicked(AdInfo nativeAd) {
    }

    /**
     * Loader events go straight to the EventListener2 given at construction.
     */
    @Override
    public final void onEvent(String event, Bundle extras) {
        delegate.onEvent(event, extras);
    }

    /**
     * Loader success: an ad matching the pending step goes to that step's delegate. An unmatched
     * ad is added to the cache and the loader task is reposted after 100, or it goes to
     * AdManager2.runOnMainThread when there is no loader.
     */
    @Override
    public final void onReady(AdUnit ad) {

        if (ad != null) {
            // The ad's adKey is matched against the gdsId of each request in the pending list.
            MultiPurposeListener multiPurposeListener = takePending(((InterstitialAd2) ad).adKey);

            if (multiPurposeListener == pendingLoad) {
                pendingLoad = null;
            }
            if (multiPurposeListener != null) {
                if ((AdLoadCallbackDelegate) multiPurposeListener.secondary != null) {
                    AdLoadCallbackDelegate secondary = (AdLoadCallbackDelegate) multiPurposeListener.secondary;
                    secondary.onReady((InterstitialAd2) ad);
                    return;
                }
            }

            if (cache != null) {

                cache.cacheStore.add((InterstitialAd2) ad);
                AdLoadTask adLoadTask = cache.timeoutTask;
                EventBus.cancel(adLoadTask);
                EventBus.postDelayed(adLoadTask, 100);

            } else {
                AdManager2.runOnMainThread((InterstitialAd2) ad);
            }

        }

    }


}
