/*
 * Shows the user's watch history as a paged list from account/app/latestWatch/page, and lets the
 * user pick entries in an edit mode and delete them through account/app/latestWatch/removeByIds.
 * bindViews builds the binding and adapter and stores them in a HistoryListHolder as the root
 * view's tag, and onContentCreate picks that holder up and starts the first load. Each network
 * call runs on the IO dispatcher and returns to the main thread through a WeakReference, so UI
 * work is skipped once the activity is gone. The adapter's selectList is the shared selection that
 * the click handlers change and refreshSelectState mirrors into the bottom buttons.
 */
package com.fenlevel.home.history

import callback.WeakCallback
import app.callback2.RefreshCallback
import app.auth.ApiRequestBuilder
import tracking.PageInfo
import app.startup.ResourceUtils
import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import com.tormelin.common.SmartBarUtils
import com.tormelin.common.ToastUtils
import com.facebook.appevents.i
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.ActivityHistorylistBinding
import com.fenlevel.home.tab.personal.PersonalTabState
import com.fenlevel.network.data.LatestWatchResponse
import com.fenlevel.network.data.StringDataResp
import com.fenlevel.user.UserManager
import com.fenlevel.widgets.LinearVerticalLayoutManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.I_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 历史记录
 */
@PageInfo(pageId = "203600")
class HistoryListActivity : BaseActivity(),View.OnClickListener {

    /**
     * Rows requested per page; a page shorter than this is taken as the last one.
     */
    val pageSize = 20
    /**
     * 1-based number of the last requested page; loadData changes it before sending and steps it
     * back when a load-more request fails.
     */
    var pageNo = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_historylist)
    }

    /**
     * Set in onContentCreate from the root view's tag; null until then, and every handler that
     * needs it returns early while it is null.
     */
    var holder : HistoryListHolder? = null

    override fun bindViews(root: View?) {
        if(root == null)return
        val binding: ActivityHistorylistBinding =
            ActivityHistorylistBinding.bind(root)
        root.setPadding(0, SmartBarUtils.getNavigationBarPaddingTop(root.context),0,0)
        val dpDecoration = SimpleHGapItemDecorator(0, ResourceUtils.getDimension(R.dimen.dp_16).toInt(), ResourceUtils.getDimension(R.dimen.dp_8).toInt())
        binding.recyclerView.addItemDecoration(dpDecoration)
        // The adapter and refresh callbacks receive the activity only through this weak reference.
        val reference = WeakReference(this)
        val homeAdapter = HistoryListAdapter(this,WeakCallback(7,reference))
        binding.recyclerView.apply {
            adapter = homeAdapter
            layoutManager = LinearVerticalLayoutManager(root.context)
        }
        // The holder reaches onContentCreate through this tag; if it is not there, the activity
        // finishes instead of loading.
        root.setTag(R.id.tag_container, HistoryListHolder(binding,homeAdapter))

        // One listener serves both pull-to-refresh and load-more.
        binding.refreshLayout.setOnRefreshLoadMoreListener(RefreshCallback(3,reference))
        binding.btnNodataDesc.setOnClickListener(this)
        binding.btnEdit.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvSelectAll.setOnClickListener(this)

        binding.noDataLayout.tvNodata.text = ResourceUtils.getString(R.string.nodata_str1)
    }

    override fun getPageId(): String {
        return "203600"
    }

    override fun onContentCreate(root: View) {
        val tag = root.getTag(R.id.tag_container)
        if (tag is HistoryListHolder) {
            holder = tag
            loadData(true)
        } else {
            finish()
        }
    }

    /**
     * 刷新选择状态
     */
    fun refreshSelectState() {
        // Delete is marked selected whenever anything is picked, and select-all stays selected
        // until every item is picked: with 5 items, 3 picked leaves both selected, while 5 picked
        // clears select-all. With no items and nothing picked, 0 equals 0, so select-all is
        // cleared too.
        val holder = holder?:return
        val adapter = holder.adapter
        val selectList = adapter.selectList?:return
        if(selectList.isEmpty()){
            this.holder?.binding?.tvDelete?.setSelected(false)
        } else {
            this.holder?.binding?.tvDelete?.setSelected(true)
        }
        if(selectList.size == adapter.items.size){
            this.holder?.binding?.tvSelectAll?.setSelected(false)
        } else {
            this.holder?.binding?.tvSelectAll?.setSelected(true)
        }
    }

    /**获取数据*/
    fun loadData(newPage : Boolean){
        // The coroutine keeps only a weak reference, so the activity is not held while the request
        // runs.
        val ref = WeakReference(this)
        ResourceUtils.showLoadingDialog(this)
        lifecycle.coroutineScope.launch(I_2.c() + Dispatchers.IO) {
            val mapBuilder = ApiRequestBuilder()
            mapBuilder.path = "account/app/latestWatch/page"
            // pageNo is changed on the IO thread before the request: a fresh load restarts at 1,
            // and a load-more moves to the next page.
            if(newPage) {
                pageNo = 1
            } else {
                pageNo++
            }
            // Paging values go into the builder that is used below as both body params and
            // headers.
            mapBuilder.addHeader(pageNo, "pageNo")
            mapBuilder.addHeader(pageSize, "pageSize")
            val ndDataTemp = ApplicationInit.extendManager?.newRequest()?.also {
                it.responseClass = LatestWatchResponse::class.java
                it.paramBuilder = mapBuilder
                it.headerParamBuilder = mapBuilder
                // With sync set, the parsed LatestWatchResponse is taken straight from postJson's
                // return value; it is null when extendManager is null.
                it.sync = true
            }?.postJson<Any>() as LatestWatchResponse?
            withContext(Dispatchers.Main) {
                val activity = ref.get() ?: return@withContext
                ResourceUtils.hideLoadingDialog(activity)
                activity.holder?.run {
                    // Both are ended because the same code handles pull-to-refresh and load-more,
                    // whichever started this call.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    val dataView = binding.recyclerView
                    val noDataView = binding.noDataLayout.root
                    // On a fresh load, a null response or any code other than 200 shows the no-data
                    // view, just like an empty first page.
                    if (ndDataTemp?.code == 200){
                        val list = ndDataTemp.data?.rows ?: ArrayList()
                        // A full page keeps load-more on: 20 rows enables it, while 13 rows marks
                        // no more data and disables it.
                        binding.refreshLayout.setNoMoreData(list.size < activity.pageSize)
                        binding.refreshLayout.setEnableLoadMore(list.size >= activity.pageSize)
                        if(list.isNotEmpty()){
                            dataView.visibility = View.VISIBLE
                            noDataView.visibility = View.GONE
                            if(newPage) {
                                adapter.setData(list)
                            } else {
                                adapter.addData(list)
                            }
                        } else if(newPage) {
                            dataView.visibility = View.GONE
                            noDataView.visibility = View.VISIBLE
                        }
                    } else if(newPage) {
                        dataView.visibility = View.GONE
                        noDataView.visibility = View.VISIBLE
                    } else {
                        // A failed load-more steps pageNo back, so the next attempt asks for the
                        // same page again.
                        activity.pageNo--
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (!i.tryAcquire(v.id, 800)) return
        val context = v.context
        when (v.id) {
            R.id.btn_nodata_desc -> {
                finish()
            }
            R.id.tv_delete -> {  //删除
                val holder = holder?:return
                // Deleting needs a signed-in user with a positive id; a missing user maps to 0 and
                // stops here.
                val uid = UserManager.currentUser?.id?:0L
                if(uid <= 0){
                    return
                }
                val selectList = holder.adapter.selectList!!
                if(selectList.isEmpty()){
                    return
                }
                ResourceUtils.showLoadingDialog(this)
                val ref = WeakReference(this)
                lifecycle.coroutineScope.launch(I_2.c() + Dispatchers.IO) {
                    // The ids sent are the selected entries' seriesId values, in selection order.
                    val idList = ArrayList<Long>(selectList.size)
                    selectList.forEach {
                        idList.add(it.seriesId)
                    }
                    var paramBuilder = ApiRequestBuilder()
                    paramBuilder.path = "account/app/latestWatch/removeByIds"
                    paramBuilder.addParam(idList,"ids")
                    val extendManager = ApplicationInit.extendManager
                    if(extendManager != null) {
                        val deleteResp = extendManager.newRequest().also {
                            it.responseClass = StringDataResp::class.java
                            it.paramBuilder = paramBuilder
                            it.headerParamBuilder = paramBuilder
                            // The same builder supplies params, headers and the JSON body.
                            it.jsonParamBuilder = paramBuilder
                            it.setSync(true)
                        }.postJson<Any>() as StringDataResp?
                        withContext(Dispatchers.Main) {
                            // The personal tab is flagged for refresh and the response message is
                            // shown whatever the outcome; only code 200 clears the selection,
                            // updates the buttons and reloads from page 1.
                            PersonalTabState.needRefresh = true
                            ResourceUtils.hideLoadingDialog(ref.get())
                            ToastUtils.showToast(deleteResp?.message, 0)
                            if(deleteResp?.code == 200){
                                ref.get()?.holder?.adapter?.selectList?.clear()
                                ref.get()?.refreshSelectState()
                                ref.get()?.loadData(true)
                            }
                        }
                    } else {
                        // Without an extend manager nothing is sent, and only the loading dialog
                        // is closed.
                        withContext(Dispatchers.Main) {
                            ResourceUtils.hideLoadingDialog(ref.get())
                        }
                    }
                }
            }
            R.id.btn_edit -> {  //编辑
                val holder = holder?:return
                holder.binding.btnNodataDesc.visibility = View.GONE
                holder.binding.btnEdit.visibility = View.GONE
                holder.binding.tvCancel.visibility = View.VISIBLE
                // Entering edit mode starts with an empty selection, updates the buttons, shows
                // the bottom bar and redraws every row with the new mode.
                holder.adapter.isEditMode = true
                holder.adapter.selectList.clear()
                refreshSelectState()
                holder.binding.clBottom.visibility = View.VISIBLE
                holder.adapter.notifyDataSetChanged()
            }
            R.id.tv_cancel -> { //取消
                val holder = holder?:return
                holder.binding.btnNodataDesc.visibility = View.VISIBLE
                holder.binding.btnEdit.visibility = View.VISIBLE
                holder.binding.tvCancel.visibility = View.GONE
                // Leaving edit mode drops the selection and hides the bottom bar; the button
                // states are not recomputed here, since refreshSelectState sets them again when
                // edit mode is next entered.
                holder.adapter.isEditMode = false
                holder.adapter.selectList.clear()
                holder.binding.clBottom.visibility = View.GONE
                holder.adapter.notifyDataSetChanged()
            }
            R.id.tv_select_all-> {
                val holder = holder?:return
                val selectList = holder.adapter.selectList
                // The selection is replaced by all current items, so the refreshSelectState call
                // that follows finds the sizes equal and clears select-all, while delete turns
                // selected if the list has any items.
                selectList.clear()
                selectList.addAll(holder.adapter.items)
                holder.adapter.notifyDataSetChanged()
                refreshSelectState()
            }
        }
    }

    companion object{
        const val DEFAULT_ZERO = 0
    }

}
