/*
 * Shows the available withdrawal ways in a RecyclerView and reports the user's pick. The adapter
 * is created lazily by FactoryFunction the first time adapter.value is read, which bindViews does
 * when it attaches it to the list. bindData then fills the same adapter with the module's way list
 * and marks selItem. Item clicks go to TaggedHandler with code 8, and the close button goes to
 * DispatchingClickListener with code 4.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callback.FactoryFunction
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.cashcoin.ChoiceCallback
import com.fenlevel.cashcoin.adapter.WithdrawalWayAdapter
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.network.data.WithdrawalModuleVo
import com.fenlevel.network.data.WithdrawalWayVo
import dispatch.DispatchingClickListener as ViewClickListener
import app.dispatch4.TaggedHandler
import app.startup.ResourceUtils

class WithdrawalWayDialog(
    val activity: FragmentActivity,
    val selItem:WithdrawalWayVo,
    val choiceCallback: ChoiceCallback
) : DialogViewStubHolder(activity, 2131492982) {

    /**
     * Typed Lazy<Any?>, so every use casts the value to WithdrawalWayAdapter, and a factory result
     * of another type throws there.
     */
    val adapter: Lazy<Any?> = lazy(FactoryFunction(this, 17))

    override fun bindViews(view: View) {
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imgClose: View = ViewBindings.findChildViewById<ImageView>(view, R.id.img_close) ?: missing(R.id.img_close)
        ViewBindings.findChildViewById<TextView>(view, R.id.textHeader) ?: missing(R.id.textHeader)
        // The list must exist in the layout; its absence throws NullPointerException naming the
        // resource.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: missing(R.id.recyclerView)
        view as ConstraintLayout

        // Only the middle argument is non-zero: a dimension read through ResourceUtils, truncated
        // to Int.
        recyclerView.addItemDecoration(SimpleHGapItemDecorator(0, ResourceUtils.getDimension(2131165636).toInt(), 0))
        recyclerView.adapter = adapter.value as WithdrawalWayAdapter
        (adapter.value as WithdrawalWayAdapter).setItemClickListener(TaggedHandler(this, 8))

        imgClose.setOnClickListener(ViewClickListener(this, 4))
    }

    override fun bindData(view: View?, data: Any?) {
        // A null data argument leaves the adapter as it was; otherwise the list is replaced first
        // and the selection is set afterwards on each bind.
        val vo = data as WithdrawalModuleVo?
        if (vo != null) {
            (adapter.value as WithdrawalWayAdapter).setDataArray(vo.withdrawalWayList)
            (adapter.value as WithdrawalWayAdapter).setSelectItem(selItem)
        }
    }

}
