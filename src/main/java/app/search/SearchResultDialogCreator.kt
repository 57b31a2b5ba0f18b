/*
 * Makes the exchange search-result dialog (shown while an exchange is still being processed) in the
 * form that TaskDispatcher gives it, with dismissCallback told when it closes. kind is the creator's
 * case; callers make only 5, this dialog.
 */
package app.search

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenlevel.R
import com.fenlevel.cashcoin.dialog.ExchangeSearchResultDialog
import com.tormelin.frame.dialogfragment.DialogCallback
import com.tormelin.frame.dialogfragment.DismissListener
import dialogview.DialogBuilder

class SearchResultDialogCreator(private val dismissCallback: DismissListener, private val kind: Int) : DialogCallback {
    override fun createDialog(activity: FragmentActivity): DialogFragment {
        val dialog = ExchangeSearchResultDialog()
        dialog.widthRatio = 0.7f
        dialog.cancelOnTouchOutside = false
        dialog.dismissAction = dismissCallback
        dialog.viewBuilder = DialogBuilder(activity, R.style.options_pick_dialog).apply { setDimEnabled(true) }
        return dialog
    }
}
