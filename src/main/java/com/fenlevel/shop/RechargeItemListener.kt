/*
 * Handles item callbacks for RechargeActivity. A buy click builds and pays a RechargeOrder, then
 * starts the activity's pay flow. Exposure reports the item's parsed JSON to analytics. Action
 * strings open payment refresh or subscription pages. Removal rewrites the list holder's items.
 */
package com.fenlevel.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.fenlevel.zone.ndaction.RechargeOrder
import app.task.dispatch.AnalyticsTracker
import app.pay.PayChannelRegistry
import app.startup.ResourceUtils

class RechargeItemListener(private val activity: RechargeActivity) : RouterRequest {

    override fun onBuyClick(holder: BaseViewStubHolder?) {
        val itemHolder = holder as ActivityUtil? ?: return
        val binding = activity.binding ?: return

        // 防止重复点击
        if (com.facebook.appevents.i.tryAcquire(binding.payView.id, 800)) {
            val data = itemHolder.tag as ShopItemData? ?: return
            // Only the first pay info is used; null when the list is missing or empty.
            val payInfoList = activity.payInfoHolder().payInfos?.firstOrNull()
            val actionRouter = activity.itemState().actionRouter

            // The order is paid before startPay runs; both use the same item data.
            RechargeOrder().apply {
                fromShopItem(data)
                paySource = actionRouter
                prePayInfo = payInfoList
                pay(activity)
            }
            activity.startPay(itemHolder.itemView, data, false)
        }
    }

    override fun onItemExposed(viewHolder: BaseViewStubHolder?) {
        val dataHolder = viewHolder as ActivityUtil? ?: return

        val data = dataHolder.tag as ShopItemData? ?: return
        // data.json is parsed on every exposure; malformed JSON would throw here.
        AnalyticsTracker.reportPlayEvent(
            dataHolder.itemView,
            com.alibaba.fastjson.JSON.parseObject(data.json),
            activity.itemState().actionRouter,
        )
    }

    /**
     * Returns true only for a handled action; null, unknown actions or an empty entranceUrl give
     * false.
     */
    fun handleAction(action: String?): Boolean {
        when (action ?: return false) {
            "refresh_pay" -> {
                PayChannelRegistry.dispatchOnPrepare(Bundle())
            }
            "to_subscriptions_entrance" -> {
                if (activity.entranceUrl.length > 0) {
                    ResourceUtils.navigate(
                        activity,
                        activity.entranceUrl
                    )
                    activity.reloadAfterSubscription(false)
                } else {
                    return false
                }
            }
            "to_subscriptions_path" -> {
                // Opens the store's subscription page in any app that can view the URL; a launch
                // failure, such as no handler, is only printed.
                val path: String = "https://play.google.com/store/account/subscriptions?pli=1"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(path)
                try {
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            else -> return false
        }
        return true
    }

    override fun removeItem(holder: ActivityUtil, data: ShopItemData) {
        // The holder's tag holds the backing list; without it nothing is removed.
        val adapter: BaseViewStubHolder = activity.listHolder ?: return
        @Suppress("UNCHECKED_CAST") val dataList =
            adapter.tag as ArrayList<ShopItemData>? ?: return

        // remove returns false when data is absent, so setItems runs only when the list actually
        // changed.
        if (dataList.isNotEmpty() && dataList.remove(data)) {
            adapter.setItems(dataList)
        }
    }

}
