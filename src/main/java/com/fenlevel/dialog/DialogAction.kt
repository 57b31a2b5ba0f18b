package com.fenlevel.dialog

import com.fenlevel.cashcoin.CoinCashPresenter
import com.fenlevel.common.CommonUtils
import com.fenlevel.permission.PermissionNotificationDialog
import com.tormelin.frame.dialogfragment.DismissListener
import java.lang.ref.WeakReference

/**
 * What runs when a dialog or a permission request ends; [kind] picks it. 2: the exchange search
 * result is dismissed and the coin-cash page (target, a CoinCashPresenter) reloads. 3: the
 * notification permission request of the home screen (target, a weak reference to it) has ended;
 * when notifications are still off, the prompt counts as refused for this run.
 */
class DialogAction : Runnable, DismissListener {
    private val kind: Int
    private val target: Any?

    constructor(kind: Int, reference: WeakReference<*>) {
        this.kind = kind
        this.target = reference
    }

    constructor(presenter: CoinCashPresenter, kind: Int) {
        this.kind = kind
        this.target = presenter
    }

    override fun run() {
        when (kind) {
            2 -> (target as CoinCashPresenter).refresh()
            else -> {
                if ((target as WeakReference<*>).get() == null) return
                if (!CommonUtils.isNotificationEnabled()) {
                    PermissionNotificationDialog.requestState = -1
                }
            }
        }
    }

    override fun onDismiss() = run()
}
