package background;

/** Work run off the main thread: runInBackground makes the value that onResult then receives. */
public interface BackgroundTask {
    Object runInBackground();

    void onResult(Object result);
}
