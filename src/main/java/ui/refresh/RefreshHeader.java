/*
 * Contract for a refresh header: the layout reports completion through onFinish, and the header
 * supplies its view, colour theme and spinner style.
 */
package ui.refresh;

import component.RefreshComponentBase;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshHeader extends RefreshComponentBase {
    /**
     * 完成刷新
     * @param layout 刷新布局
     */
    int onFinish(RefreshLayout layout, boolean success);

    /**
     * 设置颜色主题
     */
    void setPrimaryColors(int... colors);
    /**
     * 获取视图
     */
    View getView();
    /**
     * 获取变换样式
     * @return {@link SpinnerStyle}
     */
    SpinnerStyle getSpinnerStyle();
}
