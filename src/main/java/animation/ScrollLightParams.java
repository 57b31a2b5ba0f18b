/*
 * Per-bind settings read by ScrollLightHolder: sweep duration in milliseconds and repeat count.
 */
package animation;

public final class ScrollLightParams {
    public int duration;
    public int index;
}
