/*
 * Told when the push messaging SDK has been initialised.
 */
package app.messaging;

public interface MessageInitCallback {
}
