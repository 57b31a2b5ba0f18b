/*
 * Inflates layouts for an activity on a background thread (kind 16 of DispatchRunnable) and hands
 * each view back on the activity's thread (kind 15), inflating it there if the worker failed.
 */
package com.tormelin.frame.inflate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import java.lang.ref.WeakReference;

import app.dispatch.DispatchRunnable;
import com.tormelin.net.utils.NetExecutors;

public final class AsyncInflater {
    public final WeakReference<Activity> activityRef;
    public final Inflater inflater;
    public final Pools.SynchronizedPool<InflateRequest> pool = new Pools.SynchronizedPool<>(10);

    public AsyncInflater(Activity activity) {
        activityRef = new WeakReference<>(activity);
        inflater = new Inflater(activity);
    }

    public void inflate(int resId, ViewGroup parent, InflateRequest.Callback callback) {
        InflateRequest request = pool.acquire();
        if (request == null) {
            request = new InflateRequest();
        }
        request.inflater = inflater;
        request.resId = resId;
        request.parent = parent;
        request.callback = callback;
        NetExecutors.background.execute(new DispatchRunnable(this, request));
    }

    public static void handleError(Throwable error, InflateRequest request) {
        Log.w("AsyncInflater", "Failed to inflate " + (request != null ? request.resId : 0), error);
    }

    /** Inflates a layout for its parent without attaching it. */
    public static final class Inflater {
        private final Context context;

        public Inflater(Context context) {
            this.context = context;
        }

        public View inflate(ViewGroup parent, int resId) {
            return LayoutInflater.from(context).inflate(resId, parent, false);
        }
    }
}
