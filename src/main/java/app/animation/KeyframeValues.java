/*
 * The keyframes of one animated float, spread evenly over the run. A single value is the end
 * value, reached from 0. The first and last values are cached by the animator on first use.
 */
package app.animation;

import evaluator.ValueEvaluator;

import java.util.ArrayList;

public final class KeyframeValues {
    public final ArrayList frames = new ArrayList();
    public final int count;
    public boolean firstTime = true;
    public float firstValue;
    public float lastValue;
    public float deltaValue;
    public ValueEvaluator evaluator;

    public KeyframeValues(float[] values) {
        if (values.length == 1) {
            frames.add(new ValueKeyframe(0f, 0f));
            frames.add(new ValueKeyframe(1f, values[0]));
        } else {
            for (int i = 0; i < values.length; i++) {
                frames.add(new ValueKeyframe((float) i / (values.length - 1), values[i]));
            }
        }
        count = frames.size();
    }
}
