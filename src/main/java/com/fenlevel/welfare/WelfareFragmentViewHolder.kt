/*
 * Sets up the welfare screen from its bound layout and decides what to refresh each time the
 * screen resumes. The init block attaches click listeners, the list adapter, two scroll listeners,
 * item spacing, a panel background and the balance panel. On resume, a set needReload flag reloads
 * the fragment and resets WelfareLiveData. Otherwise refreshSignInState runs once per start-stop
 * cycle, gated by hasLoaded, which onStop clears. After either branch, a queued pendingTask is
 * taken once and handed to viewModel.getOnlineEarn.
 */
package com.fenlevel.welfare

import java.lang.ref.WeakReference
import fenlevel.callback.WeakCallbackAdapter
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.task.dispatch.AnalyticsTracker
import app.ui.cash.CashBalanceHolder
import expose.RecyclerViewExposeHelper
import ext.setViewVisible
import app.welfare.holder.BaseStubHolder
import app.ui.DrawableUtils
import app.startup.ResourceUtils
import com.tormelin.common.SmartBarUtils
import com.tormelin.frame.fragment.BaseFragmentHolder
import com.tormelin.widgets.RecyclerViewScrollExposeCallBack
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.account.AdFlowController
import com.fenlevel.advertise.AdHelper
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.ActivityWelfareLayoutBinding
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.network.data.WatchTaskBaseVO
import com.fenlevel.zone.ndaction.AdStrategy

class WelfareFragmentViewHolder(
    val fragment: WelfareFragment,
    val viewModel: WelfareViewModel,
    val view: View
) : BaseFragmentHolder(fragment.requireActivity(), view) {

    val binding: ActivityWelfareLayoutBinding =
        ActivityWelfareLayoutBinding.bind(view)
    val balancePanel = CashBalanceHolder(binding.panelBalanceCash, 0)

    /** The title bar that the list scrolls under; past a quarter of it the scroll-top shows. */
    val headerView: View get() = binding.titleLayout

    // 延迟初始化列表适配器
    val adapter = lazy { WelfareAdapter(fragment.requireActivity(), WeakCallbackAdapter(3, WeakReference<Any>(this))) }

    init {
        // setPadding replaces all four paddings, so any side padding from the layout is dropped
        // and only the top value from SmartBarUtils remains.
        binding.titleLayout.setPadding(0, SmartBarUtils.getNavigationBarPaddingTop(fragment.requireActivity()), 0, 0)
        // 设置点击事件监听器
        binding.headerImg.run {
            setViewVisible(false)
            // Each WelfareClickListener gets this holder and an index: 0 for the header image, 1
            // for the back button, 2 for the floating button.
            setOnClickListener(WelfareClickListener(this@WelfareFragmentViewHolder, 0))
        }
        // 设置返回按钮的点击事件
        binding.backImg.setOnClickListener(WelfareClickListener(this@WelfareFragmentViewHolder, 1))
        // 初始化 RecyclerView
        val recyclerView = binding.recyclerView
        // Reading adapter.value here forces the lazy, so the adapter is already built when the
        // constructor returns.
        recyclerView.adapter = adapter.value
        // 添加滚动监听器
        recyclerView.addOnScrollListener(RecyclerViewScrollExposeCallBack())
        // 添加滚动监听器
        recyclerView.addOnScrollListener(ScrollTopListener(this@WelfareFragmentViewHolder))
        // 设置 RecyclerView 的水平间距装饰
        recyclerView.addItemDecoration(ResourceUtils.getDimension(R.dimen.space_12).toInt().let {
            // space_12 is converted to whole pixels by truncation and passed as both of the last
            // two arguments.
            SimpleHGapItemDecorator(
                0, it, it
            )
        })
        binding.rightContainer.run {
            background = DrawableUtils.createRoundRectDrawable(
                ContextCompat.getColor(ApplicationInit.appContext, R.color.background_color),
                0,
                0,
                ResourceUtils.getDimension(R.dimen.radius_24).toInt()
            )
        }

        balancePanel.flowController = AdFlowController(11)
        // The balance panel is given its flow controller before autoRefresh is switched on.
        balancePanel.autoRefresh = true

        binding.floatBtn.run {
            setOnClickListener(WelfareClickListener(this@WelfareFragmentViewHolder, 2))
            setViewVisible(true)
            // The button is visible but has alpha 0, so it keeps its place in the layout and still
            // takes clicks while unseen.
            alpha = 0f
        }
    }

    var needRefresh = false
    /**
     * refreshSignInState reads this to build the ad strategy; while it is null, adGroup stays
     * null.
     */
    var signInQuery: SignInQueryVO? = null

    override fun onStart() {
    }

    /**
     * Cleared in onStop, so the next resume after a stop runs refreshSignInState again, while a
     * resume without a stop skips it.
     */
    private var hasLoaded = false
    override fun onStop() {
        hasLoaded = false
    }

    private var adGroup: AdStrategy? = null
    override fun onResume() {
        // The reload branch replaces the sign-in refresh, and hasLoaded is left as it was; either
        // way needReload is cleared below.
        if (needReload) {
            fragment.reload()
            WelfareLiveData.instance.reset()
        } else {
            if (!hasLoaded) {
                refreshSignInState()
                hasLoaded = true
            }
        }
        needReload = false
        // The task is cleared before the async call, so a later resume does not request the same
        // earnings again.
        val task = pendingTask ?: return
        pendingTask = null
        viewModel.asyncCall {
            viewModel.getOnlineEarn(task)
        }
    }

    /**
     * Auto sign-in needs a query in signInResult.first, a non-empty welfareList, an index below
     * its size and isSignIn false. For example, with 7 entries and index 3, entry 3 is signed;
     * with index 7, nothing happens.
     */
    fun refreshSignInState() {
        val signInResult = viewModel.signInResult.value
        if (signInResult != null) {
            signInResult.first?.let { query ->
                // 检查 welfareList 是否不为空即可
                if (query.welfareList.isNotEmpty()) {
                    // 使用 index 属性获取当前应该签到的 welfare
                    if (query.index < query.welfareList.size) {
                        val currentWelfare = query.welfareList[query.index]
                        // 今天尚未签到时执行签到
                        if (!query.isSignIn) {
                            viewModel.asyncCall {
                                viewModel.signIn(currentWelfare, query)
                            }
                        }
                    }
                }
            }
        }
        // Exposure is checked again even when no sign-in call was made.
        RecyclerViewExposeHelper.checkExpose(binding.recyclerView, false)
        // Cleared first, so a missing ad config or an empty config list leaves no stale strategy.
        adGroup = null
        signInQuery?.onlineEarn?.onlineEarnAds?.let {
            if (it.adConfigs.isNotEmpty()) {
                val tempList = arrayListOf<StrategyItem>()
                var lastProvider = 0
                it.adConfigs.forEach { ad ->
                    val config = AdStrategyMapper.toRewardedAdConfig(ad)
                    if (ad.position != lastProvider) {
                        lastProvider = ad.position
                    }
                    // Each config is mapped and offered to addIfSupported, which decides whether
                    // it joins tempList.
                    AdStrategyMapper.addIfSupported(-1, config, tempList)
                }
                // The strategy carries the list's strategyId, and that same list is preloaded at
                // once.
                adGroup = AdStrategy(tempList).apply {
                    strategyId = it.strategyId
                    AdHelper.getAdManager().preload(tempList, null)
                }
            }
        }
    }

    var needReload = false

    companion object {
        fun reportButtonExposure(holder: BaseStubHolder, visible: Boolean) {
            // This cast throws unless the holder is bound to a WelfareItem; button_status becomes
            // 1 for an active item, 0 otherwise.
            val welfareItem = holder.data as WelfareItem
            val view = holder.rootView()
            AnalyticsTracker.trackExpose(
                view,
                "201801",
                null,
                visible,
                Pair("element_type", 3),
                Pair("button_status", if (welfareItem.isActive) 1 else 0),
            )
        }
    }

    /**
     * Other code sets this; the next onResume consumes it.
     */
    var pendingTask: WatchTaskBaseVO? = null
}
