/*
 * How a dialog closes: by back (cancelable) and by a touch outside it.
 */
package com.tormelin.frame.dialogfragment;

public interface DialogConfig {
    boolean isCancelable();

    boolean isDismissOnTouchOutside();
}
