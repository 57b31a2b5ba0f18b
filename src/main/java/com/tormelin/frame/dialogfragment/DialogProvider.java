/*
 * A dialog factory whose making step is named create.
 */
package com.tormelin.frame.dialogfragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public interface DialogProvider extends DialogCallback {
    DialogFragment create(FragmentActivity activity);

    @Override
    default DialogFragment createDialog(FragmentActivity activity) {
        return create(activity);
    }
}
