package ui.refresh;

import android.view.ViewGroup;

/**
 * 刷新布局
 */
public interface RefreshLayout {
    /**
     * 获取布局
     */
    ViewGroup getLayout();
}
