/*
 * A row whose content is a BaseItemViewStubHolder: the row's view is a frame sized as asked, and
 * the content layout is inflated into it when the row is made, then handed to the holder. Each
 * bind hands the item to the holder. With fullSpan the row spans all columns of a staggered grid.
 */
package com.tormelin.zone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tormelin.frame.inflate.BaseItemViewStubHolder;

public class AsyncRecycleViewHolder2<D, H extends BaseItemViewStubHolder> extends AbsRecycleViewHolder<D> {

    public final H viewHolder;

    public final boolean fullSpan;

    public AsyncRecycleViewHolder2(Context context, int layoutId, int width, int height, boolean fullSpan, H viewHolder) {
        super(new FrameLayout(context));
        this.viewHolder = viewHolder;
        this.fullSpan = fullSpan;
        setLayoutSize(width, height, 0);
        View content = LayoutInflater.from(context).inflate(layoutId, (ViewGroup) itemView, false);
        ((ViewGroup) itemView).addView(content);
        if (viewHolder != null) {
            viewHolder.attachView(content);
        }
    }

    public H getDelegate() {
        return viewHolder;
    }

    public H getInnerHolder() {
        return viewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(int position, D data) {
        super.bind(position, data);
        if (viewHolder != null) {
            viewHolder.position = position;
            viewHolder.bindData(data);
        }
    }

    @Override
    public void onRecycled() {
        if (viewHolder != null) {
            viewHolder.hide();
        }
    }

    /** Sizes the row; margin is kept on its top. */
    public void setLayoutSize(int width, int height, int margin) {
        setSizeWithMargins(width, height, margin, 0, 0);
    }

    public void setSize(int width, int height, int margin) {
        setLayoutSize(width, height, margin);
    }

    public void setSizeWithMargins(int width, int height, int top, int left, int right) {
        RecyclerView.LayoutParams params;
        if (fullSpan) {
            StaggeredGridLayoutManager.LayoutParams grid = new StaggeredGridLayoutManager.LayoutParams(width, height);
            grid.setFullSpan(true);
            params = grid;
        } else {
            params = new RecyclerView.LayoutParams(width, height);
        }
        params.setMargins(left, top, right, 0);
        itemView.setLayoutParams(params);
    }

    /** Whether the row clips its children and clips them to its padding. */
    public void setClipping(boolean clipChildren, boolean clipToPadding) {
        ((ViewGroup) itemView).setClipChildren(clipChildren);
        ((ViewGroup) itemView).setClipToPadding(clipToPadding);
    }
}
