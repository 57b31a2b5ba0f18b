/*
 * A DialogAttachListener whose step is named bind.
 */
package com.tormelin.frame.dialogfragment;

import androidx.fragment.app.FragmentActivity;

public interface ViewHolderBinder extends DialogAttachListener {
    /**
     * Implementers write only bind: attachPresenter below forwards its activity and dialog
     * unchanged, so both names reach the same code.
     */
    void bind(FragmentActivity activity, BaseDialogFragment fragment);

    @Override
    default void attachPresenter(FragmentActivity activity, BaseDialogFragment dialog) {
        bind(activity, dialog);
    }
}
