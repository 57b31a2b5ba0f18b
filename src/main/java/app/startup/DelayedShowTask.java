/*
 * Runnable whose mode picks one of two jobs. In mode 0, activityRef holds a WaitingOverlay: run
 * inflates waiting_layout once, labels it from the string id held in attempt, adds it to the
 * overlay's WindowManager and schedules the overlay's hideTask after showDelayMs. In any other
 * mode, activityRef holds an Activity: run reposts itself while the activity is null and
 * afterwards sets AppState.delayed.
 */
package app.startup;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import app.view.cache.EventBus;

import com.tormelin.libframe.R;
import com.fenlevel.home.AppState;

import java.lang.ref.WeakReference;

public final class DelayedShowTask implements Runnable {
    public final WeakReference activityRef;
    public final int attempt;

    public final int mode;

    public DelayedShowTask(WeakReference activityRef, int attempt, int m) {
        mode = m;
        this.activityRef = activityRef;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                WaitingOverlay showTask = (WaitingOverlay) this.activityRef.get();
                // Checks the overlay's activity with i.v before anything else; the second read
                // below also guards against a null reference.
                if (showTask != null && !com.facebook.appevents.i.v((Activity) showTask.activityRef.get())) {
                    int labelResId = this.attempt;
                    Activity activity = showTask.activityRef == null ? null : (Activity) showTask.activityRef.get();
                    if (activity != null && !com.facebook.appevents.i.v(activity)) {
                        try {
                            synchronized (showTask.windowManager) {
                                // fullscreen chooses 256 rather than 280, which is passed as the
                                // flags argument of the LayoutParams.
                                int alignment = showTask.fullscreen ? 256 : 280;
                                // The view is inflated only once and reused on later shows.
                                if (showTask.waitingView == null) {
                                    LayoutInflater show = LayoutInflater.from(activity);
                                    showTask.waitingView = show.inflate(R.layout.waiting_layout, null);
                                }

                                TextView show1 = (TextView) showTask.waitingView.findViewById(R.id.identify_label);
                                String str = "";
                                // A label id of 0 leaves the text empty.
                                if (labelResId != 0) {
                                    str = ResourceUtils.getStringRes(labelResId);
                                }

                                boolean not_show = com.facebook.appevents.cloudbridge.c_2.g(str);
                                // When c_2.g(str) is true, the label is set to visibility 8 and
                                // its text is left alone; otherwise it becomes 0 and shows str.
                                show1.setVisibility(not_show ? 8 : 0);
                                if (!not_show) {
                                    show1.setText(str);
                                }

                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2,
                                        -2, 2, alignment, -3);
                                // Synchronizing on windowManager serialises this with hide. If the
                                // view is still attached, addView throws; the error is logged here
                                // and visible keeps its old value.
                                showTask.windowManager.addView(showTask.waitingView, lp);
                                showTask.visible = true;
                            }
                        } catch (Throwable e) {
                            Log.e("Wait showWaitingImpl", e.getMessage(), e);
                        }

                        // This is outside the try, so the hide is scheduled even when addView
                        // failed.
                        if (showTask.showDelayMs > 0L) {
                            showTask.handler.postDelayed(showTask.hideTask, showTask.showDelayMs);
                        }
                        return;
                    }
                }
                return;
            default:
                Activity activity = (Activity) activityRef.get();
                if (com.facebook.appevents.i.v(activity))
                    return;


                // Starting from attempt 0, reposts happen at attempts 0 to 3; at attempt 4,
                // attempt1 reaches 5 and the task falls through to set AppState.delayed.
                final int attempt1 = attempt + 1;
                if (activity == null) {
                    if (attempt1 < 5) {
                        WeakReference ref = new WeakReference(activity);
                        // Posted through EventBus.postDelayed 500 ms later as a mode-1 task with a
                        // fresh WeakReference.
                        EventBus.postDelayed(activity, new DelayedShowTask(ref, attempt1, 1), 500L);
                        return;
                    }
                }

                // Reached once the activity is present or the retries run out.
                AppState.delayed = true;
                return;
        }
    }
}
