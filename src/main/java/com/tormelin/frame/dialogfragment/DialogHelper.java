/*
 * The name that some callers give DialogFragmentHelper's show with an attach listener.
 */
package com.tormelin.frame.dialogfragment;

import android.app.Activity;

public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Activity activity, BaseDialogFragment dialog, DialogAttachListener attachListener, String tag) {
        DialogFragmentHelper.show(activity, dialog, attachListener, tag);
    }
}
