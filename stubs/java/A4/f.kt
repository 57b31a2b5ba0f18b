/*
 * Stand-in for a renamed (R8) interface of SmartRefreshLayout that the code uses under this name
 * (no artifact holds it; the served refresh-layout-kernel 2.1.0 has only the public names): the listener
 * of refreshes (m) and load-mores (r), which the served OnRefreshLoadMoreListener hands on to.
 */
package A4

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import y4.d_2

interface f : OnRefreshLoadMoreListener {
    fun m(refreshLayout: d_2)

    fun r(refreshLayout: d_2)

    override fun onRefresh(refreshLayout: RefreshLayout) = m(refreshLayout)

    override fun onLoadMore(refreshLayout: RefreshLayout) = r(refreshLayout)
}
