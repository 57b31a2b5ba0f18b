/*
 * Wraps a caller's listener for an ad shown through AdvertiseAttachActivity and adds cleanup on
 * the terminal events. On close, failure or reward, it cancels the pending loading dialog task and
 * clears AdvertiseManager.forcePlay, which otherwise keeps AdLoadTask from draining the load
 * queue. Failure and reward also pass the ad to AdManager2.runOnMainThread. If the activity is
 * still reachable, they cancel its loading task and finish it.
 */
package advertise;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;
import com.tormelin.advertise.AdvertiseAttachActivity;
import com.fenlevel.DelayedTask;

import java.lang.ref.WeakReference;

import app.view.cache.EventBus;
import loading.LoadingTask;

public final class AdvertiseCallback extends DelegateAdListener {

    @NonNull
    public final InterstitialAd2 ad;
    @NonNull
    public final WeakReference<AdvertiseAttachActivity> activityRef;
    @Nullable
    public final DelayedTask loadingDialog;

    public AdvertiseCallback(@Nullable AdEventListener delegate, @NonNull InterstitialAd2 ad, @NonNull WeakReference<AdvertiseAttachActivity> activityRef,
                             @Nullable DelayedTask loadingDialog) {
        super(delegate);
        this.ad = ad;
        this.activityRef = activityRef;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onClosed(AdInfo info) {
        EventBus.cancel(loadingDialog);
        AdvertiseManager.forcePlay = false;
        super.onClosed(info);
    }

    @Override
    public final void onFailed(AdError2 error) {
        EventBus.cancel(loadingDialog);
        AdvertiseManager.forcePlay = false;
        InterstitialAd2 pendingAd = AdvertiseAttachActivity.pendingAd;
        AdSdkType sdkType = error.sdkType;
        AdType adType = error.adType;
        String adId = error.adId;
        String adKey = error.adKey;
        String errorMessage = error.errorMessage;
        Object extra = error.extra;
        int errorCode = error.errorCode;
        // The delegate receives a BonusPageState built from the same sdk, type, ids, code, message
        // and extra, not the original error object.
        super.onFailed(new AdError2(sdkType, adType, adId, adKey, errorCode, errorMessage, extra));
        AdManager2.runOnMainThread(ad);
        AdvertiseAttachActivity activity = activityRef.get();
        // The activity is only weakly held and may already be collected; the i.v check decides
        // whether to stop before it is touched.
        if (com.facebook.appevents.i.v(activity)) {
            return;
        }
        LoadingTask loadingTask = activity.loadingTask;
        if (loadingTask != null) {
            EventBus.cancel(loadingTask);
            // Clears the field after cancelling, so the activity no longer holds the cancelled
            // task.
            activity.loadingTask = null;
        }
        // handled is reset to false before finishing, on both the failure and the reward path.
        activity.handled = false;
        activity.finish();
    }

    @Override
    public final void onRewardEarned(AdInfo info) {
        // The delegate hears about the reward before the ad is released and the activity closes.
        super.onRewardEarned(info);
        AdManager2.runOnMainThread(ad);
        InterstitialAd2 pendingAd = AdvertiseAttachActivity.pendingAd;
        AdvertiseAttachActivity activity = activityRef.get();
        if (com.facebook.appevents.i.v(activity)) {
            return;
        }
        LoadingTask loadingTask = activity.loadingTask;
        if (loadingTask != null) {
            EventBus.cancel(loadingTask);
            activity.loadingTask = null;
        }
        activity.handled = false;
        activity.finish();
    }
}
