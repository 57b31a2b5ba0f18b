/*
 * Told when a row of a list is clicked and when a row has been bound to its item.
 */
package app.action

import com.tormelin.frame.inflate.BaseViewStubHolder

interface ActionCallback {
    fun onItemClicked(item: BaseViewStubHolder?)

    fun onItemBound(item: BaseViewStubHolder?)
}
