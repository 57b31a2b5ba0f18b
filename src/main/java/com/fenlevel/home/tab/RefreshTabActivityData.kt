/*
 * Fetches the tab recommendation and keeps the single ACTION tab in step with it. On success, the
 * work moves to the main thread, where the ACTION tab is inserted in the middle, updated, or
 * removed. After any insert or removal, the grid span count is reset to the number of items so
 * each tab takes one column. Whatever happens to the adapter, a delayed task is posted 300 ms
 * later.
 */
package com.fenlevel.home.tab

import androidx.recyclerview.widget.GridLayoutManager
import app.auth.ApiRequestBuilder
import com.applovin.impl.mediation.ads.g_2
import com.tormelin.extend.HttpClientHolder
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.measurement.internal.a_2
import com.fenlevel.network.data.TabRecommendResp
import app.date.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.view.cache.EventBus
import java.util.Date
import kotlin.math.max

suspend fun HomeTabHolder.refreshTabActivityData() {
    val urlBuilder = ApiRequestBuilder().apply {
        path = "pay/app/activity/getTabRecommend"
    }
    val request = HttpClientHolder.getInstance().newRequest()
    request.responseClass = TabRecommendResp::class.java
    request.urlBuilder = urlBuilder
    // A null response ends the refresh with no change to the tabs.
    val result = a_2.i(true, request) as TabRecommendResp? ?: return

    if (result.isSuccess()) {
        // The adapter list and its notify calls are changed only on the main thread.
        withContext(Dispatchers.Main) {
            refreshTabItems(result)
        }
    }
}

private suspend fun HomeTabHolder.refreshTabItems(result: TabRecommendResp) {
    val item = result.data?.run {
        val startTime = startTime.orEmpty()
        val endTime = endTime.orEmpty()
        // 判断时间
        if (!c_2.g(startTime) && !c_2.g(endTime)) {
            val nowTime = DateUtils.INSTANCE.dateTimeFormat.format(Date())
            if (!startTime.run { this > nowTime } && endTime.run { this >= nowTime }) {
                // do nothing
            } else {
                // Outside the window, item becomes null, which removes any existing ACTION tab.
                return@run null
            }
        }
        activityResource?.activityItem
    }

    val mainActivity = activity
    try {
        val tabItem = adapter.items.firstOrNull { it.id == HomeTabData.ACTION }
        val recyclerView = tabRecyclerView

        if (tabItem != null) {
            val index = adapter.items.indexOf(tabItem)
            // An item with an empty link or image counts as no item, so the tab is removed.
            if (item == null || item.href.isEmpty() || item.imgSrc.isEmpty()) {
                adapter.items.remove(tabItem)
                adapter.notifyItemRemoved(index)
                (recyclerView.layoutManager as? GridLayoutManager)?.setSpanCount(max(1, adapter.items.size))
            } else {
                // The adapter is notified only when the image or link has actually changed.
                if (tabItem.actionImg != item.imgSrc || tabItem.actionUrl != item.href) {
                    tabItem.actionImg = item.imgSrc
                    tabItem.actionUrl = item.href
                    tabItem.actionOrigin = item
                    adapter.notifyItemChanged(index)
                }
            }
        } else if (item != null && item.href.isNotEmpty() && item.imgSrc.isNotEmpty()) {
            // 插入到中间并刷新
            val index = adapter.items.size / 2
            val data = HomeTabData().apply {
                id = HomeTabData.ACTION
                actionImg = item.imgSrc
                actionUrl = item.href
                actionOrigin = item
            }
            adapter.items.add(index, data)
            adapter.notifyItemInserted(index)
            (recyclerView.layoutManager as? GridLayoutManager)?.setSpanCount(max(1, adapter.items.size))
        }
    } finally {
        // Because it sits in finally, this task is posted even if updating the tabs throws.
        EventBus.postDelayed(mainActivity, g_2(this, 24), 300L)
    }
}
