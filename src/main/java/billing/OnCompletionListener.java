package billing;

/** Told that a billing step (connection, query) has completed: a CompletionListener. */
public interface OnCompletionListener extends CompletionListener {
}
