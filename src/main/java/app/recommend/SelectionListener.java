/*
 * Callback that reports a change in a boolean selection state.
 */
package app.recommend;

public interface SelectionListener {
    void onSelectionChanged(boolean selected);
}
