package dialog;

/** Waits for the outcome of a permission request that a page made. */
public interface ListCallback {
}
