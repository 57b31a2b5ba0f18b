package holder

import android.view.View
import app.welfare.holder.BaseStubHolder
import com.tormelin.frame.inflate.AsyncViewStub

/**
 * The welfare list's banner row (view type 3, item_welfare_banner). No row of the list carries
 * banner data, so it binds nothing.
 */
class WelfareBannerHolder(stub: AsyncViewStub?) : BaseStubHolder(stub) {
    override fun initView(view: View) {}

    override fun bindData(view: View, data: Any?) {}
}
