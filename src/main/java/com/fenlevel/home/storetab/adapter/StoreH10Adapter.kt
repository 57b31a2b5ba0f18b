package com.fenlevel.home.storetab.adapter

import android.content.Context
import android.view.ViewGroup
import com.fenlevel.R
import storeitem.StoreH10ChildHolder

/** The big-cover series pages of a store H10 row (StoreH10ChildHolder), each filling the pager. */
class StoreH10Adapter(context: Context) :
    StoreChildAdapter(context, R.layout.store_h10_child_item_layout, ::StoreH10ChildHolder, ViewGroup.LayoutParams.MATCH_PARENT)
