/*
 * One-shot global-layout listener. Once the RecyclerView has been laid out, it resets the
 * FlowLayoutManager's LineCache and drops its g reference.
 */
package ui.flowlayout;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.LineCache;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FlowLayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public LayoutReadyListener(FlowLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver observer = recyclerView.getViewTreeObserver();
        // Removed first, so later layout passes do not reset the cache again.
        observer.removeOnGlobalLayoutListener(this);

        FlowLayoutManager layoutManager = this.layoutManager;
        layoutManager.g = null;
        LineCache lineCache = layoutManager.f;
        // The width is read now, after layout, because getAvailableWidth reads the current width
        // and padding. The lines are then cleared before refresh() is called.
        lineCache.width = layoutManager.e.getAvailableWidth();
        lineCache.lines.clear();
        lineCache.refresh();
    }
}
