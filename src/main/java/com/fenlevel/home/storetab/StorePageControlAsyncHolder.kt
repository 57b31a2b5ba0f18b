/*
 * Shows one store channel page: a refresh layout around a staggered RecyclerView that is filled
 * from a repository flow. bindData stores the channel, resets paging to zero and starts
 * a refresh. loadStoreData runs the repository flow in its scope and passes each emitted pair to
 * StoreDataCollector, which updates margins, the refresh layout state and the adapter. The
 * pull-to-refresh and load-more listeners call loadStoreData again. The scroll listener adds up
 * vertical offset and forwards it to the IndexTabViewHolder title bar when this page is current.
 */
package com.fenlevel.home.storetab

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.startup.ResourceUtils
import app.util.CommonUtils
import app.view.cache.EventBus
import com.tormelin.frame.inflate.AsyncViewHolder
import com.fenlevel.R
import com.fenlevel.StaggeredLayoutFactory
import com.fenlevel.common.GridSpaceItemDecoration
import com.fenlevel.databinding.LayoutStoreItemLayoutBinding
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.home.tab.index.IndexTabViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import fenlevel.callback.WeakCallbackAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import model.ButtonData
import java.lang.ref.WeakReference
import java.util.Arrays

class StorePageControlAsyncHolder(
    val topMargin: Int, val pageCallback: ActionRouter
) : AsyncViewHolder(null), View.OnClickListener {
    var binding: LayoutStoreItemLayoutBinding? = null
    /**
     * Built on first access and given only a weak reference to this holder.
     */
    private val adapter by lazy {
        val weakRef = WeakReference<Any>(this)
        StoreDetailAdapter(context, WeakCallbackAdapter(5, weakRef))
    }

    /** The page's list adapter, as the store callbacks read it. */
    fun adapter(): StoreDetailAdapter = adapter
    private var isLoading = false
    /**
     * Running sum of dy from onScrolled. Nothing here resets it, so it holds the total vertical
     * scroll since creation.
     */
    private var scrollOffset = 0
    /**
     * True when the first refreshed item passes the empty-store check. It removes the top margin
     * and is passed to the title bar update.
     */
    private var showEmpty = false
    private val scrollRunnable by lazy {
        com.applovin.impl.mediation.ads.g_2(this, 23) as Runnable
    }
    private val layoutManager by lazy(StaggeredLayoutFactory(12))
    private var savedState: Parcelable? = null
    private val repository by lazy { StoreDetailRepository(context) }
    private val spaceDecoration =
        GridSpaceItemDecoration(ResourceUtils.getDimensionPx(R.dimen.space_6).toInt())
    /**
     * Holds this holder weakly. The collector removes it and adds it back around each adapter
     * update.
     */
    private val mScrollListener by lazy { StorePageScrollListener(WeakReference(this)) }

    /**
     * Null data is ignored. Data unequal to the repository's current channel clears the list first, so the old
     * channel's items don't stay visible while loading. Equal data still reloads from page zero.
     */
    override fun bindData(view: View, data: Any?) {
        val obj = data as StorePageAdapterData?
        if (obj == null) {
            return
        }
        if (repository.storePageAdapterData != obj) {
            adapter.setItems(Arrays.asList(), null)
        }
        repository.storePageAdapterData = obj
        repository.page = 0
        loadStoreData(true)
    }

    /**
     * Receives (isLastPage, items) pairs. isRefresh decides whether the items replace the list or
     * are appended to it.
     */
    private class StoreDataCollector(
        private val isRefresh: Boolean,
        val holder: StorePageControlAsyncHolder
    ) : FlowCollector<Pair<Boolean, ArrayList<ButtonData>>> {

        override suspend fun emit(pair: Pair<Boolean, ArrayList<ButtonData>>) {
            with(holder) {
                if (isRefresh) {
                    isLoading = true
                    // 首项类型为10008且开关开启时不留顶部间距
                    showEmpty =
                        pair.second.firstOrNull()?.eventId == 10008 && ResourceUtils.getBooleanRes(
                            R.bool.sw_is_show_store_empty
                        )
                    if (showEmpty) {
                        binding?.run { CommonUtils.setViewTopMargin(refreshLayout, 0) }
                    } else {
                        binding?.run { CommonUtils.setViewTopMargin(refreshLayout, topMargin) }
                    }

                    pageCallback.updateStorePage(showEmpty, this@with, 3)
                    // A refresh turns paging back on, undoing an earlier end-of-data state.
                    binding?.refreshLayout?.setNoMoreData(false)
                    binding?.refreshLayout?.setEnableLoadMore(true)
                }

                // Both finish calls run for every emission, so whichever indicator is active
                // stops.
                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()

                // pair.first marks the last page. The footer then shows no-more-data and load-more
                // stays off until the next refresh.
                if (pair.first) {
                    binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                    binding?.refreshLayout?.setEnableLoadMore(false)
                }

                // Detached during the adapter update and attached again afterwards, so onScrolled
                // calls caused by the item change are not added to scrollOffset.
                binding?.recyclerView?.removeOnScrollListener(mScrollListener)

                if (isRefresh) {
                    adapter.refreshData(pair.second)
                    // The decoration cache is emptied on refresh so entries for the replaced list
                    // are not reused.
                    spaceDecoration.cache.clear()
                } else {
                    if (!pair.second.isEmpty()) {
                        try {
                            val list: List<ButtonData> = adapter.items
                            val btData = list.lastOrNull()
                            // 新数据首项为类型1且其后首个非类型1项与已加载末项样式相同时,移除首项
                            if (pair.second.first().eventId == 1 && btData != null) {
                                // Example: the last loaded item has newStyle A and the new page is
                                // [1, 1, 7] with the type-7 item in style A. find returns that
                                // item, the styles match, and only the first type-1 item is
                                // dropped. Any exception here leaves the page unchanged, and it is
                                // still appended.
                                val btnData = pair.second.find { it.eventId != 1 }
                                if (btnData != null && btnData.info.newStyle == btData.info.newStyle) {
                                    pair.second.removeAt(0)
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // ignored
                        }
                    }
                    adapter.appendData(pair.second)
                }

                binding?.recyclerView?.addOnScrollListener(mScrollListener)
            }
        }
    }

    /**
     * The collector runs in repository.scope. The empty catch ends the flow on an upstream error
     * without any emission; a flow that ends with none (an error, or no answer) stops the active
     * refresh or load-more indicator as failed.
     */
    fun loadStoreData(isRefresh: Boolean) {
        repository.scope.launch {
            repository.loadStoreData(isRefresh)
                .catch { }
                .onEmpty {
                    binding?.refreshLayout?.finishRefresh(false)
                    binding?.refreshLayout?.finishLoadMore(false)
                }
                .collect(StoreDataCollector(isRefresh, this@StorePageControlAsyncHolder))
        }
    }

    override fun onClick(v: View?) {
    }

    private fun LayoutStoreItemLayoutBinding.initRefreshListeners() {
        refreshLayout.run {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // While the index view pager shows page 0, a pull-to-refresh goes to the index
                    // view model instead of reloading this store page.
                    var loadStoreData = true
                    with(pageCallback) {
                        if ((holder as IndexTabViewHolder).binding.viewPager.currentItem == 0) {
                            val viewHolder: IndexTabViewHolder? = weakRef.get()
                            viewHolder?.viewModel?.refresh()
                            loadStoreData = false
                        }
                    }
                    if (loadStoreData) {
                        this@StorePageControlAsyncHolder.loadStoreData(true)
                    }
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    this@StorePageControlAsyncHolder.loadStoreData(false)
                }
            })
        }
    }

    /**
     * Auto load-more calls onLoadMore as the list nears its end, which fetches the next page
     * through loadStoreData(false).
     */
    override fun bindViews(view: View) {
        binding = LayoutStoreItemLayoutBinding.bind(view)
        binding?.run {
            recyclerView.setAdapter(adapter)
            recyclerView.layoutManager = layoutManager as StaggeredGridLayoutManager
            recyclerView.addItemDecoration(spaceDecoration)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)
            initRefreshListeners()
        }
    }

    class StorePageScrollListener(
        val holderRef: WeakReference<StorePageControlAsyncHolder>
    ) : RecyclerView.OnScrollListener() {
        /**
         * Debounce: each idle state cancels the pending scrollRunnable and posts it again after
         * 300 ms, so it runs only once scrolling has stayed idle that long.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val holder = holderRef.get() ?: return
                EventBus.mainHandler.removeCallbacks(holder.scrollRunnable)
                EventBus.mainHandler.postDelayed(holder.scrollRunnable, 300)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val holder = holderRef.get() ?: return
            // The offset is added even when this page is not current, so the value is already
            // right when the page becomes current.
            holder.scrollOffset += dy
            with(holder) {
                // The title is updated only when the index holder's current store page is this
                // holder. For example, dy 40 on a page that is not current only raises
                // scrollOffset.
                val currentHolder = (pageCallback.holder as IndexTabViewHolder).currentStoreHolder
                if (currentHolder != null && currentHolder == holder) {
                    val viewHolder: IndexTabViewHolder? = pageCallback.weakRef.get()
                    if (viewHolder != null) {
                        viewHolder.updateStoreTabStartTitle(scrollOffset, showEmpty)
                        IndexTabViewHolder.refreshTitleBar(viewHolder)
                    }
                }
            }
        }
    }
}
