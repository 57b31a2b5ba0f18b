/*
 * Shows string categories as chips, each a MultiTypeHolder inside an AsyncRecycleViewHolder2,
 * whose selected position the wallet callback and click listener read and set to switch lists.
 */
package com.fenlevel.account;

import android.content.Context;
import android.view.ViewGroup;

import app.startup.ResourceUtils;

import com.tormelin.zone.adapter.AbsRecycleViewAdapter;
import com.tormelin.zone.adapter.AbsRecycleViewHolder;
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2;

public class StringCategoryAdapter extends AbsRecycleViewAdapter<String, AsyncRecycleViewHolder2<String, MultiTypeHolder>> {
    @Override
    public final AbsRecycleViewHolder onCreateViewHolder(int i, ViewGroup viewGroup) {
        int marginPx = (int)ResourceUtils.getDimensionPx(2131166034);
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this);
        Context context = this.context;
        AsyncRecycleViewHolder2 ret = new AsyncRecycleViewHolder2(
                context, 2131493049, -2, marginPx, false, multiTypeHolder);
        // setLayoutSize is called with -2, -2 and 0 after the constructor, which was already given
        // -2 and a margin in pixels; the same values apply to every view type.
        ret.setLayoutSize(-2, -2, 0);
        return ret;
    }

    public StringCategoryAdapter(Context context) {
        super(context);
    }
}
