/*
 * Follows the ad chain of one queued AdLoadTask: hands the loaded ad to the task's listener, or
 * keeps it in the queue's nativeQueue when the task was destroyed or has no listener (another
 * kind of ad is released), and reports each failed entry and the final failure. Either end frees
 * the queue's permit and kicks the queue again.
 */
package adqueue;

import adchain.AdChainCallback;
import adloader.AdLoadTask;
import adloader.AdLoaderManager;
import advertise.AdError2;
import advertise.AdManager2;
import advertise.AdRequest2;
import advertise.AdUnit;
import advertise.NativeAd;
import app.view.cache.EventBus;

import com.fenlevel.advertise.AdTrackingListener;

public final class AdCallback implements AdChainCallback {
    public final AdLoaderManager queue;
    public final AdLoadTask request;
    public final long startTime;

    public AdCallback(AdLoaderManager queue, AdLoadTask request, long startTime) {
        this.queue = queue;
        this.request = request;
        this.startTime = startTime;
    }

    @Override
    public boolean shouldTryNext() {
        return !request.destroyed;
    }

    @Override
    public void onItemFailed(AdError2 error, AdRequest2 item) {
        AdTrackingListener listener = request.listener;
        if (listener != null && !request.destroyed) {
            listener.handleError(error, item);
        }
    }

    @Override
    public void onReady(AdUnit ad) {
        AdTrackingListener listener = request.listener;
        boolean deliver = listener != null && !request.destroyed;
        request.completed = true;
        finish();
        if (deliver) {
            listener.onReady(ad);
        } else if (ad instanceof NativeAd) {
            queue.nativeQueue.enqueue((NativeAd) ad);
        } else {
            AdManager2.runOnMainThread(ad);
        }
    }

    @Override
    public void onFailed(AdError2 error) {
        AdTrackingListener listener = request.listener;
        request.completed = true;
        finish();
        if (listener != null && !request.destroyed) {
            listener.onFailed(error);
        }
    }

    private void finish() {
        queue.inFlight.decrementAndGet();
        queue.semaphore.release();
        EventBus.cancel(queue.task);
        EventBus.postDelayed(queue.task, 100);
    }
}
