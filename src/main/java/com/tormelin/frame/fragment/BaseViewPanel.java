/*
 * The name that some fragment contents give BaseFragmentHolder; it adds nothing.
 */
package com.tormelin.frame.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseViewPanel extends BaseFragmentHolder {
    public BaseViewPanel(FragmentActivity activity, View contentView) {
        super(activity, contentView);
    }
}
