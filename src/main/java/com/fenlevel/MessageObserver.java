package com.fenlevel;

import androidx.lifecycle.Observer;

import com.tormelin.common.CommonUtils;

/**
 * Shows each resultState value as a toast; the value must be a String.
 */
public final class MessageObserver implements Observer {

    @Override
    public final void onChanged(Object obj) {
        CommonUtils.showToast((String) obj, 1);
    }
}
