/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this redraws a view on each frame of its animator.
 */
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class e_2 implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<? extends View> view;

    public e_2(WeakReference<? extends View> view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View v = view.get();
        if (v != null) {
            v.invalidate();
        }
    }
}
