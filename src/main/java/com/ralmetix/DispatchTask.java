/*
 * Runs one of three deferred jobs, chosen by the type code given at construction, and casts target
 * to the matching owner. Type 0 ends a BillingConnection's client connection and clears its
 * connecting flag. Type 1 moves an AdQueue forward by one pending request. Any other code reports
 * a ViewVisibilityTracker's last visibility to its callback. Exceptions in the billing and
 * visibility jobs go to Logger at level 5 instead of propagating.
 */
package com.ralmetix;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;
import com.fenlevel.advertise.AdTrackingListener;
import com.fenlevel.home.MainActivity;

import adloader.AdLoadTask;
import adloader.AdLoaderManager;
import advertise.AdError2;
import adqueue.AdCallback;
import advertise.AdRequest2;
import analytics.Logger;
import app.view.cache.EventBus;
import task.CallbackTask;
import app.viewtrack.ViewVisibilityTracker;

import java.util.Iterator;
import java.util.List;

public final class DispatchTask extends CallbackTask {

    /**
     * Selects the branch of perform; target must be the type that branch casts to, or perform
     * throws ClassCastException.
     */
    public final int type;

    public final Object target;

    public DispatchTask(Object owner, int code) {
        type = code;
        target = owner;
    }

    @Override
    public final void perform() {
        switch (type) {
            case 0: {
                BillingConnection bc = (BillingConnection) target;

                try {
                    bc.billingClient.endConnection();
                    // connecting is cleared only when endConnection returns normally.
                    bc.connecting = false;
                } catch (Exception e) {
                    Logger.reportCrash(5, e);
                }
                break;
            }
            case 1: {
                AdLoaderManager controller = (AdLoaderManager) target;

                // A closed queue is left untouched, pending requests included.
                if (controller.closed) {
                    break;
                }

                // Takes one request from the head; when nothing is pending, the step ends without
                // rescheduling the queue task.
                AdLoadTask request = controller.pending.size() > 0 ? controller.pending.poll() : null;

                if (request != null) {
                    // A finished request is dropped, and the queue task is scheduled again after
                    // 100 so the next request gets handled.
                    if (request.destroyed) {
                        EventBus.cancel(controller.task);
                        EventBus.postDelayed(controller.task, 100);
                        break;
                    }

                    long now = System.currentTimeMillis();

                    List ads = request.requests;

                    // 已有广告缓存时直接回调
                    if (ads != null) {
                        // If any of the request's ad configs is already cached, the request is
                        // marked completed and a cached ad of the list is taken out and delivered
                        // without a new load.
                        Iterator iterator = ads.iterator();
                        while (iterator.hasNext()) {
                            AdRequest2 config = (AdRequest2) iterator.next();
                            if (controller.nativeQueue.getCached(config) != null) {
                                request.completed = true;
                                AdTrackingListener adListener = request.listener;
                                if (adListener != null) {
                                    adListener.onReady(controller.popCached(ads));
                                }
                                EventBus.cancel(controller.task);
                                EventBus.postDelayed(controller.task, 100);
                                return;
                            }
                        }
                    }

                    // With no free permit the request goes back to the tail of pending, and
                    // nothing is rescheduled here.
                    if (!controller.semaphore.tryAcquire()) {
                        controller.pending.add(request);
                        break;
                    }

                    AdCallback reply = new AdCallback(controller, request, now);

                    // The load counts as in flight before it starts, and now goes to AdCallback as
                    // its start time.
                    controller.inFlight.incrementAndGet();

                    // MainActivity.current is used only when the queue has an activityHolder and
                    // an activity is current; otherwise the application context is used.
                    Context context = controller.activityHolder != null && MainActivity.current != null ? MainActivity.current : controller.appContext;

                    if (ads != null && !ads.isEmpty()) {
                        controller.flowController.loadAdChain(context, ads, 0, reply);
                    } else {
                        // A null or empty ad list fails through the same callback with code 9999
                        // and the list as JSON in the message, such as no ad.:[] or no ad.:null.
                        reply.onFailed(new AdError2(AdSdkType.NONE, AdType.NONE, "", "", 9999,
                                "no ad.:" + JSON.toJSONString(ads), null));
                    }
                }
                break;
            }
            default: {
                ViewVisibilityTracker tracker = (ViewVisibilityTracker) target;
                if (tracker.adLoader != null) {
                    try {
                        tracker.adLoader.onVisibilityChanged(tracker.lastVisible);
                    } catch (Exception e) {
                        Logger.reportCrash(5, e);
                    }
                }
                break;
            }
        }
    }
}
