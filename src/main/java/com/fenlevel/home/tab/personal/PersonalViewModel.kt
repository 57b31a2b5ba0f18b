/*
 * Holds the personal tab's data and publishes it through LiveData for the fragment to observe: a
 * menu list built once from resource flags, the account-driven MyListState, the shop banner and
 * the red-point entry. When UserManager reports an account update, the new account is copied into
 * myList and filterEarnItem runs again before posting. refreshRedPoint fetches red-point data on
 * the IO dispatcher. The listener registered in init is removed in onCleared.
 */
package com.fenlevel.home.tab.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ApiRequestBuilder
import com.tormelin.extend.HttpUtils
import com.tormelin.viewmodel.BaseViewModel
import com.fenlevel.R
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.network.data.AppRealTimeConfig
import com.fenlevel.network.data.RedListResp
import com.fenlevel.network.data.RedPoint
import com.fenlevel.network.data.WalletRespVO
import com.fenlevel.user.AccountListener
import com.fenlevel.user.UserManager
import app.date.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.startup.ResourceUtils
import app.startup.StringFormat
import java.util.Date

class PersonalViewModel : BaseViewModel(), AccountListener {
    override fun onAccountUpdated(entity: AccountRespVO?, complete: Boolean) {
        entity ?: return
        // Only complete updates are applied, and a null entity or an incomplete update changes
        // nothing.
        if (complete) {
            viewModelScope.launch(Dispatchers.IO) {
                myList.run {
                    account = entity
                    filterEarnItem(items)
                    myListStateData.postValue(this)
                }
            }
            // The filtered menu is posted as well, with an early return when no items exist.
            val menuItems = myList.items ?: return
            filterEarnItem(menuItems)
            listData.postValue(menuItems)
        }
    }


    override fun onDataLoaded(data: String) {
    }

    var appConfig: AppRealTimeConfig? = null
    var walletInfo: WalletRespVO? = null
    val shopBanner = MutableLiveData<MyListPresenter?>()
    val myListStateData = MutableLiveData<MyListState>()
    val redPoint = MutableLiveData<RedPoint?>()
    val listData = MutableLiveData<ArrayList<PersonalMenuItem>?>()
    val myList = MyListState()

    /**
     * This is set only when the needSubscribeBtnAnother flag adds the earn entry, and while it is
     * null, filterEarnItem leaves lists untouched.
     */
    var earnItem: PersonalMenuItem? = null

    init {
        UserManager.addListener(this)
        // The menu order is recharge, subscribe, earn, welfare, account, wheel. Subscribe, earn
        // and wheel are each included or left out by a boolean resource.
        myList.items = arrayListOf<PersonalMenuItem>().apply {
            add(
                PersonalMenuItem(
                    7,
                    R.drawable.ic_personal_menu_recharge,
                    R.string.fragment_personal_menu_recharge
                )
            )
            if (!ResourceUtils.getBooleanRes(R.bool.hideSubscribeBtn)) {
                add(
                    PersonalMenuItem(
                        6,
                        R.drawable.ic_personal_menu_subscribe,
                        R.string.fragment_personal_subscribe
                    )
                )
            }
            if (ResourceUtils.getBooleanRes(R.bool.needSubscribeBtnAnother)) {
                PersonalMenuItem(
                    3,
                    R.drawable.menu_earn,
                    R.string.fragment_member_earn_label
                ).apply {
                    earnItem = this
                    add(this)
                }
            }
            // redPoint has no value yet while init runs, so the count falls back to 0 and the
            // welfare dot starts hidden.
            add(
                PersonalMenuItem(
                    4,
                    R.drawable.ic_personal_menu_welfare,
                    R.string.fragment_personal_menu_welfare
                ).apply { this.showTag = (redPoint.value?.count ?: 0) > 0 })
            add(
                PersonalMenuItem(
                    1,
                    R.drawable.ic_personal_menu_account,
                    R.string.fragment_personal_menu_account
                )
            )
            if (ResourceUtils.getBooleanRes(R.bool.show_wheel_in_personal)) {
                add(
                    PersonalMenuItem(
                        8,
                        R.drawable.ic_personal_menu_wheel,
                        R.string.fragment_member_wheel
                    )
                )
            }
        }
    }

    /**
     * Golden accounts (isGolden() == 1) lose the earn entry. Other accounts get it back at index
     * 2, or at the end of a shorter list, so a one-item list receives it at index 1. Nothing
     * happens without a current user or a list.
     */
    fun filterEarnItem(items: ArrayList<PersonalMenuItem>?) {
        val account = UserManager.currentUser ?: return
        items ?: return
        synchronized(items) {
            earnItem?.run {
                if (account.isGolden == 1) {
                    items.remove(this)
                } else if (!items.contains(this)){
                    items.add(minOf(2, items.size), this)
                }
            }
        }
    }

    /**
     * Both appConfig and walletInfo must be set, and while either is null nothing is posted and
     * the banner keeps its last value.
     */
    fun refreshShopBanner() {
        val appConfig = appConfig ?: return
        val walletInfo = walletInfo ?: return
        if (!appConfig.canShowShopPage()) {
            shopBanner.postValue(null)
            return
        }
        walletInfo.run {
            val adRemoveBody = singlePageAdRemoveBody
            // Without an ad-removal body, the banner shows only the default title. With one, it
            // uses that body's title and subtitle plus an expiry label for active VIPs.
            shopBanner.postValue(
                if (adRemoveBody == null) {
                    MyListPresenter(
                        ResourceUtils.getStringRes(R.string.fragment_personal_shop_func_title),
                        "",
                        ""
                    )
                } else {
                    val vip = vipInfo
                    val vipLabel = if (vip != null && vip.isVip) {
                        // The date that gets formatted is one millisecond before expireTime, and
                        // non-VIP users get an empty label.
                        val expire = vipInfo.expireTime - 1
                        StringFormat.formatSafe(
                            ResourceUtils.getStringRes(R.string.fragment_earn_expire_time),
                            null,
                            DateUtils.INSTANCE.dateFormat.format(Date(expire))
                        )
                    } else ""

                    MyListPresenter(adRemoveBody.title, adRemoveBody.subTitle, vipLabel)
                }
            )
        }
    }

    /**
     * Runs the request on the IO dispatcher and posts the first entry with redType 1. It posts
     * null when the response, its data or a matching entry is missing.
     */
    fun refreshRedPoint() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = com.google.android.gms.measurement.internal.a_2.i(
                true, HttpUtils.createPendingQueue().newRequest().apply {
                    dataClass = RedListResp::class.java
                    paramBuilder = ApiRequestBuilder().apply {
                        path = "account/app/red/list"
                    }
                    // Headers and query parameters come from the same builder instance.
                    headerParamBuilder = paramBuilder as ApiRequestBuilder?
                }) as RedListResp?
            redPoint.postValue(response?.data?.find { it.redType == 1 })
        }
    }


    override fun onCleared() {
        super.onCleared()
        UserManager.removeListener(this)
    }

    override fun logEvent(event: String) {
        com.tiktok.appevents.a_2.k(event)
    }
}
