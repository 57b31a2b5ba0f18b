package welfare

import android.view.View
import android.widget.TextView
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.account.ActivityClickListener
import com.fenlevel.account.LoginSession
import com.tormelin.frame.inflate.AsyncInflateHolder
import com.tormelin.frame.inflate.AsyncViewStub

/**
 * One row of the sign-in screen's list (SignChoiceAdapter): a way to sign in. The row names it
 * (the account, or the platform: 901 Facebook, 905 Google) and hands a tap, with the choice in its
 * btn_action_buy tag, to the screen's ActivityClickListener.
 */
class SignChoiceHolder(stub: AsyncViewStub?, val kind: Int) : AsyncInflateHolder(stub) {
    override fun bindData(view: View, data: Any?) {
        val choice = data as LoginSession? ?: return
        (view as? TextView)?.setText(
            when (choice.platform) {
                901 -> R.string.fblogin
                905 -> R.string.googlelogin
                else -> R.string.login_account
            }
        )
        view.setTag(R.id.btn_action_buy, choice)
        view.setOnClickListener(ActivityClickListener(view.context as BaseActivity2, 1))
    }
}
