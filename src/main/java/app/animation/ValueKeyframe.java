/*
 * One keyframe of a float animation: the value that it has at a fraction of the run.
 */
package app.animation;

public final class ValueKeyframe {
    public final float fraction;
    public final float value;

    public ValueKeyframe(float fraction, float value) {
        this.fraction = fraction;
        this.value = value;
    }
}
