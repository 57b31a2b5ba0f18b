/*
 * Keeps the follow flag and follower count of loaded series in step with a follow or unfollow
 * action. updateFollowState takes a snapshot of followListeners and rewrites matching SeriesVO
 * entries in each ForYouFragmentHolder's adapter. It then refreshes the follow panels of the
 * visible serial view holders. followSeries and unFollowSeries only launch their request blocks on
 * the IO dispatcher.
 */
package com.fenlevel.common

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.home.tab.foryou.ForYouAdapterSerialViewHolder
import com.fenlevel.home.tab.foryou.ForYouAdapterViewHolder
import com.fenlevel.home.tab.foryou.ForYouFragmentViewHolder as ForYouFragmentHolder
import app.auth.ApiRequestBuilder
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.BaseData
import com.fenlevel.network.data.SeriesVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FollowStateManager {
    /**
     * updateFollowState copies this list while synchronized on the list itself and iterates over
     * the copy. Entries can therefore change during an update without breaking the loop. Only
     * ForYouFragmentHolder entries are acted on.
     */
    val followListeners = ArrayList<Any>()
    fun updateFollowState(seriesIds: Collection<Long>,followed: Boolean){
        val toList = synchronized(followListeners) {
            followListeners.toList()
        }
        val idList = seriesIds.toList()
        toList.forEach {c->
            c?.also {
                if (it is ForYouFragmentHolder){
                    var needRefresh = false
                    it.adapter.items.forEach {a->
                        val seriesVO = a.series?.seriesVO
                        if (seriesVO != null) {
                            if (seriesVO.seriesId in idList){
                                // Only items whose flag actually changes are touched, so a
                                // repeated call does not count the same follow twice.
                                if (seriesVO.isFollow != followed){
                                    setSeriesFollowed(seriesVO,followed)
                                    needRefresh = true
                                }
                            }
                        }
                    }
                    if (needRefresh){
                        val holder = it
                        // Only the first child of the fragment's recycler is inspected, and only
                        // if it is itself a RecyclerView. Of that RecyclerView, only the currently
                        // attached children are refreshed.
                        val childView = holder.binding.vivShopList.getChildAt(0)
                        if (childView is RecyclerView){
                            val recyclerView = childView
                            val childCount = recyclerView.childCount
                            for (i in 0 until childCount) {
                                // A child whose holder is not a ForYouAdapterViewHolder makes the
                                // cast throw. The exception is swallowed and that child is
                                // skipped.
                                try {
                                    val childViewHolder =
                                        recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as ForYouAdapterViewHolder
                                    if (childViewHolder is ForYouAdapterSerialViewHolder) {
                                        childViewHolder.followPanel.refreshState()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun followSeries(scope : CoroutineScope ,seriesId : Long,callback : CommonCallback){
        // The block comes from followSeriesBlock and runs on Dispatchers.IO within the caller's
        // scope, so cancelling that scope also cancels the request.
        scope.launch(Dispatchers.IO, block = followSeriesBlock(seriesId, callback))
    }
    private fun followSeriesBlock(seriesId: Long, callback: CommonCallback): suspend CoroutineScope.() -> Unit =
        { sendFollow("account/app/follow/add", arrayListOf(seriesId), true, callback) }

    private fun unFollowSeriesBlock(seriesIds: ArrayList<Long>, callback: CommonCallback): suspend CoroutineScope.() -> Unit =
        { sendFollow("account/app/follow/cancel", seriesIds, false, callback) }

    /** Sends the follow change; on success the loaded series take the new state. */
    private suspend fun sendFollow(path: String, seriesIds: ArrayList<Long>, followed: Boolean, callback: CommonCallback) {
        val builder = ApiRequestBuilder()
        builder.path = path
        builder.addParam(seriesIds, "seriesIds")
        val resp = ApplicationInit.extendManager?.newRequest()?.setPostClass(BaseData::class.java)
            ?.setParamBuilder(builder)?.setHeaderParamBuilder(builder)?.setSync(true)
            ?.postJson<BaseData>()
        val success = resp?.isSuccess() == true
        withContext(Dispatchers.Main) {
            if (success) updateFollowState(seriesIds, followed)
            callback.onResult(resp?.message, success)
        }
    }

    fun unFollowSeries(scope: CoroutineScope, seriesIds : ArrayList<Long>, callback : CommonCallback){
        scope.launch(Dispatchers.IO, block = unFollowSeriesBlock(seriesIds,callback))
    }

    /**
     * followCount is a string. An empty value counts as "0", and a digits-only value moves by one:
     * "12" becomes "13" on follow and "11" on unfollow. A non-numeric count such as "1.2k" is left
     * unchanged, while isFollow is still updated.
     */
    fun setSeriesFollowed(seriesVO: SeriesVO?,isFollowed : Boolean) {
        if (seriesVO == null) return
        val preCount = seriesVO.followCount.ifEmpty {
            "0"
        }
        if (TextUtils.isDigitsOnly(preCount)){
            seriesVO.followCount = (preCount.toInt() + if (isFollowed) 1 else -1).toString()
        }
        seriesVO.isFollow = isFollowed
    }
}
