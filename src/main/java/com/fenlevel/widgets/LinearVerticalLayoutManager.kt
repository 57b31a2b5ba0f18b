package com.fenlevel.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A top-to-bottom list layout.
 */
class LinearVerticalLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
