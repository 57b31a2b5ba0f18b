package asynctask;

/**
 * Work that a screen runs off the main thread: onStart before it, fetchPopUpData in the
 * background, onResult with its answer on the main thread.
 */
public interface AsyncTaskCallback {
    void onStart();

    Object fetchPopUpData();

    void onResult(Object result);
}
