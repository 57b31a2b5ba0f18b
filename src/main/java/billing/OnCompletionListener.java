package billing;

/** Told that a billing step (connection, query) has completed. */
public interface OnCompletionListener {
    void onComplete();
}
