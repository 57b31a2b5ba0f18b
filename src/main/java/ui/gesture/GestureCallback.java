/*
 * Listener for touch gesture events, including scroll offsets and dismissal.
 */
package ui.gesture;

public interface GestureCallback {

    void onTouchStart();

    void onLongPress();

    void onScroll(float x, float y);

    void onDoubleTap();

    void onScrollEnd();

    void onDismiss();

}
