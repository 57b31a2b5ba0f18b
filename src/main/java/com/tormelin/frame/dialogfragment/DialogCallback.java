/*
 * Makes the dialog that DialogFragmentHelper shows.
 */
package com.tormelin.frame.dialogfragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public interface DialogCallback {
    DialogFragment createDialog(FragmentActivity activity);
}
