/*
 * Sets an animated float on its target directly, without a property or reflection.
 */
package app.animation;

public interface FloatSetter {
    void setValue(Object target, float value);
}
