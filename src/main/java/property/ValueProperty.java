package property;

/**
 * A named float property of some target that an animator sets on each frame.
 */
public abstract class ValueProperty {
    public final String name;

    protected ValueProperty(String name) {
        this.name = name;
    }

    public abstract void setValue(Object target, float value);
}
