package evaluator;

/**
 * Computes an animated value between a start and an end value at a fraction of the animation
 * (TypeEvaluator's job for the app's own animators).
 */
public interface ValueEvaluator {
    Object interpolate(float fraction, Float startValue, Float endValue);

    /** The keyframe animators ask for the same value by this name. */
    default Object evaluate(float fraction, Float startValue, Float endValue) {
        return interpolate(fraction, startValue, endValue);
    }
}
