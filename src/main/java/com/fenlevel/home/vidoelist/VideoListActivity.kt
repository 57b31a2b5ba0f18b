/*
 * Shows a paged list of video series fetched from the server, using the launch intent's extras
 * both for the title and as request parameters. onCreate closes the screen when there are no
 * extras; otherwise onContentCreate binds the layout and starts the first load. loadDate builds a
 * POST request on an IO coroutine, then switches to the main thread to fill or extend the adapter
 * and store the next paging cursor in skipSeries. loadJob keeps at most one load running at a
 * time.
 */
package com.fenlevel.home.vidoelist

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tormelin.extend.HttpClientHolder
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.databinding.ActivityVideoListLayoutBinding
import com.fenlevel.home.vidoelist.mult.VideoListAdapter
import com.fenlevel.network.data.VideoListDetailResp
import com.fenlevel.user.UserManager
import com.fenlevel.widgets.LinearVerticalLayoutManager
import app.auth.ApiRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoListActivity : BaseActivity() {
    private var loadJob: Job? = null
    /**
     * Paging cursor sent as skipSeries; reset to 0 on refresh and replaced by the server's value
     * after each successful page.
     */
    private var skipSeries = INITIAL_SKIP_SERIES
    private var binding: ActivityVideoListLayoutBinding? = null

    private val adapter by lazy {
        VideoListAdapter()
    }

    private val requestController by lazy {
        HttpClientHolder()
    }

    /** The request's parameters, as VideoListNdAction packs them under data_key. */
    private val extras by lazy {
        intent.getParcelableExtra<PersistableBundle>("data_key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without request parameters there is nothing to show.
        if (extras?.isEmpty != false) {
            finish()
            return
        }
        setContentLayout(R.layout.activity_video_list_layout)
    }

    override fun onContentCreate(view: View) {
        val binding = ActivityVideoListLayoutBinding.bind(view)
        this.binding = binding
        binding.navigationBar.setTitle(extras?.getString("title", "") ?: "")
        binding.recyclerView.layoutManager = LinearVerticalLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            loadDate(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadDate(false)
        }

        // Item clicks trigger no action on this screen.
        adapter.itemClickListener = { _, _ -> }

        loadDate(true)
    }

    private fun loadDate(isRefresh: Boolean) {
        // A refresh requested while a load is still running is dropped, not queued.
        if (loadJob?.isActive == true) {
            return
        }
        if (isRefresh) {
            skipSeries = INITIAL_SKIP_SERIES
            binding?.refreshLayout?.setNoMoreData(false)
            binding?.refreshLayout?.setEnableLoadMore(true)
        }
        // The coroutine is a child of lifecycleScope's own job and is cancelled with it.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            val requestBuilder = ApiRequestBuilder().apply {
                path = "video/app/series/videoList"

                addParam(skipSeries, "skipSeries")
                addParam(ApplicationInit.langId, "langId")
                addParam((UserManager.currentUser?.id ?: 0L), "accountId")

                // Every extra, the title included, is forwarded as a parameter under its own key;
                // null values are sent as empty strings.
                extras?.keySet()?.forEach {
                    addParam(this@VideoListActivity.extras?.get(it) ?: "", it)
                }
            }
            // One builder supplies query, header and JSON parameters; the request is set
            // synchronous and postJson's result is used directly on this IO thread.
            val resp = requestController.newRequest().apply {
                responseClass = VideoListDetailResp::class.java
                paramBuilder = requestBuilder
                headerParamBuilder = requestBuilder
                jsonParamBuilder = requestBuilder
                setSync(true)
            }.postJson<VideoListDetailResp>()
            withContext(Dispatchers.Main) {
                binding?.refreshLayout?.apply {
                    finishLoadMore()
                    finishRefresh()
                }
            }
            // On a null response or a code other than 200, the list and skipSeries stay as they
            // were.
            resp?.let {
                if (it.code == 200 && it.data != null) {
                    withContext(Dispatchers.Main) {
                        if (binding == null) return@withContext
                        if (isRefresh) {
                            adapter.setData(it.data?.series)
                        } else {
                            adapter.addData(it.data?.series)
                        }
                        // Example: a reply with skipSeries 20 makes the next load send 20, while a
                        // missing value sends 0.
                        skipSeries = it.data?.skipSeries ?: 0

                        // A skip value of -1 marks the last page.
                        val noMore = it.data?.skipSeries == -1
                        binding?.refreshLayout?.setNoMoreData(noMore)
                        binding?.refreshLayout?.setEnableLoadMore(!noMore)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels outstanding requests before the activity is torn down.
        requestController.cancelAll()
        super.onDestroy()
    }

    /** Refresh (true) or the next page (false), as the refresh layout's listener asks. */
    fun loadData(isRefresh: Boolean) = loadDate(isRefresh)

    companion object {
        const val INITIAL_SKIP_SERIES = 0
    }
}
