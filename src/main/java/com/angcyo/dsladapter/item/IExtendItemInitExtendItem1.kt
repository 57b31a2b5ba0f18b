/*
 * Adds a click listener on an adapter item's arrow view that passes the holder, the view id, the
 * item, the extend flag and two precomputed rotations to g_2.L_isExpand.
 */
package com.angcyo.dsladapter.item

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.facebook.appevents.g_2

fun DslAdapterItem.initExtendItem(
    itemHolder: DslViewHolder,
    arrowViewId: Int,
    rotation: Float,
    extend: Boolean = true,
) {
    val toFoldRotation: Float
    val toExtendRotation: Float
    // When the item is extended, folding turns the arrow to rotation and extending returns it to
    // 0; otherwise the two swap, so rotation 90 gives 90 and 0, or 0 and 90.
    if (extend) {
        toFoldRotation = rotation
        toExtendRotation = 0f
    } else {
        toFoldRotation = 0f
        toExtendRotation = rotation
    }

    itemHolder.click(arrowViewId) {
        with(g_2) { itemHolder.L_isExpand(arrowViewId, this@initExtendItem, extend, toFoldRotation, toExtendRotation) }
    }
}
