/*
 * The content of a fragment: its activity and view, told about the fragment's life (start, show,
 * resume, pause and resume after a pause, stop, destroy) by BaseFragment.
 */
package com.tormelin.frame.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class ContentHolder {

    public final FragmentActivity activity;

    public final View contentView;

    /** Set while the fragment is paused. */
    public boolean paused;

    public ContentHolder(FragmentActivity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public void onStart() {
    }

    /** The fragment shows again after being hidden. */
    public void onShow() {
    }

    /** By default a resume runs the holder's two refresh steps. */
    public void onResume() {
        refreshOnResume();
        onResumeRefresh();
    }

    /** Reloads on resume what is missing or stale (an ad, a list marked for refresh). */
    public void refreshOnResume() {
    }

    public void onResumeRefresh() {
    }

    public void onPause() {
    }

    /** The first resume after a pause. */
    public void resumeAfterPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Lets go of players, listeners and jobs. */
    public void release() {
    }
}
