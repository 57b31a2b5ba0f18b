/*
 * Records one child view with its layout manager, alignment and bounds. The bounds Rect is copied
 * at construction, so later changes to the caller's Rect do not reach it.
 */
package ui.flowlayout;

import android.graphics.Rect;
import android.view.View;

import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public final class ChildLayoutInfo {
    public final View view;
    public final Rect bounds;
    public final Alignment alignment;
    public final FlowLayoutManager layoutManager;

    public ChildLayoutInfo(View view, FlowLayoutManager layoutManager, Rect bounds, Alignment alignment) {
        this.view = view;
        this.layoutManager = layoutManager;
        this.bounds = new Rect(bounds);
        this.alignment = alignment;
    }

}
