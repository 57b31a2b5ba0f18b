/*
 * Geometry helpers for a flow layout. The alignment is read two levels down a chain of payloads:
 * the stack's payload is another ActivityStack, and that stack's payload is an Alignment. RIGHT
 * makes rows run leftward from the right padding edge. LEFT, CENTER and any other value run
 * rightward from the left padding.
 */
package ui.flowlayout;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import app.view.cache.ActivityStack;

import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public final class FlowLayoutHelper {

    public FlowLayoutManager layoutManager;
    public RecyclerView recyclerView;

    /**
     * For RIGHT, loc is a right edge moving left, so a child overflows when loc - width drops
     * below all. Otherwise it overflows when loc + width passes viewWidth: loc 300, width 80 and
     * viewWidth 360 give 380 > 360, so it overflows.
     */
    public static boolean isOverflow(int loc, int width, int all, int viewWidth, ActivityStack stack) {
        ActivityStack nextStack = (ActivityStack) stack.payload;
        switch ((Alignment) nextStack.payload) {
            case RIGHT:
                return loc - width < all;
            case CENTER:
            case LEFT:
            default:
                return loc + width > viewWidth;
        }
    }

    public final Point getAnchorPoint(ActivityStack stack) {
        ActivityStack nextStack = (ActivityStack) stack.payload;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch ((Alignment) nextStack.payload) {
            case RIGHT:
                return new Point(layoutManager.getWidth() - layoutManager.getPaddingRight(),
                        layoutManager.getPaddingTop());
            // CENTER is anchored the same way as LEFT here.
            case CENTER:
            case LEFT:
            default:
                RecyclerView recyclerView = this.recyclerView;
                return new Point(recyclerView.getPaddingLeft(),
                        layoutManager.getPaddingTop());
        }
    }

    /**
     * Takes the right padding from the layout manager but the left padding from the RecyclerView.
     * For example, width 1080 with 24 on each side gives 1032.
     */
    public final int getAvailableWidth() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        return layoutManager.getWidth() - layoutManager.getPaddingRight() - recyclerView.getPaddingLeft();
    }
}
