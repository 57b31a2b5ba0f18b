/*
 * Shows the user's playlist panel. bindViews attaches the shared detail adapter and a dp_12
 * spacing decoration to the list and routes the add button to this holder. bindData switches
 * between the empty-state group and the list depending on whether any rows exist. A tap on add
 * opens PlayerListFragment inside FragmentWrapperActivity.
 */
package com.fenlevel.home.tab.personal

import android.view.View

import com.tormelin.frame.activity.FragmentWrapperActivity
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import com.facebook.appevents.g_2
import com.fenlevel.R
import com.fenlevel.account.AdFlowController
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.PersonalMyListDetailLayoutBinding
import com.fenlevel.home.tab.playlist.PlayerListFragment
import com.fenlevel.network.data.PlayListResp
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.startup.ResourceUtils

class PersonalMyListViewHolder(asyncViewStub: AsyncViewStub) :
        BaseItemViewStubHolder<PlayListResp>(asyncViewStub), View.OnClickListener {
    /**
     * Created once per holder, before any view exists, so the callback set in init and the data
     * set later all go to this one instance.
     */
    private val adapter = PersonalMyListDetailAdapter(asyncViewStub.context, null)
    var binding: PersonalMyListDetailLayoutBinding? = null

    init {
        adapter.setItemCallback(AdFlowController(9))
    }

    override fun bindViews(view: View) {
        val binding = PersonalMyListDetailLayoutBinding.bind(view)
        val recyclerView = binding.list
        recyclerView.adapter = adapter
        // dp_12 is truncated to whole pixels and passed as the decorator's middle argument.
        val space = ResourceUtils.getDimensionPx(R.dimen.dp_12).toInt()
        recyclerView.addItemDecoration(SimpleHGapItemDecorator(0, space, 0))
        binding.addBtn.setOnClickListener(this)
        this.binding = binding
    }

    override fun bindData(view: View, data: PlayListResp?) {
        // Null data, or views not yet bound, leaves whatever the panel showed before.
        if (data == null || binding == null) return
        binding?.run {
            val rows = data.data?.rows
            // Null rows and an empty list both show the empty state; setData is skipped then, so
            // the adapter keeps its previous rows while hidden.
            if (rows.isNullOrEmpty()) {
                groupNoData.visibility = View.VISIBLE
                list.visibility = View.GONE
            } else {
                adapter.setDataList(data.data?.rows)
                groupNoData.visibility = View.GONE
                list.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        // When g_2.getActivityFromView returns null the click is only tracked and no screen opens.
        val activity = g_2.getActivityFromView(v) ?: return SensorsDataAutoTrackHelper.trackViewOnClick(v)
        FragmentWrapperActivity.start(activity, PlayerListFragment::class.java)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
