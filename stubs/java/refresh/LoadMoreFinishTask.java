/*
 * Stand-in for SmartRefreshLayout's load-more finish task (the task of finishLoadMore(int, boolean,
 * boolean) that R8 renamed and moved here; no artifact holds it): the layout whose load-more ends and
 * whether no more data follows.
 */
package refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LoadMoreFinishTask {
    public final SmartRefreshLayout refreshLayout;
    public final boolean noMoreData;

    public LoadMoreFinishTask(SmartRefreshLayout refreshLayout, boolean noMoreData) {
        this.refreshLayout = refreshLayout;
        this.noMoreData = noMoreData;
    }
}
