package com.fenlevel.welfare.cash

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tormelin.frame.dialogfragment.DismissListener

/**
 * The popup that shows coins or cash just gained. Its content is a CashGainPresenter, given
 * before it is shown or made from [CashDialogData]; closing it runs [dismissCallback] and the
 * optional dismiss action.
 */
class CashGainDialog() : DialogFragment() {
    var cashGainPresenter: CashGainPresenter? = null
    var dismissCallback: DismissListener? = null
    private var gradientEnabled = false
    private var data: CashDialogData? = null
    private var onDismissed: (() -> Unit)? = null

    constructor(gradientEnabled: Boolean, data: CashDialogData, onDismissed: () -> Unit) : this() {
        this.gradientEnabled = gradientEnabled
        this.data = data
        this.onDismissed = onDismissed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without its data and dismiss action, it closes.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val presenter = cashGainPresenter
            ?: CashGainPresenter(requireContext(), gradientEnabled).apply { setData(data) }
        cashGainPresenter = presenter
        presenter.onClose = { dismissAllowingStateLoss() }
        (presenter.view.parent as? ViewGroup)?.removeView(presenter.view)
        return presenter.view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onDismiss()
        onDismissed?.invoke()
    }
}
