package com.fenlevel.home.storetab.adapter

import android.content.Context
import com.fenlevel.R
import storeitem.StoreSeriesChildHolder

/** The series of a store H15 row: cover and name. */
class StoreH15Adapter(context: Context) :
    StoreChildAdapter(context, R.layout.store_h15_child_item_layout, ::StoreSeriesChildHolder)
