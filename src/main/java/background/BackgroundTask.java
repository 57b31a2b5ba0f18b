package background;

import android.os.Bundle;

/**
 * Work run off the main thread: runInBackground makes the value that onResult then receives. The
 * runner may also tell it that it waits to run (onIdle), pass it a notice (onNotify) or hand it
 * saved state back (onRestore); a task ignores those unless it needs them.
 */
public interface BackgroundTask {
    Object runInBackground();

    void onResult(Object result);

    default void onIdle() {
    }

    default void onNotify(int type, Bundle args) {
    }

    default void onRestore(Bundle result) {
    }
}
