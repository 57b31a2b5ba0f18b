package com.fenlevel;

import androidx.lifecycle.Observer;

/**
 * Turns loadingState changes into the activity's waiting indicator: true shows it, false hides it.
 */
public final class LoadingStateObserver implements Observer {

    public final BaseViewModelActivity activity;

    public LoadingStateObserver(BaseViewModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        com.tormelin.frame.activity.BaseActivity baseActivity = this.activity;
        // The value must be a non-null Boolean; a null would throw NullPointerException when
        // unboxed.
        if (((Boolean) obj).booleanValue()) {
            baseActivity.showWaiting(0);
        } else {
            baseActivity.hideWaiting();
        }
    }
}
