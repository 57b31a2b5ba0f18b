/*
 * One animated float of an animator: its property (by name, as a ValueProperty, or a FloatSetter),
 * its keyframes and the value of the current frame.
 */
package animator;

import java.lang.reflect.Method;

import app.animation.FloatSetter;
import app.animation.KeyframeValues;
import property.ValueProperty;

public class ValuesHolder {
    public String propertyName;
    public ValueProperty property;
    public FloatSetter floatSetter;
    /** The target's set<Name>(float), found as the animation starts. */
    public Method setter;
    public final Object[] setterArgs = new Object[1];
    public KeyframeValues keyframes;
    public float animatedValue;

    public ValuesHolder(String propertyName, float[] values) {
        this.propertyName = propertyName;
        setFloatValues(values);
    }

    public ValuesHolder(ValueProperty property, float[] values) {
        this.property = property;
        this.propertyName = property.name;
        setFloatValues(values);
    }

    public void setFloatValues(float[] values) {
        keyframes = new KeyframeValues(values);
    }
}
