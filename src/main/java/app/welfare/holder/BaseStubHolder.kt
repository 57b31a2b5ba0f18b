/*
 * A row of the welfare list: a stub holder whose views are found in initView once the row is
 * inflated, and whose item is the WelfareItem bound to it.
 */
package app.welfare.holder

import android.view.View
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder

abstract class BaseStubHolder(stub: AsyncViewStub?) : BaseViewStubHolder(stub) {

    val item: Any?
        get() = data

    /** The sign-in row's name for the same item. */
    val itemData: Any?
        get() = data

    abstract fun initView(view: View)

    override fun bindViews(view: View) {
        initView(view)
    }

    fun rootView(): View? = view
}
