/*
 * The load callback of one entry of AdManager2.tryLoad's waterfall: a ready ad and a click go to the
 * caller's callback; a failure moves on to the next entry of the list, and only when no entry
 * after it can be loaded does the caller's callback hear of the failure.
 */
package com.facebook.appevents.internal;

import android.os.Bundle;

import com.fenlevel.advertise.AdLoadResultListener;

import java.util.List;

import advertise.AdCallback;
import advertise.AdError2;
import advertise.AdInfo;
import advertise.AdManager2;
import advertise.AdRequest2;
import advertise.AdUnit;

public final class l_2 implements AdCallback {
    public final AdLoadResultListener listener;
    public final List<AdRequest2> advertises;
    public final Bundle bundle;
    public final AdCallback callback;
    public final int priorIndex;
    public final AdRequest2 adInfo;

    public l_2(AdLoadResultListener listener, List<AdRequest2> advertises, Bundle bundle, AdCallback callback, int priorIndex, AdRequest2 adInfo) {
        this.listener = listener;
        this.advertises = advertises;
        this.bundle = bundle;
        this.callback = callback;
        this.priorIndex = priorIndex;
        this.adInfo = adInfo;
    }

    @Override
    public void onReady(AdUnit advertise) {
        if (callback != null) {
            callback.onReady(advertise);
        }
    }

    @Override
    public void onFailed(AdError2 error) {
        if (!AdManager2.tryLoad(advertises, bundle, callback, priorIndex + 1, listener) && callback != null) {
            callback.onFailed(error);
        }
    }

    @Override
    public void onClicked(AdInfo data) {
        if (callback != null) {
            callback.onClicked(data);
        }
    }
}
