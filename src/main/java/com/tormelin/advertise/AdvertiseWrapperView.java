/*
 * Abstract FrameLayout base for ad views that must also meet the DisposableView contract; it only
 * forwards the context constructor.
 */
package com.tormelin.advertise;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import advertise.DisposableView;

public abstract class AdvertiseWrapperView extends FrameLayout implements DisposableView {

    public AdvertiseWrapperView(@NonNull Context context) {
        super(context);
    }

}
