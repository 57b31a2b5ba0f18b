/*
 * Stand-in for FlowLayoutManager (com.xiaofeng.android:flowlayoutmanager, served only by JitPack,
 * which is not reachable here): a RecyclerView layout manager that places items side by side in
 * rows, starting a new row when the next item no longer fits, with each row kept to its alignment,
 * showing at most maxLines rows, and scrolling vertically.
 */
package com.xiaofeng.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout pass scraps the attached views, then measures every item in adapter order and packs
 * them into rows until maxLines rows are filled, recycling the rest; scrolling only shifts the
 * placed children by one offset, kept between 0 and the content height less the view height, and
 * the next layout pass clamps that offset again.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private final int maxLines;
    private Alignment alignment = Alignment.LEFT;
    private int scrollOffset;
    private int contentHeight;

    /** @param maxLines the most rows shown; 0 or less shows all */
    public FlowLayoutManager(int maxLines) {
        this.maxLines = maxLines;
    }

    public FlowLayoutManager setAlignment(Alignment alignment) {
        this.alignment = alignment != null ? alignment : Alignment.LEFT;
        requestLayout();
        return this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        int rows = 0;
        int top = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = widthWithMargins(view);
            int h = heightWithMargins(view);
            if (!row.isEmpty() && rowWidth + w > available) {
                placeRow(row, rowWidth, top, available);
                rows++;
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            if (maxLines > 0 && rows >= maxLines) {
                removeAndRecycleView(view, recycler);
                continue;
            }
            row.add(view);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        if (!row.isEmpty()) {
            placeRow(row, rowWidth, top, available);
            top += rowHeight;
        }
        contentHeight = top + getPaddingBottom();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        scrollOffset = Math.min(scrollOffset, maxScroll);
        offsetChildrenVertical(-scrollOffset);
    }

    private void placeRow(List<View> row, int rowWidth, int top, int available) {
        int x;
        switch (alignment) {
            case RIGHT:
                x = getPaddingLeft() + available - rowWidth;
                break;
            case CENTER:
                x = getPaddingLeft() + (available - rowWidth) / 2;
                break;
            case LEFT:
            default:
                x = getPaddingLeft();
        }
        for (View view : row) {
            int w = widthWithMargins(view);
            layoutDecoratedWithMargins(view, x, top, x + w, top + heightWithMargins(view));
            x += w;
        }
    }

    private int widthWithMargins(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    private int heightWithMargins(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
