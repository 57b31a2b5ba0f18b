package com.fenlevel.welfare.cash

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenlevel.R
import com.fenlevel.databinding.DialogCashEarnNewUserBinding
import com.fenlevel.network.data.NewUserPopupVO
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The content of the new user's cash offer (CashEranForNewDialog): its title, subtitle and money,
 * shown once the dialog shows it, and a button that takes the offer (accepted) and closes it.
 */
class CashEarnViewHolder(activity: FragmentActivity) :
    DialogViewStubHolder(activity, R.layout.dialog_cash_earn_new_user), View.OnClickListener {
    var accepted = false

    fun bind(vo: NewUserPopupVO) {
        data = vo
    }

    override fun bindData(view: View, data: Any?) {
        val vo = data as NewUserPopupVO? ?: return
        DialogCashEarnNewUserBinding.bind(view).run {
            title.text = vo.title
            subTitle.text = vo.subTitle
            money.text = vo.moneyStr
            btn.text = vo.btnText
            btn.setOnClickListener(this@CashEarnViewHolder)
        }
    }

    override fun onClick(v: View) {
        accepted = true
        close()
    }
}
