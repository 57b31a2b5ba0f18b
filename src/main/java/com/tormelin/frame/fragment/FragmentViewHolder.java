/*
 * The name that some fragment contents give BaseFragmentHolder, with two steps of the index tab's
 * content: a reload when it shows nothing, and letting go of its listeners when it is destroyed.
 */
package com.tormelin.frame.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class FragmentViewHolder extends BaseFragmentHolder {
    public FragmentViewHolder(FragmentActivity activity, View contentView) {
        super(activity, contentView);
    }

    /** Reloads the content when it holds nothing yet. */
    public void refreshIfEmpty() {
    }

    /** Lets go of the listeners that the content registered. */
    public void releaseListeners() {
    }

    @Override
    public void onDestroy() {
        releaseListeners();
    }
}
