/*
 * Runs one of two jobs for the AdLoader2 it belongs to, chosen by kind. The kind 0 instance, held
 * in the loader's loadTask, is scheduled on the loader's TaskHandler as the request timeout. The
 * kind 1 instance, held in timeoutTask, takes the next PendingAdRequest from the loader's queue.
 * It then either serves that request from the cache or starts an SDK request and arms the timeout.
 * Both share the loader's loading flag and pendingConfig. Every finished or failed load posts the
 * kind 1 instance again, so the queue keeps draining.
 */
package advertise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdvertiseRewardLoadActivity;
import com.fenlevel.video.LoadCallback;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.LinkedList;

import analytics.Logger;
import app.ads.StrategyItem;
import app.ads3.AdShareUtils;
import task.BaseTask;
import app.callback2.TaskHandler;
import app.dispatch.DispatchRunnable;
import app.view.cache.EventBus;
import report.ErrorReporter;

public final class AdLoadTask extends BaseTask {
    public final int kind;
    public final AdLoader2 owner;

    public AdLoadTask(AdLoader2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        LinkedList sProfile;
        TaskHandler taskRunner;
        // Kind 0 is the expiry of the 120-second request timer; any other kind drains the queue.
        switch (kind) {
            case 0: {
                AdLoader2 activity = owner;
                AdRequest2 contextHolder = activity.pendingConfig;
                // Both notify methods clear pendingConfig, so a timer that fires after the load
                // already finished finds null and does nothing.
                if (contextHolder != null) {
                    AdError2 error = new AdError2(
                            contextHolder.sdkType,
                            contextHolder.adType,
                            "",
                            contextHolder.gdsId,
                            9998,
                            "request time out exceed " + 120 + "s",
                            null
                    );
                    // notifyLoadFailed resets loading, which lets the next queue run get past its
                    // early return.
                    activity.notifyLoadFailed(error);
                    AdLoadTask task = activity.timeoutTask;
                    // Cancels any earlier scheduled queue run, then schedules one 100 ms out, so
                    // the next request starts after the failure is delivered.
                    EventBus.cancel(task);
                    EventBus.postDelayed(task, 100);
                }
                break;
            }
            default: {
                AdLoader2 adLoader = owner;

                // Only one load runs at a time. While a load is in flight, the bus is paused or an
                // ad is force-playing, the queue is left untouched until a later post kicks it
                // again.
                if (adLoader.loading || EventBus.suspended || AdvertiseManager.forcePlay)
                    return;

                TaskHandler taskRunner2 = adLoader.taskRunner;
                AdLoadTask task = adLoader.loadTask;
                // Drops any timeout still armed from the previous request, so it cannot fail the
                // request about to start.
                taskRunner2.removeTask(task);

                sProfile = adLoader.queue;

                // The head holds the most recently enqueued batch, because enqueue adds to the
                // front.
                PendingAdRequest pendingRequest = sProfile.size() > 0 ? (PendingAdRequest) sProfile.pop() : null;
                if (pendingRequest == null) {
                    adLoader.loading = false;
                    return;
                }

                AdRequest2 request = pendingRequest.ad;
                Bundle bundle = pendingRequest.extras;

                // An ad already loaded for this gdsId is taken out of the store and handed out
                // instead of being requested again. No timer is armed on this path.
                InterstitialAd2 cachedAd = (InterstitialAd2) adLoader.cacheStore.removeEntryById(request.gdsId);
                if (cachedAd != null) {
                    try {
                        adLoader.notifyLoadSuccess(cachedAd);
                    } catch (Throwable t) {
                        Logger.reportCrash(5, t);
                        // If delivery throws, the crash is reported and the cached ad is then
                        // passed to AdManager2.runOnMainThread.
                        AdManager2.runOnMainThread(cachedAd);
                    }
                    return;
                }

                // Marks the load as in flight before the SDK call, so any queue run triggered
                // while it is pending stops at the check above.
                adLoader.loading = true;
                adLoader.pendingConfig = request;

                taskRunner = adLoader.taskRunner;
                long timeoutMs = AdLoader2.TIMEOUT_MS;
                // Arms the kind 0 task to fire after TIMEOUT_MS (120000 ms).
                taskRunner.scheduleTimeout(timeoutMs, task);

                long timestamp = System.currentTimeMillis();
                // Captures the loader, the request, its start time and the extras for the SDK's
                // reply.
                LoadCallback loadCallback = new LoadCallback(adLoader, request, timestamp, bundle);

                Context context = null;
                Reference contextRef = adLoader.contextRef;
                if (contextRef != null) {
                    context = (Context) contextRef.get();
                }
                // Without a live caller context, AdvertiseRewardLoadActivity is launched from the
                // application context, and that context is then used for the request.
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
                // context.
                if (context == null) {
                    Context appContext = EventBus.context;
                    int displayMode = AdvertiseRewardLoadActivity.DEFAULT_VALUE;
                    Intent intent = new Intent(appContext, AdvertiseRewardLoadActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    context = appContext;
                }
                if (bundle != null) {
                    // Strips AD_KEY_WORDS from the shared extras before they reach the SDK or the
                    // dispatched report.
                    bundle.remove("AD_KEY_WORDS");
                }

                ErrorReporter reporter = adLoader.cache;
                if (reporter != null) {
                    if (bundle != null) {
                        if (request instanceof StrategyItem) {
                            ((StrategyItem) request).startTime = System.currentTimeMillis();
                        }
                        try {
                            // The static putAdInfo flag lets this DispatchRunnable be posted only
                            // once per process, on the first qualifying request.
                            if (!AdShareUtils.putAdInfo) {
                                AdShareUtils.putAdInfo = true;
                                EventBus.post(new DispatchRunnable(request, 3, bundle, false));
                            }
                        } catch (Exception e) {
                            Logger.reportCrash(5, e);
                        }
                        // A preload event is logged only for MAX requests whose extras carry
                        // key_ad_report_preload set to true.
                        if (bundle.getBoolean("key_ad_report_preload", false) && request.sdkType == AdSdkType.MAX) {
                            Logger.reportEvent2("ADPreload", new HashMap<>());
                        }
                    }
                }

                // A false return is treated as unsupported: the load fails with code 9999 and the
                // queue is kicked again. The armed timer later finds pendingConfig cleared and
                // stays silent.
                if (!AdManager.requestAdvertise2(context, request, bundle, loadCallback)) {
                    AdError2 unsupportedError = new AdError2(
                            request.sdkType,
                            request.adType,
                            "",
                            request.gdsId,
                            9999,
                            "not support",
                            null
                    );
                    adLoader.notifyLoadFailed(unsupportedError);
                    AdLoadTask loadTaskInner = adLoader.timeoutTask;
                    EventBus.cancel(loadTaskInner);
                    EventBus.postDelayed(loadTaskInner, 100);
                }
                break;
            }
        }
    }
}
