/*
 * Pull handling of the for-you feed: a pull to refresh reloads the feed, a pull at its end loads
 * the next series.
 */
package com.fenlevel.home.tab.foryou

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RefreshListener(val holder: ForYouFragmentViewHolder) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        holder.viewModel?.reload()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        holder.viewModel?.loadMore()
    }
}
