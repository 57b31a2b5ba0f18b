package listener

import com.tormelin.frame.inflate.BaseViewStubHolder

/**
 * What a list row's owner does when the row is bound and when it is tapped.
 */
interface ActionCallback {
    fun onItemClick(holder: BaseViewStubHolder?)

    fun onItemBound(holder: BaseViewStubHolder?)
}
