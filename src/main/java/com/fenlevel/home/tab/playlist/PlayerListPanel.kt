/*
 * Runs the playlist screen's grid and its edit mode, in which the user selects series and
 * unfollows them. The init block sets up a three-column grid and sends every button's click to
 * onClick. setEditMode sets the adapter's editing flag, swaps the edit and cancel buttons, clears
 * the selection when leaving, and then calls refreshBottomBar, which shows the delete and
 * select-all bar only while editing. The state they share is editMode plus the adapter's
 * selectItems, which onClick reads for delete and select-all. Delete passes the selected series
 * ids to FollowStateManager and leaves edit mode straight away.
 */
package com.fenlevel.home.tab.playlist

import app.router.TaskDispatcher
import dispatch.DispatchingClickListener as WeakCallback

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager

import com.tormelin.frame.fragment.BaseViewPanel
import com.facebook.appevents.i
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.common.FollowStateManager
import com.fenlevel.databinding.FragmentPlaylistLayoutBinding
import com.fenlevel.home.MainActivity
import com.fenlevel.home.history.HistoryListActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.startup.ResourceUtils
import app.callback.FactoryFunction
import com.tormelin.common.JobHandle
import com.tormelin.extend.HttpUtils

class PlayerListPanel(act: FragmentActivity, view: View, val playerCallBack:TaskDispatcher) :
    BaseViewPanel(act, view),
    View.OnClickListener{
    /**
     * Read by refreshBottomBar, so change it only through setEditMode, which also updates the
     * adapter and the buttons.
     */
    @JvmField
    var editMode = false
    val binding: FragmentPlaylistLayoutBinding = FragmentPlaylistLayoutBinding.bind(view)
    val adapter:PlayerListAdapter = PlayerListAdapter(act)
    init {
        binding.list.adapter = adapter
        binding.list.layoutManager = GridLayoutManager(act, 3)
        val edge = ResourceUtils.getDimension(R.dimen.dp_16).toInt()
        val spaceX = ResourceUtils.getDimension(R.dimen.dp_12).toInt()
        binding.list.addItemDecoration(SimpleHGapItemDecorator(0, edge, 0).apply {
            this.verticalGap = spaceX
        })
        adapter.itemClickListener = WeakCallback(this, 29)
        binding.selectAll.setOnClickListener(this)
        binding.delete.setOnClickListener(this)
        binding.goAdd.setOnClickListener(this)
        binding.edit.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        binding.noDataLayout.noDataText.text = ResourceUtils.getString(R.string.p166)
        binding.goExplore.setOnClickListener(this)
    }
    fun refreshBottomBar(){
        if(editMode){
            binding.bottomLayout.visibility = View.VISIBLE
            val all = adapter.selectItems
            binding.delete.isSelected = all.isNotEmpty()
            // The select-all button stays selected while any item is still unselected; with 3
            // items and 3 selected it turns off.
            binding.selectAll.isSelected = all.size != adapter.items.size
        }else{
            binding.bottomLayout.visibility = View.GONE
        }
    }
    fun setEditMode(edit:Boolean){
        editMode = edit
        adapter.apply {
            if(editMode){
                binding.edit.visibility = View.GONE
                binding.cancel.visibility = View.VISIBLE
            }else{
                binding.edit.visibility = View.VISIBLE
                binding.cancel.visibility = View.GONE
                // Clearing here means each new edit session starts with nothing selected.
                adapter.selectItems.clear()
            }
            this.isEditing = editMode
            // Every cell is redrawn because the editing flag changes how all of them look.
            notifyDataSetChanged()
        }
        refreshBottomBar()
    }
    override fun onClick(v: View) {
        val viewId = v.id
        // ignore repeated clicks within 800 ms
        if (!i.tryAcquire(viewId, 800)) {
            // Throttled clicks are still reported to tracking before returning.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val context = v.context
        val adapter = adapter
        if (viewId == R.id.cancel) {
            setEditMode(false)
        } else if (viewId == R.id.delete) {
            val all = adapter.selectItems
            if (all.isNotEmpty()) {
                // Null items and items without a seriesId are dropped, so the id list can be
                // shorter than the selection.
                val selectIds = all.mapNotNull {
                    if(it?.seriesId != null) it.seriesId else null
                }.toMutableList()
                // The cast needs the dispatcher's target to be the PlayerListFragment, or it
                // throws.
                val fragment = playerCallBack.target as PlayerListFragment
                // Falls back to the global scope when the fragment has no view model, so the
                // unfollow still runs.
                val scope = fragment.viewModel?.viewModelScope ?: HttpUtils.getGlobalScope()
                val handleCollectView = FactoryFunction(fragment, 28)
                FollowStateManager.unFollowSeries(scope, ArrayList(selectIds), JobHandle(handleCollectView, 25))
                // The ids were copied above, so the clear done here does not empty the list sent
                // for unfollowing.
                setEditMode(false)
            }
        } else if (viewId == R.id.go_add) {
            context.startActivity(Intent(context, HistoryListActivity::class.java))
        } else if (viewId == R.id.edit) {
            // Edit mode cannot start on an empty list.
            if(adapter.itemCount > 0)
                setEditMode(true)
        } else if (viewId == R.id.select_all) {
            // This only selects everything; pressing it again when all are selected does not
            // deselect.
            if(adapter.selectItems.size != adapter.items.size) {
                adapter.selectItems.clear()
                adapter.selectItems.addAll(adapter.items)
                adapter.notifyDataSetChanged()
                refreshBottomBar()
            }
        } else if (viewId == R.id.go_explore) {
            // Inside MainActivity it switches tab; from any other activity it launches
            // MainActivity.
            if(activity is MainActivity){
                (activity as MainActivity).selectTab(1)
            }else{
                MainActivity.start(context)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
