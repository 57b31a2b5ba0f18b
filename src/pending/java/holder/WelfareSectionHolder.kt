package holder

import android.view.View
import app.welfare.holder.BaseStubHolder
import com.tormelin.frame.inflate.AsyncViewStub

/**
 * The welfare list's section row (view type 4, item_welfare_section). No row of the list carries
 * section data, so it binds nothing.
 */
class WelfareSectionHolder(stub: AsyncViewStub?) : BaseStubHolder(stub) {
    override fun initView(view: View) {}

    override fun bindData(view: View, data: Any?) {}
}
