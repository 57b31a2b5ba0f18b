/*
 * Builds and drives the coin cash page from its inflated root view. The init block pads the top
 * bar, shows or hides the back button, paints the cash-out section's gradient, and attaches the
 * task list with a CoinCashClaimListener. It ends by running CashCoinTask on a TaskRunner. Each
 * onShow refreshes through a lazily made CoinCashPresenter, and the withdraw button sends the
 * first selected exchange level to toExchange, which runs on the activity's lifecycleScope off the
 * main thread. withdrawalModule and selectedWay feed updateSelectedWay. onDestroy cancels the
 * countdown job, releases the request loader and tears down the click-animation holder.
 */
package com.fenlevel.cashcoin

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tormelin.common.SmartBarUtils
import com.tormelin.extend.HttpClientHolder as DataLoader
import com.tormelin.frame.fragment.FragmentHolder
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity
import com.fenlevel.R
import com.fenlevel.cashcoin.adapter.CashCoinTaskAdapter
import com.fenlevel.cashcoin.adapter.CashExchangeAdapter
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.FragmentCashCoinLayoutBinding
import com.fenlevel.home.MainActivity
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.network.data.GoldCoinOnlineEarnVO
import com.fenlevel.network.data.SignInInfoVo
import com.fenlevel.network.data.WithdrawalLevelVo
import com.fenlevel.network.data.WithdrawalModuleVo
import com.fenlevel.network.data.WithdrawalWayVo
import com.fenlevel.user.AccountListener as UserAccountListener
import com.fenlevel.zone.ndaction.AdStrategy as AdvertiseExecuteData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.startup.ResourceUtils as DimenUtils
import app.ui.DrawableUtils
import image.ImageLoader as ImageLoaderProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.I_2
import kotlinx.coroutines.launch
import com.tormelin.frame.kotlin.TaskRunner

/**
 * The holder is its own click listener, which the withdraw button uses. It is also an account
 * listener whose callback does nothing.
 */
class CoinCashFragmentViewHolder(
    @JvmField val coinCashFragment: CoinCashFragment,
    rootView: View
) : FragmentHolder(coinCashFragment.requireActivity(), rootView),
    View.OnClickListener, UserAccountListener {

    @JvmField val binding = FragmentCashCoinLayoutBinding.bind(rootView)

    /**
     * The presenter is built on first use, which the first onShow triggers, and it receives this
     * holder.
     */
    @JvmField
    val presenter = lazy { CoinCashPresenter(this) }

    var secondaryExecuteData: AdvertiseExecuteData? = null

    var advertiseExecuteData: AdvertiseExecuteData? = null

    /**
     * Holds the countdown coroutine's job, which onDestroy cancels.
     */
    @JvmField
    var job: Job? = null

    var active = false

    var cashSource = ""

    var withdrawalModule: WithdrawalModuleVo? = null

    var selectedWay: WithdrawalWayVo? = null

    /**
     * exchangeAdapter is a delegated lazy property, while taskAdapter is the Lazy itself and is
     * read through .value. Both adapters are handed this holder.
     */
    val exchangeAdapter by lazy {
        CashExchangeAdapter().also {
            it.set(this)
        }
    }

    val taskAdapter = lazy {
        CashCoinTaskAdapter().also {
            it.set(this)
        }
    }
    private val loader = lazy { DataLoader() }
    /** The page's own request queue, cancelled when the page is destroyed. */
    val httpHelper: DataLoader get() = loader.value
    var signInInfo: SignInInfoVo? = null
    val clickAnimHolder: HandleClickAnimHolder?
    @JvmField
    var goldCoinOnlineEarn: GoldCoinOnlineEarnVO? = null

    init {
        val topBar = binding.topBar
        topBar.setPadding(
            0,
            SmartBarUtils.getNavigationBarPaddingTop(binding.root.context), 0, 0
        )
        val close = binding.backImg
        // The back button is hidden when the page is shown inside MainActivity. Elsewhere it
        // finishes the hosting activity.
        close.visibility = if (coinCashFragment.activity is MainActivity) View.GONE else View.VISIBLE
        close.setOnClickListener { coinCashFragment.activity?.finish() }
        binding.extraActionImg.setOnClickListener { }
        binding.actionImg.setOnClickListener { }

        clickAnimHolder = HandleClickAnimHolder(binding.handleClickAnimStub, coinCashFragment)

        binding.cashOutParent.background = DrawableUtils.createGradientDrawable(
            intArrayOf(
                ContextCompat.getColor(
                    ApplicationInit.appContext,
                    R.color.color_6941AB
                ),
                ContextCompat.getColor(
                    ApplicationInit.appContext,
                    R.color.color_9452CD
                )
            ),
            GradientDrawable.Orientation.RIGHT_LEFT,
            0,
            0,
            DimenUtils.getDimension(R.dimen.dp_27).toInt()
        )

        binding.entryLayout.setOnClickListener { }
        binding.btnWithdraw.setOnClickListener(this)

        // The claim listener is set before the adapter is attached to the list.
        taskAdapter.value.setTaskListener(CoinCashClaimListener(this))
        val taskRecyclerView = binding.taskList
        taskRecyclerView.adapter = taskAdapter.value

        taskRecyclerView.addItemDecoration(
            SimpleHGapItemDecorator(
                0,
                DimenUtils.getDimension(R.dimen.dp_16).toInt(), 0
            )
        )

        // Runs last, after every view above is wired, and passes this holder and the value 1.
        TaskRunner.run { CashCoinTask(this@CoinCashFragmentViewHolder, 1).run() }
    }

    /** The cash-out countdown's coroutine, which CashCoinTask mode 0 launches: it runs while the page is resumed. */
    fun countDown(weak: WeakReference<CoinCashFragmentViewHolder>): suspend CoroutineScope.() -> Unit =
        { startCountDown(this@CoinCashFragmentViewHolder, weak) }

    override fun onDataReady(data: String) {
    }

    override fun onShow() {
        presenter.value.refresh()
    }

    override fun onPause() {
        active = false
    }

    /**
     * The countdown is cancelled first, then the page's requests are released. The animator is
     * cancelled and stripped of its listeners before its reference is dropped, so it fires no more
     * callbacks. The lifecycle holder is destroyed and loses its listener.
     */
    override fun onDestroy() {
        job?.cancel(null)
        loader.value.release()
        clickAnimHolder?.let {
            it.bindData(null)
            it.animator?.let { animator ->
                animator.cancel()
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
                it.animator = null
            }
            it.lifecycleHolder?.let { lifecycle ->
                lifecycle.destroy()
                lifecycle.listener = null
            }
            it.lifecycleHolder = null
        }
    }

    override fun onAccountUpdated(accountRespVO: AccountRespVO?, isGoldBean: Boolean) {
    }

    /**
     * A non-null way is used as given. With null, the current choice is looked up again by imgUrl
     * in withdrawalModule's list. For example, with ways A (url a) and B (url b) and selectedWay
     * at url b, B is picked; with no selectedWay, A is picked. Without a module the method returns
     * and nothing changes.
     */
    fun updateSelectedWay(way: WithdrawalWayVo?) {
        val selected = way ?: run {
            val withdrawal = withdrawalModule ?: return
            val current = selectedWay
            if (current != null) {
                withdrawal.withdrawalWayList.firstOrNull { it.imgUrl == current.imgUrl }
            } else {
                withdrawal.withdrawalWayList.firstOrNull()
            }
        }

        binding.run {
            // No match or an empty list hides the cash-out section and leaves selectedWay as it
            // was.
            if (selected == null) {
                cashOutParent.visibility = View.GONE
            } else {
                selectedWay = selected
                ImageLoaderProvider.getLoader().pullForImageView(selected.imgUrl, cashOutWayImg)
                cashOutParent.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        // The withdraw button exchanges the chosen amount: its check first, whose answer shows the
        // next step (the confirmation, or why not).
        if (v?.id == R.id.btn_withdraw) toExchange(exchangeAdapter.selectItems.firstOrNull()?.cashData, true)
        // Every click this listener receives is tracked, not only the withdraw button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun logEvent(event: String?) {
        com.tiktok.appevents.a_2.k(event)
    }

    /**
     * @param subLevelItem 当前兑换档位
     */
    fun toExchange(subLevelItem: WithdrawalLevelVo?, isGoldCoinSub: Boolean) {
        // The waiting indicator is shown only when the activity is a BaseActivity. Otherwise the
        // coroutine gets an empty reference.
        val activity = this.activity
        val activityRef: WeakReference<BaseActivity?> = if (activity is BaseActivity) {
            activity.showWaiting(0)
            WeakReference(activity)
        } else {
            WeakReference(null)
        }
        // The coroutine keeps only a weak reference to the activity and runs on Dispatchers.IO. It
        // belongs to the activity's lifecycleScope, so it ends with that lifecycle.
        activity.lifecycleScope.launch(I_2.c() + Dispatchers.IO) {
            // The check (isGoldCoinSub) or the exchange of the level; its answer shows its result.
            subLevelItem?.let { runExchange(isGoldCoinSub, it, activityRef as WeakReference<out BaseActivity>) }
        }
    }
}
