/*
 * Today's daily sign-in, run by the welfare view model off the main thread: signs in with today's
 * entry of the sign card under the card's task id.
 */
package app.welfare.holder

import com.fenlevel.welfare.WelfareItem
import com.fenlevel.welfare.WelfareSignWrapper
import com.fenlevel.welfare.WelfareViewModel

class SignCallBack(
    private val viewModel: WelfareViewModel,
    private val signWrapper: WelfareSignWrapper,
    private val welfareSign: WelfareItem.Sign,
) : Runnable {
    override fun run() {
        viewModel.signIn(signWrapper.welfareSignData.data, welfareSign.parentTaskId)
    }
}
