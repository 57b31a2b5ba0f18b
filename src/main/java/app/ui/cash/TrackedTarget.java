/*
 * Pairs any target object with an int kind, both fixed at construction.
 */
package app.ui.cash;

public final class TrackedTarget {
    public final int kind;
    public final Object target;

    public TrackedTarget(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
