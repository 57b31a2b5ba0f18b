/*
 * A row of the welfare list: a stub holder whose views are found in initView once the row is
 * inflated, and whose item is the WelfareItem bound to it.
 */
package app.welfare.holder

import android.view.View
import app.action.ActionCallback
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder

abstract class BaseStubHolder(stub: AsyncViewStub?) : BaseViewStubHolder(stub) {

    val item: Any?
        get() = data

    /** The sign-in row's name for the same item. */
    val itemData: Any?
        get() = data

    /** The list's row listener (its adapter's), that a tapped row is handed to. */
    val itemCallback: ActionCallback?
        get() = (adapter as? AbsRecycleViewAdapter2<*, *>)?.listener as? ActionCallback

    abstract override fun initView(view: View)

    fun rootView(): View? = view
}
