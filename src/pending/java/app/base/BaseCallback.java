/*
 * The base of the pay callbacks.
 */
package app.base;

public abstract class BaseCallback {
}
