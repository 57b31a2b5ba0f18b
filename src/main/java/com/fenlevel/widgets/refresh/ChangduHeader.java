/*
 * Plays a Lottie animation as a refresh header. The constructor inflates a layout resource and
 * finds anim_view. onStateChanged starts the animation on any state other than None, unless it is
 * already running, and cancels it once the layout returns to None. The superclass handler runs
 * first on every change.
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

import y4.c_2;

public class ChangduHeader extends SimpleComponent implements c_2 {
    public final LottieAnimationView animationView;
    public ChangduHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View inflate = inflate(context, 2131493198, this);
        animationView = inflate.findViewById(R.id.anim_view);
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only None stops the animation; any other state starts it.
        boolean changeduRelease = newState == RefreshState.None;
        if (changeduRelease) {
            animationView.cancelAnimation();
        } else {
            // Repeated non-None states skip playAnimation() while it is animating.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
        }
    }

}
