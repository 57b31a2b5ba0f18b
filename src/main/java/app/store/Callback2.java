/*
 * Declares a pair of callbacks, one for being shown and one for being hidden.
 */
package app.store;

public interface Callback2 {
    void onShow();

    void onHide();
}
