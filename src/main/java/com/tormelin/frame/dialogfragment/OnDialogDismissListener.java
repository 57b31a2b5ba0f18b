/*
 * Told when a dialog is dismissed.
 */
package com.tormelin.frame.dialogfragment;

public interface OnDialogDismissListener {
    void onDismiss();
}
