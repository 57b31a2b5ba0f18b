/*
 * Hears about a lazily inflated view: inflated once it stands in its container, attach once it is
 * handed on as content, onClose when the view's holder is closed. Each step is optional.
 */
package com.tormelin.frame.inflate;

import android.view.View;
import android.view.ViewGroup;

public interface InflateCallback {
    default void inflated(View view, ViewGroup container) {
    }

    default void attach(View view) {
    }

    default void onClose() {
    }
}
