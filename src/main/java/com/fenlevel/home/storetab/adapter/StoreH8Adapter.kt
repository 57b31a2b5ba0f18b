package com.fenlevel.home.storetab.adapter

import android.content.Context
import com.fenlevel.R
import fenlevel.callback.WeakCallbackAdapter
import storeitem.StoreSeriesChildHolder

/** The series grid of a store H8 row: cover and name; the row reports taps to the page's callback. */
class StoreH8Adapter(context: Context, val callback: WeakCallbackAdapter) :
    StoreChildAdapter(context, R.layout.store_h8_child_item_layout, ::StoreSeriesChildHolder)
