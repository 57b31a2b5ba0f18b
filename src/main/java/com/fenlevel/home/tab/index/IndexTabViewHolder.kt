/*
 * Builds the home index tab from an already inflated layout: it looks up every required child
 * view, wraps them in a binding, and wires up the store tab strip, pager, search, recharge,
 * balance and tip holders. Page scrolls reach updateBackgroundAlpha, which changes the alpha of
 * the one gradient drawable behind the top bar. The last-viewed card starts in the UNKNOWN status;
 * slideLastViewedAway animates it off screen once and then marks it CLOSE. releaseListeners undoes
 * the pager callback and tip work that the constructor set up.
 */
package com.fenlevel.home.tab.index

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.bean.PageNavigator
import app.ui.cash.GoldBalanceTopHolder
import app.ui.cash.CashBalanceHolder
import app.ui.DrawableUtils
import app.startup.ResourceUtils
import app.view.cache.EventBus
import widget.TipViewController

import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.DslTabLayoutConfig
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.tormelin.common.SmartBarUtils
import com.tormelin.frame.fragment.FragmentViewHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.facebook.appevents.g_2
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.databinding.FragmentIndexLayoutBinding
import com.fenlevel.databinding.StoreViewPlaceholderLayoutBinding
import com.fenlevel.home.storetab.StorePageAdapter
import com.fenlevel.home.storetab.StoreTabHelper

import java.lang.ref.WeakReference

import kotlinx.coroutines.E0_2

import kotlin.math.roundToInt

class IndexTabViewHolder(act: FragmentActivity, view: View, indexViewModel: IndexViewModel) : FragmentViewHolder(act, view) {

    companion object {
        // 最近追看视图滑出动画
        @JvmStatic
        fun slideLastViewedAway(holder: IndexTabViewHolder) {
            // Nothing happens until the stub holder exists, and nothing happens while the card is
            // UNKNOWN or already CLOSE.
            val m = holder.lastViewedHolder ?: return
            if (m.status == RecentlyViewHolder.Status.UNKNOWN || m.status == RecentlyViewHolder.Status.CLOSE) return
            val nowTime = System.currentTimeMillis()
            // This is a 500 ms throttle. The first call only stamps the time and returns without
            // animating. A later call animates only if at least 500 ms have passed, for example
            // stamp 1000 and now 1600. A call at 1300 returns and keeps the old stamp.
            if (m.lastAnimateTime == 0L) {
                m.lastAnimateTime = nowTime
                return
            } else if (nowTime - m.lastAnimateTime >= 500) {
                m.lastAnimateTime = nowTime
            } else {
                return
            }
            if (m.status == RecentlyViewHolder.Status.UNKNOWN) return
            val n = m.binding ?: return

            // The status is set to CLOSE before the animation starts, so any further call returns
            // at the early status check and the slide runs at most once.
            m.status = RecentlyViewHolder.Status.CLOSE
            val animator = n.root.animate()
            // The dimension is negated, so in left-to-right layouts the card moves left. A 40 px
            // dimension gives translationX -40.
            val distance = -ResourceUtils.getDimension(2131166532)
            val context = EventBus.appContext
            // 布局方向只读取一次并缓存，RTL 时反向滑出
            val layoutDirection = if (context == null) {
                0
            } else {
                // -1 marks the direction as not yet read. The configuration is read on the first
                // slide and reused after that, even if the locale changes later.
                if (g_2.cachedState == -1) {
                    g_2.cachedState = context.resources.configuration.layoutDirection
                }
                g_2.cachedState
            }
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In that case the sign flips and the
            // card slides right instead, +40 px in the example above.
            val actualDistance = if (layoutDirection == 1) -distance else distance
            animator.translationX(actualDistance).setDuration(300).start()
        }

        /** The top bar shows again with the alpha that the store page in front gave it. */
        @JvmStatic
        fun refreshTitleBar(holder: IndexTabViewHolder) {
            holder.binding.topBar.invalidate()
        }
    }

    val activity: FragmentActivity
    val viewModel: IndexViewModel

    val binding: FragmentIndexLayoutBinding

    //  跑马灯
    val marqueeHolder: MarqueeViewHolder

    // 透明度渐变距离
    val fadeDistance = ResourceUtils.getDimension(2131165859)

    // 页面适配器
    val pageAdapter: StorePageAdapter by lazy {
        StorePageAdapter(activity, this)
    }

    /**
     * This is a Lazy object, not a delegated property, so callers go through .value. The top bar
     * background and updateBackgroundAlpha share the same instance, so changing its alpha changes
     * what the top bar draws.
     */
    val backgroundDrawable = lazy {
        DrawableUtils.createGradientDrawable(
            intArrayOf(Color.parseColor("#5DDB91"),
                Color.parseColor("#00E58F") ),
            GradientDrawable.Orientation.TOP_BOTTOM, 0, 0, 0
        )
    }

    // storeTab
    var storeTabHelper: StoreTabHelper? = null

    // 定时刷新
    var refreshJob: E0_2? = null
    /**
     * Starts at construction time, so refreshIfEmpty cannot reload during the first five seconds.
     */
    var lastRefreshTime = System.currentTimeMillis()
    val refreshIntervalMs = 5_000

    var autoScrollEnabled = false

    val welfareTipHelper: ActivityUtil
    val balanceCashHolder: CashBalanceHolder
    val balanceGoldHolder: GoldBalanceTopHolder

    val pageChangeCallback: IndexPageChangeCallback?

    // 最近观看
    val lastViewedHolder: LastViewedHolder?

    init {
        this.activity = act
        this.viewModel = indexViewModel

        // Each required view lookup throws a NullPointerException that names the missing resource,
        // so a layout mismatch fails at construction rather than later. Some lookups only check
        // that a view exists and discard the result.
        val searchIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296370)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296370))
        val autoScrollSearchViewPager = ViewBindings.findChildViewById<AsyncViewStub>(view, 2131296447)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296447))
        val balanceCash = ViewBindings.findChildViewById<AsyncViewStub>(view, 2131296456)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296456))
        val balanceGold = ViewBindings.findChildViewById<AsyncViewStub>(view, 2131296457)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296457))
        val rechargeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296946)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296946))
        val indexPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131296955)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296955))
        val indexTab = ViewBindings.findChildViewById<DslTabLayout>(view, 2131296956)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296956))
        val lastViewedStub = ViewBindings.findChildViewById<AsyncViewStub>(view, 2131297026)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297026))
        val contentFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131297454)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297454))
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297469)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297469))
        ViewBindings.findChildViewById<ImageView>(view, 2131297617)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297617))
        val highlightLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297621)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297621))
        val topBar = ViewBindings.findChildViewById<FrameLayout>(view, 2131297907)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297907))
        val placeholderView = ViewBindings.findChildViewById<View>(view, 2131297969)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297969))
        ViewBindings.findChildViewById<Guideline>(placeholderView, 2131296743)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131296743))
        ViewBindings.findChildViewById<Guideline>(placeholderView, 2131297301)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297301))
        val firstBlock = ViewBindings.findChildViewById<FrameLayout>(placeholderView, 2131297666)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297666))
        val secondBlock = ViewBindings.findChildViewById<FrameLayout>(placeholderView, 2131297667)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297667))
        val thirdBlock = ViewBindings.findChildViewById<FrameLayout>(placeholderView, 2131297668)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297668))
        val fourthBlock = ViewBindings.findChildViewById<FrameLayout>(placeholderView, 2131297673)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297673))
        val fifthBlock = ViewBindings.findChildViewById<FrameLayout>(placeholderView, 2131297674)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297674))
        val sixthBlock = ViewBindings.findChildViewById<FrameLayout>(placeholderView, 2131297675)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297675))
        ViewBindings.findChildViewById<Guideline>(placeholderView, 2131297744)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297744))
        ViewBindings.findChildViewById<LinearLayout>(placeholderView, 2131297793)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131297793))
        // The placeholder root must be a ConstraintLayout; its six blocks become a nested binding
        // inside the main one.
        val placeholderRoot = placeholderView as ConstraintLayout
        val placeholderBinding = StoreViewPlaceholderLayoutBinding(
            placeholderRoot, firstBlock, secondBlock, thirdBlock, fourthBlock, fifthBlock, sixthBlock
        )
        val welfareTip = ViewBindings.findChildViewById<TextView>(view, 2131297995)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297995))
        binding = FragmentIndexLayoutBinding(
            view as ConstraintLayout, searchIcon, autoScrollSearchViewPager, balanceCash, balanceGold,
            rechargeIcon, indexPager, indexTab, lastViewedStub, contentFrame, contentLayout,
            highlightLayout, topBar, placeholderBinding, welfareTip
        )

        // 跑马灯加载
        marqueeHolder = MarqueeViewHolder(autoScrollSearchViewPager)
        // The marquee is disabled on API 27 and below, so on those versions the first message
        // stays still.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            marqueeHolder.marqueeEnabled = false
        }

        val tipHelper = ActivityUtil()
        tipHelper.targetView = welfareTip
        // The animator is lazy and reads targetView only on first use. targetView must therefore
        // be assigned on the line above before anything touches the animator.
        tipHelper.animator = lazy { ObjectAnimator.ofFloat(tipHelper.targetView, "translationY", 0f) }
        tipHelper.tipController = TipViewController(welfareTip, tipHelper, true)
        welfareTipHelper = tipHelper

        balanceCashHolder = CashBalanceHolder(balanceCash, 1)
        balanceGoldHolder = GoldBalanceTopHolder(balanceGold)

        // 状态栏
        val statusBarHeight = SmartBarUtils.getNavigationBarPaddingTop(act)
        // The same status-bar inset goes on both the top bar and the placeholder, so the
        // placeholder lines up with the real content beneath the bar.
        topBar.setPadding(0, statusBarHeight, 0, 0)
        placeholderRoot.setPadding(0, statusBarHeight, 0, 0)

        // 背景
        topBar.background = backgroundDrawable.value

        searchIcon.setOnClickListener {
            // Search replaces the content container with SearchFragment and adds it to the back
            // stack, so Back returns to this tab. The transaction name and tag come from
            // NavigationBarFragment.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.content_layout, SearchFragment(), NavigationBarFragment::class.java.simpleName)
                .addToBackStack(NavigationBarFragment::class.java.simpleName)
                .commit()
        }

        // The !! throws if the application context has not been set when the tab is built.
        highlightLayout.background = DrawableUtils.createRoundRectDrawable(
            ContextCompat.getColor(ApplicationInit.appContext!!, 2131100350),
            0,
            0,
            ResourceUtils.getDimension(2131166569).toInt()
        )

        /** 配置 dslTabLayout */
        val tabConfig: (DslTabLayoutConfig) -> Unit = {
            it.isEnableBackgroundAnim = true
            it.backgroundColor = Color.TRANSPARENT
        }
        // A tab layout config is created only if the tab layout has none yet; the lambda then sets
        // an animated, transparent tab background on it.
        if (indexTab.l == null) {
            indexTab.setTabLayoutConfig(DslTabLayoutConfig(indexTab))
        }
        indexTab.l?.let { tabConfig.invoke(it) }
        indexTab.dslSelector.h()
        indexTab.tabIndicator.B = ResourceUtils.getDimension(2131167450).toInt()
        indexTab.tabIndicator.G = 2131296958
        indexTab.tabIndicator.A = ResourceUtils.getDimension(2131165636).toInt()
        indexTab.tabIndicator.y = ResourceUtils.getColor(2131101237)
        indexTab.tabIndicator.s(indexTab.tabIndicator.x)
        indexTab.tabIndicator.s(ResourceUtils.getDrawable(2131231398))

        // Links the pager and the tab strip so that selecting a tab and swiping a page stay in
        // step.
        ViewPager2Delegate(indexPager, indexTab)

        // Keeps two store pages alive on each side of the current one.
        indexPager.offscreenPageLimit = 2
        indexPager.adapter = pageAdapter

        // The callback holds this holder only through a WeakReference. releaseListeners
        // unregisters it.
        pageChangeCallback = IndexPageChangeCallback(WeakReference(this))
        indexPager.registerOnPageChangeCallback(pageChangeCallback!!)

        rechargeIcon.setOnClickListener {
            // The recharge icon's tag is passed along as a string, or as null when no tag is set.
            PageNavigator.fromRecharge(it.context, ApplicationType.getMainPageId(), 2, 0, rechargeIcon.tag?.toString())
        }

        // 最近看
        val lastViewed = LastViewedHolder(lastViewedStub)
        // The UNKNOWN status keeps slideLastViewedAway from doing anything until something else
        // changes the status.
        lastViewed.status = RecentlyViewHolder.Status.UNKNOWN
        lastViewedHolder = lastViewed

        topBar.viewTreeObserver.addOnPreDrawListener(
            IndexPreDrawListener(this)
        )
    }

    /**
     * 刷新列表
     */
    override fun refreshIfEmpty() {
        // A reload happens only when the adapter has no pages and more than refreshIntervalMs has
        // passed. With the last refresh at 10,000 ms, a call at 15,001 reloads; a call at exactly
        // 15,000 does not.
        if (pageAdapter.itemCount <= 0) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastRefreshTime > refreshIntervalMs) {
                lastRefreshTime = nowTime
                viewModel.reload()
            }
        }
    }

    /**
     * 加载数据
     */
    override fun onResume() {
        // The last-watched request goes through EventBus.post together with the welfare tip view,
        // rather than being called directly.
        EventBus.post(binding.welfareTip) {
            viewModel.getLastWatchSeries()
        }
    }

    /**
     * 清理监听器
     */
    override fun releaseListeners() {
        // Detaches the pager callback that was registered in the constructor.
        pageChangeCallback?.let {
            binding.indexPager.unregisterOnPageChangeCallback(it)
        }
        welfareTipHelper.enabled = false
        // Touching animator.value would create the lazy animator, so it is cancelled only while it
        // is actually animating.
        if (welfareTipHelper.animating) {
            welfareTipHelper.animator.value.cancel()
        }
        val tipController = welfareTipHelper.tipController
        // The controller is stopped and its callback is cleared so it no longer calls back into
        // this tab.
        tipController.stop()
        tipController.callback = null
    }

    /** The store page in front, once its page is bound. */
    val currentStoreHolder get() = pageAdapter.pageAt(binding.indexPager.currentItem)

    /** The top bar fades in as the store page in front scrolls; it stays opaque while the store shows empty. */
    fun updateStoreTabStartTitle(scrollY: Int, showEmpty: Boolean) = updateBackgroundAlpha(scrollY, !showEmpty)

    /**
     * 更新主页背景透明度
     *
     * @param scrollY 已滚动的高度
     */
    fun updateBackgroundAlpha(scrollY: Int, isDataLoaded: Boolean) {
        // While the store page has data, alpha grows linearly with scroll. With fadeDistance 200
        // and scrollY 50, alpha is 255 × 0.25 = 63.75, which rounds to 64. Any scroll past 200
        // gives 255. Without data the bar stays opaque at 255.
        if (isDataLoaded) {
            if (scrollY.toFloat() > fadeDistance) {
                backgroundDrawable.value.alpha = 255
            } else {
                backgroundDrawable.value.alpha = (255 * (scrollY / fadeDistance)).roundToInt()
            }
        } else {
            backgroundDrawable.value.alpha = 255
        }
    }
}
