package billing;

/**
 * Told that a billing step (connection, query) has completed: the CompletionListener that the
 * order fix takes, under the name its hub callbacks implement.
 */
public interface OnCompletionListener extends CompletionListener {
}
