/*
 * Shows dialogs on a FragmentActivity's fragment manager under a tag: a dialog, or the one that a
 * factory makes for the activity; with an attach listener, the listener gives the dialog its
 * content when the dialog makes its view. Nothing is shown on an activity that is finishing or
 * destroyed; on one past saving its state (covered by another screen) it shows once the activity
 * is back.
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
            // An answer that came while another screen covered the activity (a rewarded ad): the
            // dialog shows once the activity is back.
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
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
