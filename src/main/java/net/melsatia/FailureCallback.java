/*
 * Receives the Throwable from a call that failed.
 */
package net.melsatia;

public interface FailureCallback {

    void onFailure(Throwable t);
}
