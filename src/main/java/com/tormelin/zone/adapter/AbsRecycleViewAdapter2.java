/*
 * An AbsRecycleViewAdapter whose rows are AsyncRecycleViewHolder2s: for each view type the
 * subclass tells the layout, size, full span and content holder (createHolderConfig, or
 * getItemInfo), and may then set the row up (configHolder, initHolder, setupHolder,
 * setupHolderForType, the names subclasses give that step). Each content holder knows this
 * adapter. A listener that is an ActionCallback hears of each row: bound (bindItem) and clicked
 * (onAction).
 */
package com.tormelin.zone.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tormelin.frame.inflate.BaseItemViewStubHolder;

import action.ActionCallback;

import adapter.AdapterItemInfo;

public abstract class AbsRecycleViewAdapter2<D, H extends BaseItemViewStubHolder>
        extends AbsRecycleViewAdapter<D, AsyncRecycleViewHolder2<D, H>> {

    /** Handed in by the screen for its rows' actions, at construction or later (setItemCallback). */
    public Object listener;

    public AbsRecycleViewAdapter2(Context context, Object listener) {
        super(context);
        this.listener = listener;
    }

    public void setItemCallback(Object callback) {
        listener = callback;
    }

    protected AdapterItemInfo createHolderConfig(int viewType) {
        return getItemInfo(viewType);
    }

    protected AdapterItemInfo getItemInfo(int viewType) {
        throw new IllegalStateException("No row for view type " + viewType);
    }

    protected void configHolder(AsyncRecycleViewHolder2<?, ?> holder) {
    }

    protected void initHolder(AsyncRecycleViewHolder2<?, ?> holder) {
    }

    protected void setupHolder(AsyncRecycleViewHolder2<?, ?> holder) {
    }

    protected void setupHolderForType(AsyncRecycleViewHolder2<?, ?> holder, int viewType) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected AbsRecycleViewHolder createHolder(int viewType, ViewGroup parent) {
        AdapterItemInfo info = createHolderConfig(viewType);
        H content = (H) info.bean;
        if (content != null) {
            content.adapter = this;
        }
        AsyncRecycleViewHolder2<D, H> holder = new AsyncRecycleViewHolder2<>(
                context != null ? context : parent.getContext(), info.layoutResId,
                info.widthInDp, info.heightInDp, info.autoFullSpan, content);
        configHolder(holder);
        initHolder(holder);
        setupHolder(holder);
        setupHolderForType(holder, viewType);
        return holder;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull AsyncRecycleViewHolder2<D, H> holder, int position) {
        super.onBindViewHolder(holder, position);
        if (listener instanceof ActionCallback && holder.viewHolder != null) {
            ActionCallback callback = (ActionCallback) listener;
            holder.itemView.setOnClickListener(v -> callback.onAction(holder.viewHolder));
            callback.bindItem(holder.viewHolder);
        }
    }
}
