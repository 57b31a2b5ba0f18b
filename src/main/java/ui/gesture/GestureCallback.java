/*
 * Listener for touch gesture events (TouchGestureHandler): taps, long presses and horizontal
 * scrolls with their start and current x.
 */
package ui.gesture;

public interface GestureCallback {

    void onSingleTap();

    void onLongPressStart();

    void onScrolling(float startX, float x);

    void onDoubleTap();

    void onScrollEnd();

    void onLongPressEnd();

}
