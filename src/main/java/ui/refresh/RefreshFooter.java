/*
 * A refresh header that can also be told that all data has loaded.
 */
package ui.refresh;

public interface RefreshFooter extends RefreshHeader {
    /**
     * 设置是否全部加载完成
     */
    boolean setNoMoreData(boolean noMoreData);
}
