/*
 * Gives LinearSmoothScroller a vertical-only scroll vector toward an adapter position in a flow
 * layout, where each row holds a varying number of children. It chooses one of three cases based
 * on where the target sits relative to the attached children. For targets outside them, it
 * re-measures the views in between. The manager's c(...) serves as the row-break test and
 * FlowLayoutManager.a advances the horizontal cursor, so dy is a computed pixel distance rather
 * than a fixed step.
 */
package ui.flowlayout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.view.cache.ActivityStack;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public final class FlowSmoothScroller extends LinearSmoothScroller {
    public final FlowLayoutManager manager;

    public FlowSmoothScroller(FlowLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        FlowLayoutManager manager = this.manager;

        RecyclerView.Recycler recycler = manager.c;
        int firstVisiblePosition = manager.e(0);

        int dy;

        // Target is the first attached child, so dy is only the offset between its top and the top
        // padding. For example, padding 16 and a decorated top of -40 give 16 - (-40) = 56.
        if (firstVisiblePosition == targetPosition) {
            dy = manager.getPaddingTop() - manager.getDecoratedTop(manager.getChildAt(0));
        } else if (targetPosition <= firstVisiblePosition) {
            int loc = manager.j().x;
            int top = manager.getPaddingTop() - manager.getDecoratedTop(manager.getChildAt(0));
            int height = 0;
            Rect rect = new Rect();
            ActivityStack stack = ActivityStack.of(manager.d);
            // Re-lays out positions 0 through the first visible one. When c(...) reports a row
            // break, the cursor restarts from the anchor x, the row height becomes the new rect's
            // height, and top grows only for rows at or after the target. Otherwise the row height
            // grows to the tallest child in the row.
            for (int i = 0; i <= firstVisiblePosition; i++) {
                View view = recycler.getViewForPosition(i);
                if (manager.c(view, loc, top, height, stack, rect)) {
                    loc = FlowLayoutManager.a(manager.j().x, rect, stack);
                    height = rect.height();
                    if (i >= targetPosition) {
                        top += height;
                    }
                    stack.count = 1;
                } else {
                    loc = FlowLayoutManager.a(loc, rect, stack);
                    height = Math.max(height, manager.getDecoratedMeasuredHeight(view));
                    stack.count += 1;
                }
                recycler.recycleView(view);
            }
            // Negated because the target lies above the first attached child.
            dy = -top;
        } else {
            int lastVisiblePosition = manager.e(manager.getChildCount() - 1);
            // Target is already attached, so its child index is counted back from the last child.
            // For example, 10 children, last position 24 and target 21 pick child 10 - 1 - 3 = 6.
            if (lastVisiblePosition >= targetPosition) {
                dy = manager.getDecoratedTop(manager.getChildAt(manager.getChildCount() - 1 - (lastVisiblePosition - targetPosition))) - manager.getPaddingTop();
            } else {
                // Target lies past the last attached child. Start from the bottom of the child
                // chosen by g(...), then walk the positions after the last visible one up to, but
                // not including, the target. Each new row's top is taken from rect.
                dy = manager.getDecoratedBottom(manager.getChildAt(manager.g(manager.getChildCount() - 1))) - manager.getPaddingTop();

                int loc = manager.j().x;
                int height = 0;
                Rect rect = new Rect();
                ActivityStack stack = ActivityStack.of(manager.d);
                for (int i = lastVisiblePosition + 1; i != targetPosition; i++) {
                    View view = recycler.getViewForPosition(i);
                    if (manager.c(view, loc, dy, height, stack, rect)) {
                        loc = FlowLayoutManager.a(manager.j().x, rect, stack);
                        dy = rect.top;
                        height = rect.height();
                        stack.count = 1;
                    } else {
                        loc = FlowLayoutManager.a(loc, rect, stack);
                        height = Math.max(height, manager.getDecoratedMeasuredHeight(view));
                        stack.count += 1;
                    }
                    // Each temporary view goes back to the recycler once it has been measured.
                    recycler.recycleView(view);
                }
            }
        }
        return new PointF(0, dy);
    }
}
