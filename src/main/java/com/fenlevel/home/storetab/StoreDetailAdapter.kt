/*
 * The rows of one store channel page (StorePageControlAsyncHolder). Each ButtonData is a row whose
 * eventId tells its kind: a module title (1), a horizontal shelf (2), a shelf of larger covers (7),
 * a grid (8); the row holders of app.store show them, each told the page's callback. A refresh
 * replaces the rows (refreshData), a further page adds to them (appendData).
 */
package com.fenlevel.home.storetab

import android.content.Context
import android.view.ViewGroup
import adapter.AdapterItemInfo
import app.store.StoreH2Holder
import app.store.StoreH7Holder
import app.store.StoreH8Holder
import app.store.StoreTitleHolder
import com.fenlevel.R
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2
import fenlevel.callback.WeakCallbackAdapter
import model.ButtonData

class StoreDetailAdapter(context: Context, val callback: WeakCallbackAdapter) :
    AbsRecycleViewAdapter2<ButtonData, ContentHolder>(context, callback) {

    override fun getItemViewType(position: Int): Int = getItem(position).eventId

    override fun createHolderConfig(viewType: Int): AdapterItemInfo {
        val context = context
        val (layout, holder) = when (viewType) {
            1 -> R.layout.store_title_item_layout to StoreTitleHolder(context, callback)
            7 -> R.layout.store_h2_item_layout to StoreH7Holder(context, callback)
            8 -> R.layout.store_h2_item_layout to StoreH8Holder(context, callback)
            else -> R.layout.store_h2_item_layout to StoreH2Holder(context, callback)
        }
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        return AdapterItemInfo(layout, match, ViewGroup.LayoutParams.WRAP_CONTENT, true, holder)
    }

    fun refreshData(rows: List<ButtonData>) = setDataList(rows)

    fun appendData(rows: List<ButtonData>) {
        val start = items.size
        items.addAll(rows)
        notifyItemRangeInserted(start, rows.size)
    }
}
