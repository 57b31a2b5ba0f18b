package com.fenlevel.account

import android.content.res.Resources

/**
 * Sizes of the plain text rows of TextItemHolder: a 48 dp minimum height and 16 dp padding.
 */
object TextItemDimens {
    private val density get() = Resources.getSystem().displayMetrics.density
    val itemMinHeight get() = (48 * density).toInt()
    val itemPadding get() = (16 * density).toInt()
}
