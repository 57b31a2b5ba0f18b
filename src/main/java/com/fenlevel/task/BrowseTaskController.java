/*
 * Hears how a browse task ended: onUnlockStateChanged when the user came back from the task's
 * page (unlocked tells whether it earned its reward), showDialogFor when the page could not be
 * opened. Java, so implementers may take the activity as nullable or not.
 */
package com.fenlevel.task;

import androidx.fragment.app.FragmentActivity;

public interface BrowseTaskController {
    void onUnlockStateChanged(FragmentActivity activity, boolean unlocked);

    void showDialogFor(FragmentActivity activity);
}
