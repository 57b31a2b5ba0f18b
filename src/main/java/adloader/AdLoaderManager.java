/*
 * The native ad queue. request queues an AdLoadTask and kicks the queue task (DispatchTask 1),
 * which takes one task at a time: it is served from nativeQueue when one of its entries is cached,
 * else its entries are loaded one after the other by flowController's ad chain, at most one load
 * at a time; adqueue.AdCallback delivers the result and kicks the queue again. Ads that no one
 * takes wait in nativeQueue.
 */
package adloader;

import com.fenlevel.dialog.ActionRouter;

import android.content.Context;
import android.os.Bundle;

import com.fenlevel.account.AdFlowController;
import com.fenlevel.advertise.AdHelper;
import com.fenlevel.advertise.AdTrackingListener;
import com.ralmetix.DispatchTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import advertise.AdLoader2;
import advertise.AdRequest2;
import advertise.NativeAd;
import app.view.cache.EventBus;

public final class AdLoaderManager {
    public final Context appContext;
    public AdFlowController flowController;
    public AdHelper helper;
    /** When set, loads run on the current MainActivity rather than the application context. */
    public Object activityHolder;
    public boolean closed;
    public final LinkedList<AdLoadTask> pending = new LinkedList<>();
    public final NativeAdCache nativeQueue = new NativeAdCache();
    /** Loaded native ad results that no page took (ActionRouter kind 21), reused by later requests. */
    public final ActionRouter resultCache = new ActionRouter();
    public final Semaphore semaphore = new Semaphore(1);
    public final AtomicInteger inFlight = new AtomicInteger();
    public final DispatchTask task = new DispatchTask(this, 1);

    public AdLoaderManager(Context appContext) {
        this.appContext = appContext;
    }

    public AdLoadTask request(List<? extends AdRequest2> ads, AdTrackingListener listener) {
        AdLoadTask request = new AdLoadTask(ads, listener);
        pending.add(request);
        EventBus.cancel(task);
        EventBus.postDelayed(task, 100);
        return request;
    }

    /** Preloads the rewarded and interstitial entries through the shared AdLoader2. */
    public void preload(List<? extends AdRequest2> ads, Bundle extras) {
        AdLoader2.INSTANCE.enqueue(new ArrayList<AdRequest2>(ads), extras);
    }

    /** Flags the queued requests for these entries (and this listener, if given) as destroyed. */
    public void cancel(List<? extends AdRequest2> ads, AdTrackingListener listener) {
        for (AdLoadTask request : pending) {
            if (request.requests == ads && (listener == null || request.listener == listener)) {
                request.destroyed = true;
            }
        }
    }

    /** Takes out of nativeQueue the first cached ad of any of the entries. */
    public NativeAd popCached(List<? extends AdRequest2> ads) {
        if (ads == null) {
            return null;
        }
        for (AdRequest2 entry : ads) {
            NativeAd ad = nativeQueue.getCached(entry);
            if (ad != null && nativeQueue.remove(ad)) {
                return ad;
            }
        }
        return null;
    }
}
