package com.fenlevel.home.storetab.adapter

import android.content.Context
import com.fenlevel.common.TagAdapter

/** The tags of a store A21 row; selectedPosition is the chosen one, -1 while none is. */
class StoreA21Adapter(context: Context) : TagAdapter(context) {
    var selectedPosition = -1
}
