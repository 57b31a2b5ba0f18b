/*
 * Drives the personal tab: it wires the profile header, the settings, sign-in and profile entry
 * points, a my-list panel, the balance-cash and ad-free panels and a menu list onto one view
 * binding. It registers with UserManager when built and unregisters on logout, when it also
 * destroys the ad loader. The resume hooks reload ads when the held request is missing, expired or
 * consumed. They also reload the my-list panel once when the shared needRefresh flag is set.
 * updateEarnPanels rebinds the earn panels from onlineEarn and pendingPanel, so those fields must
 * be assigned before it is called.
 */
package com.fenlevel.home.tab.personal

import android.content.Intent
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.tormelin.common.SmartBarUtils
import com.tormelin.frame.fragment.BaseFragmentHolder
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.i
import com.fenlevel.R
import com.fenlevel.account.PersonalActivity
import com.fenlevel.account.SignInActivity
import com.fenlevel.databinding.FragmentPersonalLayoutBinding
import com.fenlevel.home.SettingActivity
import com.fenlevel.home.tab.playlist.PlayerListHelper
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.network.data.OnlineEarnVO
import com.fenlevel.network.data.RedPoint
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.network.data.VipInfo
import com.fenlevel.user.AccountListener
import com.fenlevel.user.UserManager
import com.fenlevel.widgets.LinearVerticalLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import dispatch.DispatchingClickListener

import app.codec.AbstractDecoder
import app.locale2.AdConfig2
import app.view.cache.EventBus
import app.router.TaskDispatcher
import app.startup.ResourceUtils
import app.ui.cash.CashBalanceHolder
import app.ui.cash.TrackedTarget
import app.util.CommonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.I_2
import kotlinx.coroutines.launch

import com.applovin.impl.mediation.ads.g_2

class PersonalTabState(personFragment: PersonalFragment, view: View) :
        BaseFragmentHolder(personFragment.requireActivity(), view),
        View.OnClickListener,
        AccountListener {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance; onResumeRefresh consumes it,
         * so one set causes one reload in whichever instance resumes first.
         */
        var needRefresh = false
    }

    val personalFragment: PersonalFragment = personFragment
    val binding: FragmentPersonalLayoutBinding = FragmentPersonalLayoutBinding.bind(view)
    var onlineEarn: OnlineEarnVO? = null
    var earnState: MyListState? = null
    var pendingPanel: MyListPresenter? = null

    /**
     * Built on the first .value access; onLogout and refreshOnResume both reach the loader through
     * it, so either can be the call that creates it.
     */
    val presenter = lazy { PersonalProvider(this, 0).invoke() as PersonalAdController }
    private val historyPresenter = lazy { Any() }
    /**
     * Lazy, so panelMyList is only wrapped once loadMyList first needs it, whether to clear it or
     * to hand it to the background load.
     */
    private val myListHolder = lazy { PersonalMyListViewHolder(binding.panelMyList) }
    val balanceCashPanel = CashBalanceHolder(binding.panelBalanceCash, 0)
    val adFreePanel = PersonalAdFreeHolder(binding.panelAdFree)
    val playerListController = PlayerListHelper()
    val menuAdapter = PersonalMenuAdapter(view.context, PersonalNativeAdHolder(this))

    init {
        // From here until onLogout or the fragment view's destruction removes it, this holder
        // receives every account callback.
        UserManager.addListener(this)
        personalFragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                UserManager.removeListener(this@PersonalTabState)
            }
        })
        binding.root.setPadding(0, SmartBarUtils.getNavigationBarPaddingTop(view.context), 0, 0)
        binding.infoLayout.root.setOnClickListener(this)
        // The settings icon's visibility is fixed once from a boolean resource; onClick still
        // handles its id either way.
        binding.iconSetting.visibility =
                if (ResourceUtils.getBooleanRes(R.bool.setting_tab_visible)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        binding.taskIcon.setOnClickListener(this)
        binding.iconSetting.setOnClickListener(this)
        binding.items.adapter = menuAdapter
        binding.items.layoutManager = LinearVerticalLayoutManager(view.context)
        // Requires the dispatcher target to be an AdConfig2, since the cast throws otherwise; when
        // centerEnabled is false the centre title keeps its layout visibility and has no click
        // listener.
        if ((TaskDispatcher.getInstance().target as AdConfig2).centerEnabled) {
            CommonUtils.setViewVisible(binding.centerTitle, true)
            binding.centerTitle.setOnClickListener(
                    DispatchingClickListener(view.context, 28)
            )
        }

        EventBus.post(g_2(this, 27))
        loadMyList()
    }

    override fun onLogout() {
        UserManager.removeListener(this)
        presenter.value.loader.releaseAd()
    }

    override fun onUserInfoChanged() {
        presenter.value.javaClass
    }

    /** 广告为空或不可用时，重新去请求 */
    override fun refreshOnResume() {
        val adRequest = presenter.value.loader.pendingRequest
        // The null check runs first, so destroyed and completed are only read on an existing request.
        if (adRequest == null || adRequest.destroyed || adRequest.completed) {
            presenter.value.loadAds()
        }
    }

    override fun onResumeRefresh() {
        if (PersonalTabState.needRefresh) {
            // Cleared before the reload starts, so a flag set again during the load triggers
            // another reload on the next resume.
            PersonalTabState.needRefresh = false
            loadMyList()
        }
    }

    fun loadMyList() {
        // With the my-list resource off, the panel is bound with null and no coroutine is
        // launched.
        if (!ResourceUtils.getBooleanRes(R.bool.setting_my_list_visible)) {
            myListHolder.value.bindData(null)
            return
        }
        // Runs on Dispatchers.IO inside the fragment's lifecycleScope, so the load is cancelled
        // with the fragment's lifecycle.
        personalFragment.lifecycleScope.launch(I_2.c() + Dispatchers.IO) {
            tryLoadMyListData(personalFragment, myListHolder.value)
        }
    }

    /** The welfare row (type 4) shows its badge while the red point counts something. */
    fun onRedDot(point: RedPoint?) = showWelfareBadge((point?.count ?: 0) > 0)

    /** The welfare row shows its badge too while today's sign-in waits. */
    fun onDailyRedDot(signIn: SignInQueryVO?) {
        if (signIn != null && !signIn.isSignIn) showWelfareBadge(true)
    }

    private fun showWelfareBadge(show: Boolean) {
        val index = menuAdapter.items.indexOfFirst { it.type == 4 }
        if (index < 0) return
        menuAdapter.items[index].showTag = show
        menuAdapter.notifyItemChanged(index)
    }

    /** A VIP sees no ads: the ad panel goes while the VIP lasts. */
    fun updateVipStatus(vip: VipInfo?) {
        CommonUtils.setViewVisible(binding.adPanel, vip?.isVip != true)
    }

    /** The shop banner of the ad-free panel (null hides it); shown while online earn is closed. */
    fun refreshShopData(panel: MyListPresenter?) {
        pendingPanel = panel
        updateEarnPanels()
    }

    fun updateEarnPanels() {
        val pending = pendingPanel
        // A null onlineEarn counts as closed; for example, with onlineEarn null, earnOpened is
        // false, the balance panel gets null and the ad-free panel gets pendingPanel.
        val earnOpened = onlineEarn?.isOnlineEarnOpened() ?: false

        if (ResourceUtils.getBooleanRes(R.bool.setting_center_visible)) {
            // takeIf yields null unless earn is opened, so the balance panel is cleared whenever
            // earn is closed.
            balanceCashPanel.bindData(onlineEarn?.takeIf { earnOpened }?.let { TrackedTarget(it, 1) })
            // 在线赚取开启时不显示免广告模块
            val adFreeData = pending.takeIf { !earnOpened }
            adFreePanel.bindData(adFreeData)
            // Height is only set when ad-free data is bound; otherwise the container keeps the
            // height from its previous bind.
            if (adFreeData != null) {
                val showTag = c_2.g(adFreeData.buttonText)
                // When the check on the tag returns true the container gets dp_49, otherwise
                // dp_85, converted to whole pixels.
                adFreePanel.view.layoutParams.height =
                        (if (showTag) {
                                    ResourceUtils.getDimensionPx(R.dimen.dp_49)
                                } else {
                                    ResourceUtils.getDimensionPx(R.dimen.dp_85)
                                })
                                .toInt()
            }
        } else {
            // With the centre resource off, both panels are cleared whatever onlineEarn holds.
            balanceCashPanel.bindData(null)
            adFreePanel.bindData(null)
        }
    }

    override fun onAccountUpdated(vo: AccountRespVO?, isUpdated: Boolean) {}

    override fun setNickname(data: String) {
        binding.infoLayout.nickname.text = data
    }

    override fun onClick(v: View) {
        val viewId = v.id
        // The result of i.u for this view id and 800 decides whether the click acts at all.
        val safeClick = i.tryAcquire(viewId, 800)
        if (!safeClick) {
            // Tracking still runs on the early return, so every click reaches
            // SensorsDataAutoTrackHelper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val ctx = v.context
        when (viewId) {
            // 点击设置
            R.id.icon_setting -> {
                ctx.startActivity(Intent(ctx, SettingActivity::class.java))
            }
            // 点击签到
            R.id.task_icon -> {
                // Sign-in is started from the host activity with request code 0, while the profile
                // screen below goes through the fragment with code 3, so their results reach
                // different onActivityResult receivers.
                activity.startActivityForResult(Intent(activity, SignInActivity::class.java), 0)
            }
            R.id.info_layout -> {
                val intent = Intent(ctx, PersonalActivity::class.java)
                personalFragment.startActivityForResult(intent, 3)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun setAvatar(data: String) {
        AbstractDecoder.getDrawablePullover().pullForImageView(data, R.drawable.icon_my_avatar, binding.infoLayout.avatar)
    }
}
