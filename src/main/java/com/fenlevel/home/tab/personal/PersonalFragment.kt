/*
 * Drives the personal tab screen. On create it registers for account and payment-result callbacks.
 * When content first shows, it binds the view model's LiveData and the shared welfare and wallet
 * LiveData to PersonalTabState, and those observers follow this fragment's lifecycle. Every reload
 * goes through refreshData, which stamps lastRefreshTime and asks the view model for a full load
 * plus a red-point request. refreshOnVisible uses that stamp to throttle reloads.
 */
package com.fenlevel.home.tab.personal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.tormelin.frame.fragment.BaseAsyncFragment
import com.tormelin.frame.fragment.ContentHolder
import com.fenlevel.R
import com.fenlevel.account.WalletLiveData
import com.fenlevel.search.FunctionObserver
import com.fenlevel.config.ConfigLoader
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.user.AccountListener
import com.fenlevel.user.UserManager
import com.fenlevel.welfare.WelfareLiveData
import app.codec.AbstractDecoder
import pay.DialogResultCallback
import pay.PayResultHolder
import app.startup.ResourceUtils
import app.startup.StringFormat
import java.lang.ref.WeakReference

class PersonalFragment : BaseAsyncFragment<PersonalTabState>(), Observer<MyListState>,
    AccountListener, DialogResultCallback {
    override fun getPageId(): String = "200300"

    override val layoutRes: Int
        get() = R.layout.fragment_personal_layout
    override fun getTitle(): CharSequence = "\u6211\u7684"

    override fun refreshOnVisible() {
        // A full reload needs an earlier reload and a gap of more than 10 000 ms. Returning 12 s
        // after the last reload reloads everything, while returning after 5 s, or before any
        // reload has run, only fetches the red point.
        if (lastRefreshTime > 0 && (System.currentTimeMillis() - lastRefreshTime) > 10 * 1000) {
            refreshData()
        } else {
            viewModel.refreshRedPoint()
        }
    }

    override fun onRetry() {
        refreshData()
    }

    override fun onRefresh() {
        onRetry()
    }

    override fun createContent(view: View): PersonalTabState {
        return PersonalTabState(this, view)
    }

    override fun onAccountUpdated(entity: AccountRespVO?, complete: Boolean) {
        refreshData()
    }

    override fun onDataLoaded(data: String) {

    }

    val viewModel = PersonalViewModel()
    /**
     * This stays zero until refreshData runs with content present, and refreshOnVisible treats
     * zero as never refreshed.
     */
    var lastRefreshTime = 0L

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onChanged(value: MyListState) {
        // The update is skipped when the content is absent. The earn state is still pushed when
        // only the binding is missing.
        val content = contentHolder as? PersonalTabState ?: return
        content.earnState = value
        val binding = content.binding ?: return
        val account = value.account
        binding.userInfoParent.run {
            userName.text = account?.nickName
            userAccount.text = StringFormat.formatSafe(
                ResourceUtils.getStringRes(R.string.fragment_personal_account),
                null,
                account?.account ?: ""
            )
            val avatarURL = account?.avatar
            AbstractDecoder.getDrawablePullover()
                .pullForImageView(avatarURL, R.drawable.picture_loading, userAvatar)
        }
        // Official accounts hide the extra panel, and a null account leaves it visible.
        binding.accountExtraPanel.visibility = if (account?.isOfficial == true) View.GONE else View.VISIBLE
        content.updateEarnPanels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These registrations are undone in onDestroy, so the callbacks stop once this fragment is
        // destroyed.
        PayResultHolder.listeners.add(this)
        UserManager.addListener(this)
    }

    override fun onDestroy() {
        UserManager.removeListener(this)
        PayResultHolder.listeners.remove(this)
        super.onDestroy()
    }

    override fun logEvent(event: String) {
        com.tiktok.appevents.a_2.k(event)
    }

    override fun onContentShown() {
        viewModel.shopBanner.observe(
            this, FunctionObserver {
                contentHolder?.refreshShopData(it)
            }
        )

        viewModel.myListStateData.observe(this, this)

        viewModel.listData.observe(this, EmailSuggestFilter(this))

        viewModel.redPoint.observe(this, FunctionObserver {
            contentHolder?.onRedDot(it)
        })

        WelfareLiveData.liveData.observe(this, FunctionObserver {
            contentHolder?.onDailyRedDot(it)
        })

        WalletLiveData.liveData.observe(this, FunctionObserver {
            (contentHolder as? PersonalTabState)?.updateVipStatus(it?.vipInfo)
            viewModel.walletInfo = it
            viewModel.refreshShopBanner()
        })


        // This seeds the list observer with the locally built menu items without waiting for a
        // load.
        viewModel.listData.postValue(viewModel.myList.items)

        ConfigLoader.load(viewModel.viewModelScope, PersonalNativeAdHolder(WeakReference(viewModel)))
        refreshData()
    }

    fun refreshData() {
        // With no content, the timestamp is left unchanged and no request is made.
        contentHolder ?: return
        lastRefreshTime = System.currentTimeMillis()
        viewModel.executeAsyncWork(PersonalNativeAdHolder(viewModel), true)
        viewModel.refreshRedPoint()
    }
}
