/*
 * Adapts one wrapped object to several callback roles: native-ad view slots, menu-item clicks,
 * live config updates and account refresh. Each role casts the constructor argument to the type it
 * needs. The view getters need a LayoutPersonalNativeAdBinding, onAction needs a PersonalTabState,
 * onConfigUpdated needs a WeakReference to a PersonalViewModel, and doInBackground needs a
 * PersonalViewModel. Which methods may be called therefore depends on what was passed in, and any
 * other type makes the cast throw ClassCastException.
 */
package com.fenlevel.home.tab.personal

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import action.ActionCallback
import advertise.NativeAdViews
import callback.CacheListener
import app.startup.ResourceUtils
import storage.kv.KeyValueStore
import web.UrlUtils
import com.tormelin.extend.HttpClientHolder
import com.tormelin.frame.activity.FragmentWrapperActivity
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.account.ContactUsActivity
import com.fenlevel.account.WalletLiveData
import com.fenlevel.account.MyWalletActivity
import com.fenlevel.config.ConfigCallback
import com.fenlevel.databinding.LayoutPersonalNativeAdBinding
import com.fenlevel.home.SettingActivity
import com.fenlevel.home.history.HistoryListActivity
import com.fenlevel.home.language.LanguageActivity
import com.fenlevel.home.tab.playlist.PlayerListFragment
import com.fenlevel.network.data.AppRealTimeConfig
import com.fenlevel.user.UserManager
import com.fenlevel.zone.CDWebViewActivity
import java.lang.ref.WeakReference

class PersonalNativeAdHolder(private val source: Any) : NativeAdViews,
    ActionCallback<PersonalMenuItemViewHolder>, CacheListener, ConfigCallback {
    companion object {
        @JvmField
        var sharedFlag: Boolean = false
    }

    /**
     * Widens the HttpClientHolder to Any and delegates to the primary constructor, so it obeys the
     * same per-method cast rules.
     */
    constructor(httpHelper: HttpClientHolder) : this(httpHelper as Any)

    override fun getCallToActionView(): Button {
        return (source as LayoutPersonalNativeAdBinding).actionButton
    }

    /**
     * The binding has no body text view, so this slot is always empty.
     */
    override fun getBodyView(): TextView? {
        return null
    }

    override fun getHeadlineView(): TextView {
        return (source as LayoutPersonalNativeAdBinding).titleView
    }

    /**
     * The whole inflated root doubles as the ad-choices container rather than a dedicated child
     * view.
     */
    override fun getAdChoicesContainer(): ViewGroup {
        return (source as LayoutPersonalNativeAdBinding).root
    }

    override fun getStarRating(): ViewGroup {
        return (source as LayoutPersonalNativeAdBinding).starRating
    }

    override fun getIconView(): ImageView {
        return (source as LayoutPersonalNativeAdBinding).iconView
    }

    override fun getMediaContent(): FrameLayout {
        return (source as LayoutPersonalNativeAdBinding).mediaContent
    }

    /**
     * Resolves the clicked row's PersonalMenuItem and dispatches on its numeric type code. It
     * returns quietly if the holder, its item or the root view's context is null, and unknown
     * codes do nothing.
     */
    override fun onAction(data: PersonalMenuItemViewHolder?) {
        val holder = data ?: return
        val presenter = holder.data as PersonalMenuItem? ?: return
        val v = source as PersonalTabState
        val ctx = v.binding.root.context ?: return
        val type = presenter.type
        val fa = v.activity
        when (type) {
            7 -> {// 我的浏览
                ctx.startActivity(Intent(ctx, HistoryListActivity::class.java))
            }
            3 -> {// 我的钱包
                // The wallet is opened only when the tab still has an activity, and it is launched
                // from that activity rather than from the view context.
                if (fa != null) {
                    val preShowList: Boolean? = false
                    val intent = Intent(fa, MyWalletActivity::class.java)
                    if (preShowList == true) {
                        intent.putExtra("key_pre_show_list", 1)
                    }
                    fa.startActivity(intent)
                }
            }
            8 -> {// 设置
                ctx.startActivity(Intent(ctx, SettingActivity::class.java))
            }
            6 -> {// 我的播放列表
                FragmentWrapperActivity.start(fa, PlayerListFragment::class.java)
            }

            4 -> {// 客服中心
                // Falls back to an empty string when the earn state or its account is missing. The
                // c_2.g result on this URL then chooses between the in-app ContactUsActivity,
                // started through the fragment, and ResourceUtils.sendEvent with the URL.
                val url = v.earnState?.account?.xiaoanH5Url ?: ""
                if (c_2.g(url)) {
                    val i = Intent(ctx, ContactUsActivity::class.java)
                    v.personalFragment.startActivity(i)
                }
                else {
                    ResourceUtils.sendEvent(fa, url)
                }
            }
            5 -> {// 兑换信息
                // Reads the redeem URL from the "setting" store with an empty default. The c_2.g
                // result then picks either a string resource or the stored value, and the choice
                // is passed through UrlUtils.buildUrl.
                val redeemUrl = KeyValueStore.getStore("setting").getString("key_redeem_url", "")
                val openUrl = if (c_2.g(redeemUrl)) ResourceUtils.getString(2131887031) else redeemUrl
                CDWebViewActivity.openUrl(ctx, UrlUtils.buildUrl(openUrl))
            }
            1 -> {
                ctx.startActivity(Intent(ctx, LanguageActivity::class.java))
            }
            else -> {

            }
        }
    }

    /**
     * Cache results carry no data, so there is nothing to handle.
     */
    override fun onResult(result: Any?) {}
    override fun onConfigUpdated(data: AppRealTimeConfig) {
        // If the view model has already been collected, the update is dropped.
        val prsV = (source as WeakReference<*>).get() as PersonalViewModel? ?: return
        // The config is stored before onConfigChanged runs, so the change handler reads the new
        // value.
        prsV.appConfig = data
        prsV.refreshShopBanner()
    }

    /**
     * Copies the current user into the account state and refreshes its details. It then publishes
     * the state through postValue, which may be called from any thread and delivers on the main
     * thread. The method always returns null.
     */
    override fun doInBackground(): Any? {
        val user = UserManager.currentUser
        val prsV = source as PersonalViewModel
        val state = prsV.myList
        state.account = user
        prsV.filterEarnItem(state.items)
        prsV.myListStateData.postValue(prsV.myList)
        // The wallet (VIP state, ad-free offer) goes to the tab through WalletLiveData.
        WalletLiveData.refresh()
        return null
    }

    /**
     * Menu rows need no extra binding from this holder.
     */
    override fun bindItem(holder: PersonalMenuItemViewHolder?) {
    }

}
