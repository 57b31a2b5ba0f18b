/*
 * Shows dialogs on a FragmentActivity's fragment manager under a tag: a dialog, or the one that a
 * factory makes for the activity; with an attach listener, the listener gives the dialog its
 * content when the dialog makes its view. Nothing is shown on an activity that is finishing,
 * destroyed or past saving its state.
 */
package com.tormelin.frame.dialogfragment;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class DialogFragmentHelper {
    private DialogFragmentHelper() {
    }

    public static void show(Activity activity, DialogFragment dialog, String tag) {
        if (!(activity instanceof FragmentActivity) || dialog == null
                || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        dialog.show(manager, tag);
    }

    public static void show(Activity activity, DialogCallback factory, String tag) {
        if (!(activity instanceof FragmentActivity) || factory == null) {
            return;
        }
        show(activity, factory.createDialog((FragmentActivity) activity), tag);
    }

    public static void show(Activity activity, BaseDialogFragment dialog, DialogAttachListener attachListener, String tag) {
        if (dialog == null) {
            return;
        }
        dialog.attachListener = attachListener;
        show(activity, (DialogFragment) dialog, tag);
    }

    public static void showDialog(Activity activity, DialogFragment dialog, String tag) {
        show(activity, dialog, tag);
    }

    public static void showDialog(Activity activity, DialogCallback factory, String tag) {
        show(activity, factory, tag);
    }

    public static void showDialog(Activity activity, BaseDialogFragment dialog, DialogAttachListener attachListener, String tag) {
        show(activity, dialog, attachListener, tag);
    }
}
