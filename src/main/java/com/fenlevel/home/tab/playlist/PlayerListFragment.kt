package com.fenlevel.home.tab.playlist

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.router.TaskDispatcher
import com.fenlevel.R
import com.fenlevel.network.data.PlayListResp
import com.tormelin.frame.fragment.BaseAsyncFragment

/**
 * The user's list page: the series they follow, three to a row (PlayerListPanel). The first page
 * loads when the page is built; scrolling to the end loads the next while more may follow.
 */
class PlayerListFragment : BaseAsyncFragment<PlayerListPanel>() {
    var viewModel: PlayerListViewModel? = null
    private var hasMore = false

    override val layoutRes: Int
        get() = R.layout.fragment_playlist_layout

    override fun createContent(rootView: View): PlayerListPanel {
        val model = ViewModelProvider(this).get(PlayerListViewModel::class.java)
        viewModel = model
        // The panel reads this fragment back from the dispatcher's target when it removes series.
        val panel = PlayerListPanel(attachedActivity, rootView, TaskDispatcher(this, 0))
        model.refreshLiveData.observe(this) { showPage(panel, it, true) }
        model.moreLiveData.observe(this) { showPage(panel, it, false) }
        panel.binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (hasMore && !recyclerView.canScrollVertically(1)) {
                    hasMore = false
                    model.loadData(false)
                }
            }
        })
        model.loadData(true)
        return panel
    }

    private fun showPage(panel: PlayerListPanel, page: Pair<Boolean, PlayListResp>, isRefresh: Boolean) {
        hasMore = page.first
        val rows = page.second.data?.rows ?: emptyList()
        val adapter = panel.adapter
        if (isRefresh) {
            adapter.setDataList(rows)
        } else {
            adapter.items.addAll(rows)
            adapter.notifyDataSetChanged()
        }
        val empty = adapter.items.isEmpty()
        panel.binding.list.visibility = if (empty) View.GONE else View.VISIBLE
        panel.binding.noDataLayout.root.visibility = if (empty) View.VISIBLE else View.GONE
        panel.refreshBottomBar()
    }
}
