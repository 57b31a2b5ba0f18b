/*
 * One layout to inflate off the main thread: the layout, its parent, the inflater, the view once
 * inflated and who hears of it (onInflateFinished on the worker, onInflated back on the
 * activity's thread). Requests are pooled, so onRelease clears them.
 */
package com.tormelin.frame.inflate;

import android.view.View;
import android.view.ViewGroup;

public final class InflateRequest {
    public AsyncInflater.Inflater inflater;
    public ViewGroup parent;
    public int resId;
    public View view;
    public Callback callback;

    public void onRelease() {
        inflater = null;
        parent = null;
        resId = 0;
        view = null;
        callback = null;
    }

    public interface Callback {
        /** On the worker, right after the view is inflated. */
        default void onInflateFinished(View view) {
        }

        /** On the activity's thread, with the view (inflated there if the worker failed). */
        void onInflated(View view, int resId);
    }
}
