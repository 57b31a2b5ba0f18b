/*
 * Told when a row of a list is clicked and when a row has been bound to its item. The holders
 * that tell an ItemActionListener (onItemClick, onItemExposed) reach these under those names.
 */
package app.action

import com.fenlevel.dialog.ItemActionListener
import com.tormelin.frame.inflate.BaseViewStubHolder

interface ActionCallback : ItemActionListener {
    fun onItemClicked(item: BaseViewStubHolder?)

    fun onItemBound(item: BaseViewStubHolder?)

    override fun onItemClick(p1: BaseViewStubHolder?) = onItemClicked(p1)

    override fun onItemExposed(p1: BaseViewStubHolder?) = onItemBound(p1)
}
