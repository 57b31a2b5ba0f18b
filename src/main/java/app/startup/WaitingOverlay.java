/*
 * State for a waiting view added straight to a WindowManager. DelayedShowTask fills waitingView
 * and sets visible; hide cancels pending show and hide callbacks, then removes up to three views.
 * windowManager and handler must be set before hide runs. Adding and removing views is serialised
 * by synchronizing on windowManager.
 */
package app.startup;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.webview.HideWaitingTask;

import java.lang.ref.WeakReference;

public final class WaitingOverlay {
    public final static int TIMEOUT_MS = 15000;

    public WeakReference activityRef;
    public WindowManager windowManager;
    public WaitingHandler handler;
    public HideWaitingTask hideTask;
    public DelayedShowTask showTask;
    public long showDelayMs;
    public boolean visible;
    public boolean fullscreen;
    public View waitingView;
    public View secondView;
    public View thirdView;

    public WaitingOverlay() {
    }

    public final void hide() {
        try {
            // Cancelling a queued show first keeps it from adding the view again after this
            // removal.
            if (this.showTask != null) {
                this.handler.removeCallbacks(this.showTask);
                this.showTask = null;
            }

            this.handler.removeCallbacks(this.hideTask);
            synchronized (this.windowManager) {
                if (this.waitingView != null) {
                    try {
                        // If removal throws, hide logs and returns at once, so the later views
                        // stay attached and visible stays true.
                        this.windowManager.removeView(this.waitingView);
                    } catch (Exception e) {
                        Log.e("Wait hideWaiting1", e.getMessage(), e);
                        return;
                    }

                    this.waitingView = null;
                }

                if (this.secondView != null) {
                    try {
                        this.windowManager.removeView(this.secondView);
                    } catch (Exception e) {
                        Log.e("Wait hideWaiting2", e.getMessage(), e);
                        return;
                    }

                    this.secondView = null;
                }

                // Unlike the views above, a failure here does not return, so visible is still
                // cleared.
                if (this.thirdView != null) {
                    try {
                        this.windowManager.removeView(this.thirdView);
                        this.thirdView = null;
                    } catch (Exception e) {
                        Log.e("Wait hideWaiting2", e.getMessage(), e);
                    }
                }

                this.visible = false;
            }
        } catch (Throwable e) {
            Log.e("Wait hideWaiting3", e.getMessage(), e);
        }

    }
}
