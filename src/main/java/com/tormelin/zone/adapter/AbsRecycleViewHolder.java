/*
 * A row of an AbsRecycleViewAdapter: the adapter hands it its item and position on every bind
 * (bindData and bindItem, the two names that rows give that step).
 */
package com.tormelin.zone.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsRecycleViewHolder<D> extends RecyclerView.ViewHolder {

    public D data;

    public AbsRecycleViewHolder(View itemView) {
        super(itemView);
    }

    /** Called by the adapter: keeps the item and binds it. */
    public void bind(int position, D data) {
        this.data = data;
        bindData(position, data);
        bindItem(position, data);
    }

    public void bindData(int position, D data) {
    }

    public void bindItem(int position, D data) {
    }

    /** The row is recycled: stop what runs on it. */
    public void onRecycled() {
    }
}
