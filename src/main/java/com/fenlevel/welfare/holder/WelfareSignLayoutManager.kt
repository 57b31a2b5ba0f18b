package com.fenlevel.welfare.holder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays out the sign-in calendar's day cells in a row.
 */
class WelfareSignLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
