/*
 * Bound service whose binder is an AdvertiseRewardStub built around this service; onCreate sets up
 * an AdvertiseManager and a Handler on the main looper, and onDestroy releases both the manager
 * and AdLoader2's shared context.
 */
package com.tormelin.advertise;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import advertise.AdLoader2;
import advertise.AdvertiseManager;
import advertise.AdvertiseRewardStub;

import app.message.EventListener2;
import app.service.BindingService;

import java.util.ArrayList;

public class AdvertiseService extends BindingService implements EventListener2 {

    public AdvertiseManager adManager;

    public final ArrayList pendingRequests = new ArrayList();

    public Handler mainHandler;

    public final AdvertiseRewardStub binder2 = new AdvertiseRewardStub(this);

    @Override
    public final void onEvent(String name, Bundle args) {
    }

    @Override
    public final IBinder createBinder() {
        return binder2;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        adManager =  new AdvertiseManager(this);
        mainHandler = new Handler(getMainLooper());
    }

    @Override
    public final void onDestroy() {
        // Clearing the shared reference lets the next AdvertiseRewardLoadActivity to start
        // register itself as the loader context again.
        AdLoader2.INSTANCE.contextRef = null;
        adManager = null;
        super.onDestroy();
    }
}
