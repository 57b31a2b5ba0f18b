/*
 * Hosts the welfare page. createContent takes the WelfareViewModel shared with the host activity,
 * and onHolderCreated ties its LiveData, WelfareLiveData and the wallet balance to handlers bound
 * to this fragment's lifecycle. loadData starts a WelfareLiveData load, and the content shows at
 * once if that data already exists. onDestroy blanks the view model's values because the model
 * outlives the fragment.
 */
package com.fenlevel.welfare

import android.view.View
import androidx.lifecycle.ViewModelProvider
import analytics.Logger
import com.tormelin.frame.fragment.BaseAsyncFragment
import com.tormelin.frame.fragment.FragmentViewHolder
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.account.FunctionObserver
import com.fenlevel.account.WalletLiveData
import com.fenlevel.home.MainActivity
import dispatch.DispatchFunction1 as RecommendDismissListener
import java.lang.ref.WeakReference
import ui.setRightIconVisible

class WelfareFragment : BaseAsyncFragment<WelfareFragmentViewHolder>() {
    private var viewModel: WelfareViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_welfare
    }

    override fun getPageId(): String {
        return "203500"
    }

    override fun createContent(view: View): WelfareFragmentViewHolder {
        // If the provider throws, the error is logged at level 5 and viewModel stays null.
        val model = try {
            ViewModelProvider(attachedActivity).get(WelfareViewModel::class.java)
        } catch (e: Throwable) {
            Logger.log(5, e)
            null
        }
        viewModel = model
        return WelfareFragmentViewHolder(this, viewModel!!, view)
    }

    override fun loadData() {
        WelfareLiveData.instance.tryLoad()
    }

    override fun onHolderCreated() {
        val holder = contentHolder ?: return
        // This is true when the host is not MainActivity; it sets needRefresh and controls the
        // title's right icon.
        val hasMain = activity !is MainActivity
        holder.needRefresh = hasMain
        // The handlers for taskInfo, adTip and balance reach the holder through this weak
        // reference, while the RouteComparator handlers get it directly.
        val that = WeakReference(holder)
        holder.viewModel.signInfo.observe(
            holder.fragment, FunctionObserver(
                5,
                RouteComparator(holder, 1)
            )
        )
        holder.viewModel.taskInfo.observe(
            holder.fragment, FunctionObserver(
                5,
                RecommendDismissListener(6, holder, that)
            )
        )
        holder.viewModel.adTip.observe(
            holder.fragment, FunctionObserver(
                5,
                AdSlotHolder(0, that)
            )
        )
        // signInfo and WelfareLiveData share RouteComparator with different integer arguments, and
        // adTip and balance do the same with AdSlotHolder.
        WelfareLiveData.instance.observe(holder.fragment, FunctionObserver(
            5, RouteComparator(holder, 0)
        )
        )
        WalletLiveData.balance.observe(
            holder.fragment, FunctionObserver(
                5,
                AdSlotHolder(1, that)
            )
        )
        holder.binding.title.setRightIconVisible(hasMain)
        if (WelfareLiveData.instance.hasData()) {
            holder.fragment.showContent()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.requestAdForSlot(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is scoped to the activity, so clearing these values keeps a later
        // fragment from receiving stale values when it starts observing.
        viewModel?.let { model ->
            model.mutableSignInfo.value = null
            model.mutableTaskInfo.value = null
            model.mutableAdTip.value = null
        }
    }

    /** The page loads its data again (a reload that its holder asked for). */
    fun reload() = loadData()

    /** The page's list is ready: its content shows. */
    fun showContent() {
        contentHolder?.contentView?.visibility = View.VISIBLE
    }

    override fun getTitle(): CharSequence? {
        return "福利中心页"
    }
}
