/*
 * An animated float of a shape model, from its start to its end value; each content that draws it
 * makes its own animation of it.
 */
package model;

import animation.FloatAnimation;
import animation.KeyframeAnimation;

public class AnimatableValue {
    public final float startValue;
    public final float endValue;

    public AnimatableValue(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public KeyframeAnimation createAnimation() {
        return new FloatAnimation(startValue, endValue);
    }
}
