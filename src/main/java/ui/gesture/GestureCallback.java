/*
 * Listener for touch gesture events, including scroll offsets and dismissal; a listener overrides
 * the events it handles.
 */
package ui.gesture;

public interface GestureCallback {

    default void onSingleTap() {
    }

    default void onTouchStart() {
    }

    default void onLongPress() {
    }

    default void onScroll(float x, float y) {
    }

    default void onDoubleTap() {
    }

    default void onScrollEnd() {
    }

    default void onDismiss() {
    }

}
