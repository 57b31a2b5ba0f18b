/*
 * A float that runs from its start value to its end value as the progress goes from 0 to 1.
 */
package animation;

public class FloatAnimation extends KeyframeAnimation {
    public final float startValue;
    public final float endValue;

    public FloatAnimation(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public float getFloatValue() {
        return startValue + (endValue - startValue) * progress;
    }
}
