/*
 * Registers a click listener on an adapter item that passes the holder, the arrow view id, the
 * item, the extend flag and two rotations to g_2.L_isExpand. The rotation pair follows the extend flag in
 * the same way.
 */
package com.angcyo.dsladapter.item

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.facebook.appevents.g_2

/**
 * 通用的扩展操作, 点击切换折叠或展开
 * @param arrowViewId 箭头View ID
 * @param rotation 箭头的旋转角度
 * @param extend 当前是否展开
 * @param listenerOnlyArrowView 是否只监听箭头View
 * */
fun DslAdapterItem.initExtendItem(
    itemHolder: DslViewHolder,
    arrowViewId: Int,
    rotation: Float,
    extend: Boolean = true,
    listenerOnlyArrowView: Boolean = true,
) {
    val toFoldRotation: Float
    val toExtendRotation: Float
    if (extend) {
        toFoldRotation = rotation
        toExtendRotation = 0f
    } else {
        toFoldRotation = 0f
        toExtendRotation = rotation
    }

    // The default true puts the listener on the arrow view alone; false lets a tap anywhere on the
    // item run the same call with the same captured rotations.
    if (listenerOnlyArrowView) {
        itemHolder.click(arrowViewId) {
            with(g_2) { itemHolder.L_isExpand(arrowViewId, this@initExtendItem, extend, toFoldRotation, toExtendRotation) }
        }
    } else {
        itemHolder.clickItem {
            with(g_2) { itemHolder.L_isExpand(arrowViewId, this@initExtendItem, extend, toFoldRotation, toExtendRotation) }
        }
    }
}
