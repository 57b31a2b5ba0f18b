package com.fenlevel.classify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.TaggedHandler
import com.fenlevel.home.vidoelist.mult.VideoListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The series list of one category (classifyId), refreshed by a pull and continued at the end
 * (TaggedHandler 19 calls loadData). The code names no request for a category's series, so a
 * load ends the pull and the list keeps what it holds.
 */
class ClassifyFragment : Fragment() {
    var refreshLayout: SmartRefreshLayout? = null
    val adapter = VideoListAdapter(null, false)

    val classifyId: Long get() = arguments?.getLong("classifyId") ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SmartRefreshLayout(inflater.context).apply {
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ClassifyFragment.adapter
            })
            setOnRefreshLoadMoreListener(TaggedHandler(this@ClassifyFragment, 19))
            refreshLayout = this
        }

    fun loadData(isRefresh: Boolean) {
        if (isRefresh) refreshLayout?.finishRefresh() else refreshLayout?.finishLoadMoreWithNoMoreData()
    }

    companion object {
        @JvmStatic
        fun newInstance(classifyId: Long) = ClassifyFragment().apply {
            arguments = Bundle().apply { putLong("classifyId", classifyId) }
        }
    }
}
