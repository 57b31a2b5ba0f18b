/*
 * Describes each row to the base adapter through getItemInfo and marks the chosen language by
 * passing it to the base class's setSelectItem.
 */
package com.fenlevel.home.language

import adapter.AdapterItemInfo
import android.content.Context
import android.view.ViewGroup
import app.binding.items.ItemStubHolder
import com.fenlevel.R
import com.fenlevel.network.data.LangInfo
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2

/** The app's languages, one row each (layout_language_item), the chosen one checked. */
class LanguageAdapter(context: Context) : AbsRecycleViewAdapter2<LangInfo, ItemStubHolder>(context, null) {
    /**
     * viewType is ignored: every row is full width with wrapped height and uses a text-type
     * ItemStubHolder.
     */
    override fun getItemInfo(viewType: Int): AdapterItemInfo = AdapterItemInfo(
        R.layout.layout_language_item,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        false,
        ItemStubHolder(null, ItemStubHolder.VIEW_TYPE_TEXT),
    )

    fun setSelected(language: LangInfo) = setSelectItem(language)
}
