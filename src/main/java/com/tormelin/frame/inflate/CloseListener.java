/*
 * Told when a dialog holder closes.
 */
package com.tormelin.frame.inflate;

public interface CloseListener {
    void onClose();
}
