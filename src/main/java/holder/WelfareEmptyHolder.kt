package holder

import android.view.View
import app.welfare.holder.BaseStubHolder
import com.tormelin.frame.inflate.AsyncViewStub

/** The welfare list's divider row: a plain gap that shows no data. */
class WelfareEmptyHolder(stub: AsyncViewStub?) : BaseStubHolder(stub) {
    override fun initView(view: View) {}

    override fun bindData(view: View, data: Any?) {}
}
