/*
 * When RecyclerView recycles an ad row, this detaches its ad views and returns the holder's native
 * ad to the owning adapter listener. There, listener.secondary is the pool list and
 * listener.primary maps each ad to a reference count.
 */
package com.fenlevel.home.tab.foryou

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ForYouRecycledListener : RecyclerView.RecyclerListener {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ForYouAdapterAdViewHolder) {
            //广告移除
            holder.binding.container.removeAllViews()

            // 移除广告
            val adView = holder.adWrapper.adView
            if (adView != null) {
                // adView is removed from whatever parent it actually has, not only from container,
                // so it can be attached again later.
                val parent = adView.parent
                if (parent is ViewGroup) {
                    parent.removeView(adView)
                }
            }
            val holderAd = holder.nativeAd
            holder.nativeAd = null
            // 放入缓存池子
            val ownerAdapter = holder.owner
            val listener = ownerAdapter.listener
            val cachePool = listener.secondary as java.util.LinkedList<Any?>
            val index = cachePool.indexOf(holderAd)
            val nativeAdsRefCntMap = listener.primary as HashMap<Any?, Int>
            // An ad not yet pooled is added with count 0 after removeIdleRequests. A pooled ad has
            // its count lowered by one, or set to 0 if unmapped. For example, 2 becomes 1 with no
            // trim, and 1 becomes 0, which triggers removeIdleRequests.
            if (index == -1) {
                // 回收池没找到，放入池中，引用计数置0
                listener.removeIdleRequests()
                cachePool.add(holderAd)
                nativeAdsRefCntMap[holderAd] = 0
            } else {
                var rc = nativeAdsRefCntMap[holderAd]
                if (null == rc) {
                    rc = 0
                } else {
                    rc -= 1
                }
                nativeAdsRefCntMap[holderAd] = rc
                if (rc == 0) {
                    listener.removeIdleRequests()
                }
            }
        }
    }
}
