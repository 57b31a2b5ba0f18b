package async;

/** Work run off the main thread: doInBackground makes the value that onResult then receives. */
public interface AsyncTaskCallback {
    Object doInBackground();

    void onResult(Object result);
}
