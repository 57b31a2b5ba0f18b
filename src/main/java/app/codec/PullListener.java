package app.codec;

/**
 * Subtype of SuccessCallback that adds no members of its own.
 */
public interface PullListener extends SuccessCallback {
}
