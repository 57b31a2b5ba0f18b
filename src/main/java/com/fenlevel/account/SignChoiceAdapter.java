/*
 * Lists LoginSession entries in rows whose SignChoiceHolder content is wrapped in an
 * AsyncRecycleViewHolder2, one wrapper per created row.
 */
package com.fenlevel.account;

import android.content.Context;
import android.view.ViewGroup;

import app.startup.ResourceUtils;
import welfare.SignChoiceHolder;

import com.tormelin.frame.inflate.AsyncInflateHolder;
import com.tormelin.zone.adapter.AbsRecycleViewAdapter;
import com.tormelin.zone.adapter.AbsRecycleViewHolder;
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2;

public class SignChoiceAdapter extends AbsRecycleViewAdapter<LoginSession, AsyncRecycleViewHolder2<LoginSession, SignChoiceHolder>> {
    @Override
    public final AbsRecycleViewHolder onCreateViewHolder(int i, ViewGroup viewGroup) {
        // Each row gets its own SignChoiceHolder linked back to this adapter; every view type
        // receives the same layout resource, the -1 argument and a margin read in pixels.
        AsyncInflateHolder signChoiceHolder = new SignChoiceHolder(null, 2);
        signChoiceHolder.adapter = this;
        int marginPx = (int)ResourceUtils.getDimensionPx(2131166534);
        Context context = this.context;
        AsyncRecycleViewHolder2 ret = new AsyncRecycleViewHolder2(
                context, 2131493047, -1, marginPx, false, signChoiceHolder);
        return ret;
    }

    public SignChoiceAdapter(Context context) {
        super(context);
    }
}
