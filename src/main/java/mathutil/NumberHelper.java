package mathutil;

/**
 * Arithmetic that the animation code shares.
 */
public final class NumberHelper {
    private NumberHelper() {
    }

    /**
     * The point that lies the fraction of the way from start to end: (end - start) * fraction +
     * base, where base is start for an interpolation.
     */
    public static float blend(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
