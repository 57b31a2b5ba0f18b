/*
 * Turns a rightward horizontal fling into closing the host's BaseActivity. Only onFling acts; the
 * other callbacks return false. onFling checks for a swipe only when pendingFling is true on entry
 * and clears it on every call, so each arming allows at most one check. finishPending records
 * whether a close was started, and it stays false for BaseDownUpActivity.
 */
package app.startup;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import app.callback2.DelayedAction;
import app.dispatch4.TaggedHandler;

import com.tormelin.frame.activity.BaseActivity;
import com.tormelin.frame.activity.BaseDownUpActivity;

public final class SwipeBackListener implements GestureDetector.OnGestureListener {
    public static boolean swipeEnabled;

    public GestureDetector detector;
    public TaggedHandler host;
    /**
     * Minimum rightward travel in pixels from the first event to the last.
     */
    public int minDistance;

    public float scrollDistance;
    public boolean pendingFling;
    public boolean finishPending;

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Requires rightward travel above minDistance, speed over 150 px/s, and vertical drift
        // under half the horizontal travel. Example: with minDistance 100, a fling from (50,200)
        // to (200,240) at 300 px/s passes, since 150 > 100 and 40 < 75.
        if (pendingFling
                && e2.getX() - e1.getX() > this.minDistance
                && Math.abs(velocityX) > 150
                && Math.abs(e1.getY() - e2.getY()) < Math.abs(e1.getX() - e2.getX()) * 0.5) {
            if (null != host) {
                // host.target must be a BaseActivity, otherwise this cast throws.
                BaseActivity activity = (BaseActivity) host.target;
                boolean finishing;
                if (!(activity instanceof BaseDownUpActivity)) {
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams attributes;
                    int softInputMode;
                    // With no window or attributes, the mode counts as 0 and the branch that
                    // finishes at once is taken.
                    if (window != null && (attributes = window.getAttributes()) != null) {
                        softInputMode = attributes.softInputMode;
                    } else {
                        softInputMode = 0;
                    }
                    finishing = true;
                    // adjustResize 时先收起键盘，再延迟处理
                    if ((softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                            == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                        ResourceUtils.hideKeyboard(activity);
                        DelayedAction action = new DelayedAction(activity, 1);
                        // Nothing is posted when the window or decor view is missing, yet
                        // finishPending is still set to true.
                        if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                            activity.getWindow().getDecorView().postDelayed(action, 150);
                        }
                    } else {
                        ResourceUtils.hideKeyboard(activity);
                        activity.finish();
                    }
                } else {
                    finishing = false;
                }
                this.finishPending = finishing;
            }
        }

        // Cleared on every fling, whether or not it qualified.
        pendingFling = false;

        // Always false, so the fling is never reported as consumed.
        return false;
    }
}
