/*
 * Follows the app's activities: whether the app is in the foreground (an activity started), the
 * names of the live activities ("A|B|…"), and tells its listeners when the app comes to the
 * foreground or goes to the background and when activities are created or destroyed.
 */
package com.tormelin.shennong.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final CopyOnWriteArrayList<IOnAppStatusChangedListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Stores class names, so two instances of one activity appear twice; remove drops only the
     * first match.
     */
    private final CopyOnWriteArrayList<String> live = new CopyOnWriteArrayList<>();
    /**
     * Counts activities that have started and not yet stopped. It is not synchronized and relies
     * on lifecycle callbacks arriving on the main thread.
     */
    private int started;

    public boolean isAppForeground() {
        return started > 0;
    }

    public String getActivitys() {
        // Gives an empty string when no activity is live.
        return String.join("|", live);
    }

    public void addOnAppStatusChangedListener(IOnAppStatusChangedListener listener) {
        // The contains check means a listener added twice still hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        live.add(activity.getClass().getName());
        for (IOnAppStatusChangedListener l : listeners) {
            l.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the step from 0 to 1 fires onForeground. When A opens B, B starts (2) before A
        // stops (1), so neither foreground nor background fires.
        if (started++ == 0) {
            for (IOnAppStatusChangedListener l : listeners) {
                l.onForeground(activity.getIntent());
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The started > 0 guard keeps the count from going negative when a stop arrives for an
        // activity started before this object was registered.
        if (started > 0 && --started == 0) {
            for (IOnAppStatusChangedListener l : listeners) {
                l.onBackground(activity.getIntent());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        live.remove(activity.getClass().getName());
        for (IOnAppStatusChangedListener l : listeners) {
            l.onActivityDestroyed(activity);
        }
    }
}
