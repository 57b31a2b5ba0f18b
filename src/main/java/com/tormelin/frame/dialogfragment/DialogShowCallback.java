/*
 * A DialogAttachListener whose step is named showAd.
 */
package com.tormelin.frame.dialogfragment;

import androidx.fragment.app.FragmentActivity;

public interface DialogShowCallback extends DialogAttachListener {
    /**
     * Implementers supply only this step: attachPresenter below passes its activity and dialog
     * straight through, so both names run the same code.
     */
    void showAd(FragmentActivity activity, BaseDialogFragment dialog);

    @Override
    default void attachPresenter(FragmentActivity activity, BaseDialogFragment dialog) {
        showAd(activity, dialog);
    }
}
