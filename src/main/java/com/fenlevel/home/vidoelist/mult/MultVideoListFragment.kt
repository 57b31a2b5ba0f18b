/*
 * One list of the multi-list video page: the series of the list (video/app/series/videoList with
 * the list id, or a category's typeId), refreshed by a pull and continued at the end (TaggedHandler's refresh kinds call
 * loadData), paged by the server's skipSeries. A tapped series plays, as the store's shelves open one.
 */
package com.fenlevel.home.vidoelist.mult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ApiRequestBuilder
import app.dialog.ParamBuilder
import app.dispatch4.TaggedHandler
import app.startup.ResourceUtils
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.VideoListDetailResp
import com.fenlevel.user.UserManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tormelin.extend.HttpClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MultVideoListFragment : Fragment() {
    var refreshLayout: SmartRefreshLayout? = null
    /**
     * A tapped row wraps its series in a ParamBuilder(3) parameter set and hands it, with the
     * row's view, to ResourceUtils.executeAction.
     */
    val adapter = VideoListAdapter(null, true).apply {
        itemClickListener = { v, series -> ResourceUtils.executeAction(v, ParamBuilder(3).apply { setSeries(series) }.build()) }
    }
    /**
     * This is the server's paging cursor. A refresh resets it to 0, and each successful response
     * replaces it. After a failed response it stays as it was, so the next load-more asks from the
     * same place.
     */
    var skipSeries = 0
    /**
     * This holds the running load. While it is active, further loadData calls are dropped, so a
     * pull during a load-more starts no second request.
     */
    var loadJob: Job? = null

    /** The request's key for the list (a category's list sends its typeId) and the refresh listener's kind. */
    open val listKey = "listId"
    open val refreshKind = 20

    /**
     * The id is read under listKey, so a subclass that changes listKey must store its id under
     * that key. With no arguments the id is 0.
     */
    val listId: Long get() = arguments?.getLong(listKey) ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MultVideoListFragment.adapter
        }
        val refresh = SmartRefreshLayout(inflater.context)
        refresh.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // One TaggedHandler, given this fragment and refreshKind, serves both the pull and the
        // load-more at the end.
        refresh.setOnRefreshLoadMoreListener(TaggedHandler(this, refreshKind))
        refreshLayout = refresh
        return refresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first page loads as a refresh once the view exists.
        loadData(true)
    }

    fun loadData(isRefresh: Boolean) {
        // A dropped pull still has its spinner stopped, because the running job ends both the
        // refresh and the load-more.
        if (loadJob?.isActive == true) return
        // The reset happens on the main thread before the request starts, so a refresh always asks
        // with skipSeries 0.
        if (isRefresh) skipSeries = 0
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val builder = ApiRequestBuilder()
            builder.path = "video/app/series/videoList"
            builder.addParam(listId, listKey)
            builder.addParam(skipSeries, "skipSeries")
            builder.addParam(ApplicationInit.langId, "langId")
            // Without a signed-in user the request sends accountId 0.
            builder.addParam(UserManager.currentUser?.id ?: 0L, "accountId")
            val request = HttpClientHolder.getInstance().newRequest()
            request.dataClass = VideoListDetailResp::class.java
            request.paramBuilder = builder
            request.headerParamBuilder = builder
            request.jsonParamBuilder = builder
            request.sync = true
            val resp = request.postJson<VideoListDetailResp>()
            withContext(Dispatchers.Main) {
                // Both spinners are stopped whatever kind of load ran, and also on failure, so
                // neither stays spinning.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val data = resp?.data
                // On a non-200 code or missing data the rows, the cursor and the load-more switch
                // are left untouched.
                if (resp?.code != 200 || data == null) return@withContext
                if (isRefresh) adapter.setData(data.series) else adapter.addData(data.series)
                skipSeries = data.skipSeries
                // Load-more stays on only while the last page brought series. An empty page turns
                // it off until a refresh with series turns it back on.
                refreshLayout?.setEnableLoadMore(data.series.isNotEmpty())
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(listId: Long) = MultVideoListFragment().apply {
            // The id is stored under "listId", which matches the default listKey.
            arguments = Bundle().apply { putLong("listId", listId) }
        }
    }
}
