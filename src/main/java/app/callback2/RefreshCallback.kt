/*
 * Gathers callbacks from inflation, ads, refresh, billing, payment and permission flows into one
 * class that reaches its owner only through a WeakReference. A callback that outlives its screen
 * or service therefore does nothing rather than keeping it alive. Every method first calls
 * activity.get(), casts the result to the one owner type that callback expects, and returns early
 * if it is null or rejected by the i.v check. [layoutId] selects a branch only in onItemsLoaded (5
 * against any other) and onComplete (10 against any other). The referent must match the method
 * called, or its cast throws.
 */
package app.callback2

import action.ActionCallback
import app.locale2.AdConfig2 as AdLogicConfig
import analytics.Logger
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import app.ads.AdStrategyMapper
import app.media.PhotoCaptureHelper
import app.router.TaskDispatcher
import app.view.cache.EventBus
import app.webview.HideWaitingTask
import billing.OnCompletionListener
import billing.OrderFixCallback
import billing.OrderFixTask
import billing.PurchaseQueryListener
import com.tormelin.common.CommonUtils
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.frame.inflate.InflateCallback
import com.tormelin.viewmodel.BaseViewModel
import com.ralmetix.BillingHelper
import com.ralmetix.PayCallback
import com.ralmetix.app.iCDPayGooglePlayPay
import com.ralmetix.business.GoogleOrderFixService
import com.fenlevel.BaseActivity
import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdConfigCallback
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.common.CommonCallback
import com.fenlevel.databinding.ActivityRechargeLayoutBinding
import com.fenlevel.home.history.HistoryListActivity
import com.fenlevel.home.history.HistoryListActivity as HistoryPage
import com.fenlevel.network.data.ADConfigRspVO
import com.fenlevel.network.data.ExtraTaskReportRespVO
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.shop.RechargeActivity
import com.fenlevel.shop.RechargeViewModel
import com.fenlevel.shop.ShopItemData
import com.fenlevel.shop.ShopItemHolder
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.adapter.WatchVideoHolder
import com.fenlevel.welfare.WelfareFragmentViewHolder
import consent.ConsentManager
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.File
import java.lang.ref.WeakReference

/** Callbacks that only hold their owner weakly; [layoutId] picks the behaviour where a callback differs. */
class RefreshCallback(@JvmField val layoutId: Int, @JvmField val activity: WeakReference<*>) : InflateCallback, ActivityResultCallback<Boolean?>, AdConfigCallback, OnRefreshLoadMoreListener, CommonCallback, ActionCallback<BaseViewStubHolder>, PayCallback, OnCompletionListener {

    @JvmName(name = "ignoreInflateResult")
    private fun ignoreInflateResult(g: BaseViewStubHolder?) = Unit

    /**
     * Item clicks for two screens. With layoutId 5, g must be a ShopItemHolder and the referent a
     * RechargeActivity; any other layoutId treats the referent as a WatchVideoHolder and ignores
     * g.
     */
    override fun onItemsLoaded(g: BaseViewStubHolder?) {
        when (this.layoutId) {
            5 -> {
                val jHolder: BaseViewStubHolder? = g as ShopItemHolder?
                if (jHolder != null) {
                    val activity: RechargeActivity? = this.activity.get() as RechargeActivity?
                    if (activity != null) {
                        val payInfoList: PayInfoList? = jHolder.data as PayInfoList?
                        val binding: ActivityRechargeLayoutBinding? = activity.binding
                        // Proceeds only if the binding exists, the i.tryAcquire check on the pay button id
                        // with 800 passes, and the adapter accepts the selection; otherwise
                        // nothing changes.
                        if (binding != null && com.facebook.appevents.i.tryAcquire(binding.payButton.id, 800) && activity.getRechargeAdapter().selectItem(payInfoList)) {
                            activity.amountToPice(jHolder.data, null, false)
                            activity.getRechargeAdapter().notifyDataSetChanged()
                            val mShopViewModel: RechargeViewModel = activity.getViewModel()
                            // payInfoList must be non-null here, or the !! throws. Recharge and
                            // subscription items are merged, and subscription items are appended
                            // after the recharge items only when there are any.
                            val allShopItemDataClientOrderId = com.facebook.appevents.i.buildRechargeItems(mShopViewModel.shopRechargeItems, payInfoList!!)
                            val allShopItemDataClientOrderId2 = com.facebook.appevents.i.buildSubscriptItems(mShopViewModel.shopSubscriptItems, payInfoList)
                            if (!allShopItemDataClientOrderId2.isEmpty()) {
                                allShopItemDataClientOrderId.addAll(allShopItemDataClientOrderId2)
                            }
                            // A lone merged item loses its selected state before posting. For
                            // example, one selected recharge item is posted unselected, while two
                            // items keep their states.
                            if (allShopItemDataClientOrderId.size == 1) {
                                val shopItemData3: ShopItemData = allShopItemDataClientOrderId.get(0) as ShopItemData
                                if (shopItemData3.isSelected()) {
                                    shopItemData3.selectedState = false
                                }
                            }
                            // The merged list replaces showShopItems for observers of the view
                            // model.
                            mShopViewModel.showShopItems.postValue(allShopItemDataClientOrderId)
                        }
                    }
                }
            }
            else -> {
                val watchVideoHolder: WatchVideoHolder? = this.activity.get() as WatchVideoHolder?
                if (watchVideoHolder != null) {
                    val callbacks: VideoActivityCallbacks = watchVideoHolder.callbacks
                    val pageData: VideoPageData? = watchVideoHolder.data as VideoPageData?
                    val viewHolder: VideoActivityViewHolder? = callbacks.viewHolderRef.get() as VideoActivityViewHolder?
                    if (viewHolder != null) {
                        viewHolder.onVideoSetClick(pageData)
                    }
                }
            }
        }
    }

    override fun onItemLoaded(g: BaseViewStubHolder?) {
    }

    /**
     * Shows msg on every call, then reloads the history page only when reload is set and the page
     * is still alive.
     */
    override fun onResult(msg: String?, reload: Boolean) {
        CommonUtils.showToast(msg, 0)
        if (reload) {
            val page: HistoryPage? = this.activity.get() as HistoryPage?
            if (page != null) {
                page.loadData(true)
            }
        }
    }

    /**
     * Ad config arrival: returns at once if i.v rejects the activity.
     */
    override fun onConfigLoaded(adConfigRspVO: ADConfigRspVO?, candidate: AdCandidate?) {
        val reference: WeakReference<*> = this.activity
        val jBaseActivity: BaseActivity? = reference.get() as BaseActivity?
        if (com.facebook.appevents.i.isActivityDead(jBaseActivity)) return
        // New ad logic: a candidate with no adList stops here and nothing is loaded. Otherwise its
        // list is rewritten by AdStrategyMapper for this activity. startLoad then runs even when
        // candidate is null.
        if ((TaskDispatcher.getInstance().target as AdLogicConfig).openNewAdLogic) {
            if (candidate != null) {
                val adList = candidate.adList ?: return
                candidate.adList = AdStrategyMapper.prepareAdList(jBaseActivity!!, adList as List<advertise.AdRequest2>)
            }
            AdvertisePrepareHelper.startLoad(candidate, false)
            return
        }
        // Old logic wraps the weak reference and the candidate in a DispatchRunnable with 5. If
        // consent must be shown first, the runnable is parked in ConsentManager.pendingCallback
        // instead of running now.
        val runnable = com.facebook.appevents.DispatchRunnable(5, reference, candidate)
        if (ConsentManager.shouldShowConsent()) {
            ConsentManager.pendingCallback = runnable
            return
        }
        runnable.run()
    }

    /**
     * Report data goes to the welfare view model's asyncCall as a DispatchRunnable with 16;
     * nothing happens if the holder is gone.
     */
    fun onReportReceived(data: ExtraTaskReportRespVO) {
        val jHolder: WelfareFragmentViewHolder? = this.activity.get() as WelfareFragmentViewHolder?
        if (jHolder != null) {
            val viewModel: BaseViewModel = jHolder.viewModel
            viewModel.asyncCall(com.facebook.appevents.DispatchRunnable(16, viewModel, data))
        }
    }

    /**
     * Hands the inflated content view to the activity. Any Throwable is reported through
     * Logger.reportCrash with 5 and swallowed, so the inflate caller never sees it.
     */
    override fun attach(view: View?) {
        val activity: com.tormelin.frame.activity.BaseActivity? = this.activity.get() as com.tormelin.frame.activity.BaseActivity?
        if (com.facebook.appevents.i.isActivityDead(activity)) return
        try {
            activity!!.onContentViewReady(view)
        } catch (th: Throwable) {
            Logger.reportCrash(5, th)
        }
    }

    override fun inflated(view: View?, container: ViewGroup?) {
        val baseActivity: com.tormelin.frame.activity.BaseActivity? = this.activity.get() as com.tormelin.frame.activity.BaseActivity?
        if (com.facebook.appevents.i.isActivityDead(baseActivity)) return
        // pendingInflate is cleared before setContentView, so the flag is already false while the
        // view is being set.
        baseActivity!!.pendingInflate = false
        baseActivity.setContentView(view)
    }

    /**
     * Paging appends with loadData(false), while onRefresh below reloads with loadData(true); both
     * skip silently once the activity is collected.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val historyListActivity: HistoryListActivity? = this.activity.get() as HistoryListActivity?
        historyListActivity?.loadData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val historyListActivity: HistoryListActivity? = this.activity.get() as HistoryListActivity?
        historyListActivity?.loadData(true)
    }

    /**
     * Billing completion: layoutId 10 fixes in-app orders, and any other layoutId queries "subs"
     * purchases. Both stop if the service is gone or stopped.
     */
    override fun onComplete() {
        when (this.layoutId) {
            10 -> {
                val googleOrderFixService: GoogleOrderFixService? = this.activity.get() as GoogleOrderFixService?
                if (googleOrderFixService != null && !googleOrderFixService.stopped) {
                    googleOrderFixService.fixInAppOrders()
                }
            }
            else -> {
                val googleOrderFixService: GoogleOrderFixService? = this.activity.get() as GoogleOrderFixService?
                if (googleOrderFixService != null && !googleOrderFixService.stopped) {
                    val billingHelper: BillingHelper? = googleOrderFixService.billingHelper
                    if (billingHelper != null) {
                        // A fresh WeakReference to the service is shared by the purchase listener
                        // and the fix callback; nothing is queried without a billingHelper.
                        val reference = WeakReference(googleOrderFixService)
                        val orderFixCallback = OrderFixCallback(googleOrderFixService, reference)
                        billingHelper.queryPurchases("subs", PurchaseQueryListener(reference, orderFixCallback))
                    }
                }
            }
        }
    }

    override fun onActivityResult(isGranted: Boolean?) {
        val photoCaptureHelper: PhotoCaptureHelper? = this.activity.get() as PhotoCaptureHelper?
        if (photoCaptureHelper != null) {
            if (isGranted!!) {
                val file: File? = photoCaptureHelper.getTempPhotoFile()
                val photoUri: Uri? = if (file == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= 24) {
                    photoCaptureHelper.toContentUri(file)
                } else {
                    Uri.fromFile(file)
                }
                // A null file gives a null Uri, which still goes to startCrop or onImageSelected
                // depending on cropEnabled.
                if (photoCaptureHelper.cropEnabled) {
                    photoCaptureHelper.startCrop(photoUri)
                } else {
                    photoCaptureHelper.onImageSelected(photoUri)
                }
            } else {
                // Denial is reported to the fragment as a cancelled capture.
                photoCaptureHelper.fragment.onCaptureCancelled()
            }
        }
    }

    /**
     * Payment success posts a HideWaitingTask with 25 through EventBus, unless i.v rejects the pay
     * screen.
     */
    override fun onSuccess() {
        if (com.facebook.appevents.i.isActivityDead(this.activity.get() as iCDPayGooglePlayPay?)) return
        EventBus.post(HideWaitingTask(this, 25))
    }

    /**
     * Messages are posted as an OrderFixTask with 1 and str, under the same check as onSuccess.
     */
    override fun onMessage(str: String?) {
        if (com.facebook.appevents.i.isActivityDead(this.activity.get() as iCDPayGooglePlayPay?)) return
        EventBus.post(OrderFixTask(1, this, str))
    }
}
