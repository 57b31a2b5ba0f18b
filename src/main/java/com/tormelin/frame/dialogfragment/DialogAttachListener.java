/*
 * Gives a shown dialog its content (presenter or view holder) when the dialog makes its view.
 */
package com.tormelin.frame.dialogfragment;

import androidx.fragment.app.FragmentActivity;

public interface DialogAttachListener {
    void attachPresenter(FragmentActivity activity, BaseDialogFragment dialog);
}
