/*
 * Drives a Lottie animation from the refresh layout's state. onStateChanged plays it on any state
 * other than None and cancels it on None; an isAnimating check keeps repeated non-None states from
 * restarting it. The constructor inflates a layout resource that must contain anim_view.
 * setNoMoreData only records its flag in enabled and always reports true.
 */
package com.fenlevel.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlevel.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import y4.b;

public class ChangduFooter extends SimpleComponent implements b {
    public final LottieAnimationView animationView;
    public boolean enabled=false;
    public ChangduFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View inflate = inflate(context, 2131493198, this);
        animationView = inflate.findViewById(R.id.anim_view);
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // Returns true for both values; the flag is stored, and onStateChanged does not read it.
        if (enabled != noMoreData) {
            enabled = noMoreData;
        }
        return true;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only None stops the animation; every other state starts it.
        boolean changduState = newState== RefreshState.None;
        if (changduState) {
            animationView.cancelAnimation();
        } else {
            // Guard so that repeated non-None states do not call playAnimation() again while it is animating.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
        }
    }
}
