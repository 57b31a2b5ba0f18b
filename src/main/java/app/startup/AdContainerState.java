/*
 * The value that ResourceUtils keeps as EMPTY_OPTIONS, made with 0. Nothing in the app reads it, so
 * it holds only that number.
 */
package app.startup;

public final class AdContainerState {
    public final int value;

    public AdContainerState(int value) {
        this.value = value;
    }
}
