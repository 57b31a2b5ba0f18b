/*
 * Told when a BaseDialogFragment is shown and hidden, once registered in
 * DialogFragmentRegistry.listeners.
 */
package com.tormelin.frame.dialogfragment;

public interface DialogFragmentListener {
    void onDialogShown(BaseDialogFragment fragment);

    void onDialogHidden(BaseDialogFragment fragment);
}
