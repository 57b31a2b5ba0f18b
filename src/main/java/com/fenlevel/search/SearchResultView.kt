/*
 * Drives the search results panel, which inflates from an async view stub. onViewInflated turns
 * off pull-to-refresh, routes load-more to the callback and sets up a spaced staggered grid with
 * the result adapter and an empty state. bindData then takes each SearchResultData and updates the
 * list, the empty state and the load-more footer.
 */
package com.fenlevel.search

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tormelin.frame.inflate.ActivityViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.R
import com.fenlevel.StaggeredLayoutFactory
import com.fenlevel.common.EmptyStateView
import com.fenlevel.common.GridSpaceItemDecoration
import com.fenlevel.databinding.SearchResultLayoutBinding
import com.fenlevel.search.adapter.SearchResultAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.startup.ResourceUtils

class SearchResultView(viewStub: AsyncViewStub, val searchResultCallback: SearchCallback) : ActivityViewStubHolder(viewStub),View.OnClickListener {

    var binding: SearchResultLayoutBinding? = null
    var emptyStateView: EmptyStateView? = null

    /**
     * Both lazy values are cast on use, so the factories must return a SearchResultAdapter and a
     * StaggeredGridLayoutManager.
     */
    val resultAdapter = lazy(SearchFactory(this, 2))
    val layoutManager = lazy(StaggeredLayoutFactory(20))

    override fun onViewInflated(inflated: View) {
        SearchResultLayoutBinding.bind(inflated).let {
            this.binding = it
            it.refreshLayout.run {
                setEnableRefresh(false);
                setOnLoadMoreListener { searchResultCallback.loadMore() }
            }
            val space = ResourceUtils.getDimension(R.dimen.dp10).toInt()
            it.list.addItemDecoration(GridSpaceItemDecoration(space))
            it.list.layoutManager = layoutManager.value as StaggeredGridLayoutManager
            it.list.adapter = resultAdapter.value as SearchResultAdapter
            emptyStateView = EmptyStateView(it.noDataStub)
        }

    }

    override fun bindData(
        containerView: View,
        data: Any?
    ) {

        val data = data as SearchResultData?
        val binding = binding ?: return
        if (data == null) return
        // When isRefresh is true, addData appends the page; when it is false, setData replaces the
        // whole list.
        if (data.isRefresh) {
            (resultAdapter.value as SearchResultAdapter).addData(data.list)
        } else {
            (resultAdapter.value as SearchResultAdapter).setData(data.list)
        }
        // Tested on the adapter's full list after the update, so an empty appended page still
        // leaves earlier results shown.
        if ((resultAdapter.value as SearchResultAdapter).dataList.isEmpty()) {
            emptyStateView?.show()
        } else {
            emptyStateView?.hide()
        }
        // hasMore is passed as-is to setEnableLoadMore and negated to setNoMoreData on every bind,
        // including empty results.
        binding.refreshLayout.run {
            if (data.hasMore) {
                setEnableLoadMore(true)
            }else {
                setEnableLoadMore(false)
            }
            setNoMoreData(!data.hasMore)
            // Runs on every bind, so any load-more spinner ends, even after a replace.
            finishLoadMore()
        }
    }

    /**
     * No view ids are matched here; the click is only tracked.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
