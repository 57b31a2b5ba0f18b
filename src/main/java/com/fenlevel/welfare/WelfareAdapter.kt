/*
 * Drives the welfare page list. The view type comes from each item, but the layout, holder, size
 * and spacing are picked by position: the first five positions each get their own card, and later
 * positions get a divider. setupHolderForType then gives each created holder its top margin,
 * background and side margins.
 */
package com.fenlevel.welfare

import adapter.AdapterItemInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import fenlevel.callback.WeakCallbackAdapter
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import app.welfare.holder.BaseStubHolder
import holder.WelfareBannerHolder
import holder.WelfareEmptyHolder
import holder.WelfareSectionHolder
import app.welfare.holder.WelfareSignHolder
import app.welfare.holder.WelfareTaskViewHolder
import app.welfare.holder.WelfareTitleViewHolder
import app.startup.ResourceUtils

class WelfareAdapter(mContext: FragmentActivity, private val welfareCallBack: WeakCallbackAdapter)
    : AbsRecycleViewAdapter2<WelfareItem, BaseStubHolder>(mContext, welfareCallBack) {

    override fun getItemViewType(position: Int): Int {
        // A null item gives view type 0; if getItem throws, the base class picks the type instead.
        return try {
            getItem(position)?.viewType ?: 0
        } catch (e: Throwable) {
            super.getItemViewType(position)
        }
    }

    override fun setupHolderForType(asyncRecycleViewHolder2: AsyncRecycleViewHolder2<*, *>, position: Int) {
        // Position 0 also has clipping turned off on its holder. Every position past 4 falls to
        // the else branch and gets no top margin.
        val topPadding = when (position) {
            0 -> {
                asyncRecycleViewHolder2.setClipping(false, false)
                ResourceUtils.getDimension(R.dimen.welfare_margin).toInt()
            }

            1 -> 0
            2 -> ResourceUtils.getDimension(R.dimen.common_padding_small).toInt()
            3 -> ResourceUtils.getDimension(R.dimen.common_margin_16).toInt()
            4 -> ResourceUtils.getDimension(R.dimen.margin_24).toInt()
            else -> 0
        }
        // The title card at position 1 is the only one left without the rounded background.
        if (position != 1) {
            asyncRecycleViewHolder2.itemView.setBackgroundResource(R.drawable.background_radius_8)
        }
        val padding = ResourceUtils.getDimension(R.dimen.common_padding).toInt()
        // Width fills the parent and height wraps. The computed top margin comes first, then
        // common_padding fills both remaining margins.
        asyncRecycleViewHolder2.setSizeWithMargins(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
            topPadding,
            padding,
            padding
        )
    }

    override fun getItemInfo(position: Int): AdapterItemInfo {
        // Only position 0's holder gets welfareCallBack; the others are built with null. Positions
        // 5 and beyond all share the divider layout, whose height is common_margin_12.
        return when (position) {
            0 -> AdapterItemInfo(
                R.layout.item_welfare_sign,
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                false,
                WelfareSignHolder(welfareCallBack)
            )

            1 -> AdapterItemInfo(
                R.layout.item_welfare_title,
                RecyclerView.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimension(R.dimen.welfare_top_card_height).toInt(),
                false,
                WelfareTitleViewHolder(null)
            )

            2 -> AdapterItemInfo(
                R.layout.item_welfare_task,
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                false,
                WelfareTaskViewHolder(null)
            )

            3 -> AdapterItemInfo(
                R.layout.item_welfare_banner,
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                false,
                WelfareBannerHolder(null)
            )

            4 -> AdapterItemInfo(
                R.layout.item_welfare_section,
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                false,
                WelfareSectionHolder(null)
            )

            else -> AdapterItemInfo(
                R.layout.item_divider,
                RecyclerView.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimension(R.dimen.common_margin_12).toInt(),
                false,
                WelfareEmptyHolder(null)
            )
        }
    }
}
