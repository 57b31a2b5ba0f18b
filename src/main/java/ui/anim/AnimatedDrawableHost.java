/*
 * Holds the animations of a drawable and moves them all to its progress; it is drawn while its
 * visibility animation stands at 1.
 */
package ui.anim;

import android.graphics.drawable.Drawable;

import animation.FloatAnimation;
import animation.KeyframeAnimation;

import java.util.ArrayList;

public class AnimatedDrawableHost {
    public final Drawable drawable;
    public final ArrayList<KeyframeAnimation> animations = new ArrayList<>();
    public FloatAnimation visibilityAnimation;
    public boolean visible = true;

    public AnimatedDrawableHost(Drawable drawable) {
        this.drawable = drawable;
    }

    public void addAnimation(KeyframeAnimation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }
}
