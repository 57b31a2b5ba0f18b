/*
 * Supplies the personal menu's row setup. Every holder gets the same bind options, and each row
 * uses the menu item layout at full parent width with a height read from the
 * personal_top_icon_height dimension, truncated to Int.
 */
package com.fenlevel.home.tab.personal

import adapter.HolderConfig
import android.content.Context
import android.view.ViewGroup
import action.ActionCallback
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import app.startup.ResourceUtils

class PersonalMenuAdapter(context: Context?, listener: ActionCallback<*>?) :
    AbsRecycleViewAdapter2<PersonalMenuItem, PersonalMenuItemViewHolder?>(
        context,
        listener
    ) {
    override fun configHolder(holder: AsyncRecycleViewHolder2<*, *>) {
        // Both bind options are false for every menu holder, whatever its view type.
        holder.setClipping(false, false)
    }

    override fun createHolderConfig(viewType: Int): HolderConfig<PersonalMenuItem, PersonalMenuItemViewHolder?> {
        return HolderConfig(
            R.layout.fragment_personal_menu_item_layout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResourceUtils.getDimensionPx(R.dimen.personal_top_icon_height).toInt(),
            false,
            PersonalMenuItemViewHolder(null)
        )
    }
}
