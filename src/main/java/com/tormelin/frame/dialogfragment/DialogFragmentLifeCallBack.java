/*
 * Hears the life of every BaseDialogFragment, once registered in DialogFragmentRegistry.callbacks:
 * a shown dialog pauses what lies under it.
 */
package com.tormelin.frame.dialogfragment;

public interface DialogFragmentLifeCallBack {
    void onFragmentAttached(BaseDialogFragment fragment);

    void onFragmentResume();

    void onFragmentPause();

    void onFragmentDetached(BaseDialogFragment fragment);
}
