/*
 * Sends global layout callbacks on to a RunnableTask that must run on the main thread.
 * onGlobalLayout calls dispatchLayout, which builds the task and either runs it inline or posts it
 * through mainHandler. Both entry points first ask ErrorLogger.isCrashed about this instance and
 * do nothing once it reports true. Any Throwable goes to ErrorLogger.recordCrash instead of
 * reaching the view tree.
 */
package app.layout2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.fensatix.ErrorLogger;
import com.fenlevel.video.adapter.RunnableTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap registry = new HashMap();
    /**
     * Held through a WeakReference, so the watcher alone does not keep the activity reachable.
     */
    public final WeakReference activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean attached;

    public LayoutWatcher(Activity activity) {
        this.activityRef = new WeakReference(activity);
        // Bound to the main looper at construction, so posted tasks run on the UI thread whichever
        // thread built the watcher.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.attached = new AtomicBoolean(false);
    }

    public final void dispatchLayout() {
        boolean virtual = ErrorLogger.isCrashed(this);
        if (virtual) {
            return;
        } else {
            try {
                // A new task is built on every call, so each layout pass seen off the main thread
                // posts its own run.
                RunnableTask task = new RunnableTask(this, 26);
                // Run right away on the main thread, otherwise post to it
                virtual = Thread.currentThread() == Looper.getMainLooper().getThread();
                if (virtual) {
                    task.run();
                } else {
                    Handler handler = this.mainHandler;
                    handler.post(task);
                }

            } catch (Throwable e) {
                ErrorLogger.recordCrash(this, e);
            }
        }
    }

    @Override
    public final void onGlobalLayout() {
        boolean virtual = ErrorLogger.isCrashed(this);
        if (virtual) {
            return;
        } else {
            try {
                this.dispatchLayout();
            } catch (Throwable e) {
                ErrorLogger.recordCrash(this, e);
            }
        }
    }
}
