/*
 * The content holder of the app's tab fragments.
 */
package com.tormelin.frame.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragmentHolder extends ContentHolder {
    public BaseFragmentHolder(FragmentActivity activity, View contentView) {
        super(activity, contentView);
    }
}
