package app.codec;

/**
 * Subtype of PullCallback that adds no members of its own.
 */
public interface PullListener extends PullCallback {
}
