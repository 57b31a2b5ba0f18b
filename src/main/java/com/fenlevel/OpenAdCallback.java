/*
 * Listener for the open-screen ad request started by OpenScreenAdHelper.requestOpenAd. On load or
 * failure it finds the live helper through the static weak instance and cancels its pending ad
 * without clearing the pending load. When the ad closes, it schedules HideWaitingTask for the
 * activity it holds.
 */
package com.fenlevel;

import android.app.Activity;

import app.codec.AbstractDecoder;
import app.ads.AdListener2;
import app.view.cache.EventBus;
import app.webview.HideWaitingTask;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import advertise.AdInfo;
import advertise.AdError2;

import com.fenlevel.network.data.AdEventRespVo;

public final class OpenAdCallback implements AdListener2 {
    public final OpenScreenAdHelper helper;
    public final WeakReference activityRef;

    public OpenAdCallback(OpenScreenAdHelper helper, WeakReference activityRef) {
        this.helper = helper;
        this.activityRef = activityRef;
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
    }

    @Override
    public final void onAdFailed(AdInfo adInfo) {
        // Uses the static instance rather than the helper field, so it acts on the most recently
        // constructed helper. If that helper has been collected, nothing happens.
        Reference openAdHelperReference = OpenScreenAdHelper.instance;
        if (openAdHelperReference != null) {
            OpenScreenAdHelper openScreenAdHelper = (OpenScreenAdHelper) openAdHelperReference.get();
            if (openScreenAdHelper != null) {
                // Passing false leaves AdvertiseManager's pendingLoad in place; the call only
                // drops the helper's activity reference.
                openScreenAdHelper.cancelPendingAd(false);
            }
        }
    }

    @Override
    public final void onAdRewarded(AdError2 adError2) {
        // The error is logged only when the setting check passes; cancelling below happens either
        // way.
        if (AbstractDecoder.isSettingEnabled()) {
            String message = "startRequestAdOnOpenAdFail error :" + adError2;
            helper.getClass();
            OpenScreenAdHelper.logDebug(message);
        }
        Reference openAdHelperReference = OpenScreenAdHelper.instance;
        if (openAdHelperReference != null) {
            OpenScreenAdHelper openScreenAdHelper = (OpenScreenAdHelper) openAdHelperReference.get();
            if (openScreenAdHelper != null) {
                openScreenAdHelper.cancelPendingAd(false);
            }
        }
    }

    @Override
    public final void onAdEvent(AdEventRespVo vo) {
    }

    @Override
    public final void onAdClose() {
        HideWaitingTask runnable = new HideWaitingTask(this, 16);
        // This reference is the callback's own copy, so it still holds the activity after
        // cancelPendingAd clears the helper's field. It yields null once the activity is
        // collected.
        Activity activity = (Activity) activityRef.get();
        // Hiding is delayed by 500 ms after the close.
        EventBus.postDelayed(activity, runnable, 500L);
    }
}
