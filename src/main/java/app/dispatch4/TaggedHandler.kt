/*
 * Lets one object serve as the callback for many unrelated listener interfaces: refresh and
 * load-more, dialog creation, list exposure and clicks, ad rewards and ad adapter start-up,
 * install referrer setup, layout inflation, layered config lookup, sorted rule lists and streamed
 * file downloads. A constructor stores an integer kind and an object in target, and each callback
 * casts target to the type it needs. Where a callback serves several uses it branches on kind. The
 * download callback streams the response body into the task's file in 8192-byte blocks under the
 * task's lock, then reports success or failure. The companion lazily builds one shared instance
 * whose target is an object pool.
 */
package app.dispatch4

import app.router.TaskDispatcher as ActivityAction
import app.ads.scar.RewardedScarHandler as RewardedAdHelper
import android.content.Context
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import async.AsyncTaskCallback
import app.coin.ExchangeNotEnoughData as ExchangeData
import app.cash.coin.CashWithdrawWayHolder as WithdrawalWayHolder
import app.dialog.ExchangeNoEnoughDialog as ExchangeNotEnoughHolder
import app.dialog.WithdrawalWayDialog
import coil.util.m_2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bytedance.sdk.component.ud.qdl.bjy
import com.bytedance.sdk.component.ud.qdl.lnr
import com.bytedance.sdk.component.ud.qdl.rdp
import com.bytedance.sdk.component.ud.qdl.ud_2
import com.tormelin.common.ToastUtils
import com.tormelin.extend.NetworkConfig
import com.tormelin.extend.data.DataConfig
import com.tormelin.frame.dialogfragment.DialogCreator
import com.tormelin.frame.dialogfragment.DialogHelper
import com.tormelin.frame.inflate.ViewHolderBase
import com.facebook.FacebookException
import com.facebook.t_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.fenlevel.ApplicationInit
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.cashcoin.dialog.ExchangeNotEnoughDialog
import com.fenlevel.classify.ClassifyFragment
import com.fenlevel.common.ResultListener
import com.fenlevel.common.data.CoilDrawablePullover
import com.fenlevel.databinding.LayoutVideoRechargePageItemBinding
import com.fenlevel.dialog.ItemActionListener
import com.fenlevel.dialog.RechargeItemHolder
import com.fenlevel.dialog.RechargeListHolder
import com.fenlevel.home.AccountSecurityActivity
import com.fenlevel.home.tab.playlist.PlaylistTabState as PlaylistState
import com.fenlevel.home.vidoelist.mult.MultVideoListFragment
import com.fenlevel.network.data.NewUserPopupVO
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.WithdrawalWayVo
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.shop.ShopItemData as ShopItem
import com.fenlevel.shop.ShopItemClickListener
import com.fenlevel.shop.ShopItemHolder
import com.fenlevel.task.BrowseTaskController as RewardTaskListener
import com.fenlevel.video.VideoPayParams
import com.fenlevel.video.holder.VideoRechargeHolder
import com.fenlevel.welfare.cash.CashEarnDialogListener
import com.fenlevel.welfare.cash.CashEarnViewHolder
import com.fenlevel.welfare.cash.CashEranForNewDialog
import com.fenlevel.welfare.sign.SignResultExtraRewardDialog
import com.fenlevel.zone.CDWebViewActivity
import com.kwai.network.admobAdapter.KwaiAdmobMediationAdapter
import com.kwai.network.sdk.api.KwaiInitCallback
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import component.PooledFactory
import component.VisibilityListener
import confirm.ConfirmListener
import download.DownloadTask
import app.fensatix.ErrorLogger as ErrorGuard
import app.net.client.HttpClientFactory as HttpClients
import coil.util.Logger
import okio.H_2
import pool.ObjectPool
import popup.PopupDialog
import popup.PopupListener
import popupdata.PopupData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.startup.ResourceUtils
import sign.reward.SignResultHolder
import sign.reward.SignExtraRewardData
import app.iobuffer.IoUtils
import app.task.dispatch.AnalyticsTracker as TrackUtils
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Callers must pair each kind with a target of the type the invoked callback casts to, because
 * most callbacks cast without checking; a mismatched or null target throws from the cast before
 * any work is done.
 */
open class TaggedHandler: RewardTaskListener, ConfirmListener, OnUserEarnedRewardListener,
    DialogCreator, AsyncTaskCallback, KwaiInitCallback, lnr, PopupListener, m_2,
    DataConfig, com.facebook.m_2, InstallReferrerStateListener,
    VisibilityListener, OnRefreshLoadMoreListener, coil.request.f, ItemActionListener, ResultListener, PooledFactory,
    ShopItemClickListener, io.github.inflationx.viewpump.a_2, background.BackgroundTask, app.codec.PullListener {

    /**
     * Picks the branch in callbacks that serve more than one use: 19 in onRefresh and onLoadMore,
     * 7 in createDialog, 8 and 21 in onItemExposed and onItemClick, 25 in call, 28 in onCreateView
     * and 14 in toString.
     */
    val kind: Int

    /**
     * Exposed as a plain Java field so callers can read and replace it directly. Its type depends
     * on kind and on which callback runs, and it stays null for the rule-list use until the first
     * addRule.
     */
    @JvmField var target:Any? = null

    constructor(kind:Int){
        this.kind = kind
    }

    /**
     * The third argument is ignored; only kind and p1 are kept.
     */
    constructor(kind:Int, p1:Any?, unused:Any?){
        this.kind = kind
        target = p1
    }

    /**
     * Same as the three-argument form, with target first and kind second.
     */
    constructor(p1:Any?,kind:Int){
        this.kind = kind
        target = p1
    }

    /**
     * Kind 14 with no target is the sorted rule-list use served by addRule, addAll and toString.
     */
    constructor(){
        kind = 14
        target = null
    }

    /**
     * The kind argument is ignored and kind is always 16. The soft reference is what f, onSuccess
     * and onCancel read.
     */
    constructor(p1: SoftReference<*>?,kind:Int){
        this.kind = 16
        target = p1
    }

    /**
     * Kind 28 selects the prefix-scanning branch of onCreateView.
     */
    constructor(inflater: io.github.inflationx.viewpump.internal.f){
        kind = 28
        target = inflater
    }

    /**
     * Kind 29 falls into the else branch of onCreateView, which delegates to this factory.
     */
    constructor(factory: LayoutInflater.Factory){
        kind = 29
        target = factory
    }

    /**
     * Passes true on refresh and false on load-more; kind 19 targets a ClassifyFragment, and every
     * other kind assumes a MultVideoListFragment.
     */
    override fun onRefresh(p1: RefreshLayout) {
        when(kind){
            19 -> (target as ClassifyFragment)
                .loadData(true)
            else -> (target as MultVideoListFragment)
                .loadData(true)
        }
    }

    /**
     * Mirrors onRefresh, with the same kind dispatch but passing false to loadData.
     */
    override fun onLoadMore(p1: RefreshLayout) {
        when(kind){
            19 -> (target as ClassifyFragment)
                .loadData(false)
            else -> (target as MultVideoListFragment)
                .loadData(false)
        }
    }

    /**
     * Does nothing when target is null or its referent has been collected. Otherwise it passes the
     * referent to androidx.recyclerview.widget.a_2.A and then throws NullPointerException to the
     * caller.
     */
    override fun f(p1: FacebookException) {
        if (target != null ){
            val ref =  target as SoftReference<*>
            if (ref.get() != null){
                androidx.recyclerview.widget.a_2.A(ref.get())
                throw NullPointerException()
            }
        }
    }

    /**
     * Unlike f and onCancel, target is not null-checked here, so a null target fails the cast. A
     * live referent throws ClassCastException, and a collected one returns quietly.
     */
    override fun onSuccess(p1: Any?) {
        val ref =  target as SoftReference<*>
        if (ref.get() != null){
            throw ClassCastException()
        }
    }

    /**
     * Same path as f: with no target or a collected referent it returns, otherwise it calls a_2.A
     * on the referent and throws NullPointerException.
     */
    override fun onCancel() {
        if (target != null ){
            val ref =  target as SoftReference<*>
            if (ref.get() != null){
                androidx.recyclerview.widget.a_2.A(ref.get())
                throw NullPointerException()
            }
        }
    }

    /**
     * Looks up the disk-cache snapshot for the String key held in target. It rejects a closed
     * entry with IllegalStateException, calls f on the non-null element at index 1 of the entry's
     * list, and closes the snapshot in finally so it is released even when that check throws.
     */
    override fun u(p1: coil.request.l_2) {
        val baseContext = ApplicationInit.appContext!!
        // The disk cache is read through a lazy value, and a null cache means nothing happens for
        // this request.
        val diskCache = (coil.a_2.a(baseContext) as coil.i).d.value as coil.disk.b?
        if (diskCache != null) {
            val snapshotKey = target as String
            val snapshot = (diskCache as coil.disk.j).b(snapshotKey)
            if (snapshot != null) {
                try {
                    val entry = snapshot.a
                    if (entry.b) {
                        throw IllegalStateException("snapshot is closed")
                    }
                    val dataFile = entry.a.c[1] as H_2?
                    dataFile?.f()
                } finally {
                    snapshot.close()
                }
            }
        }
    }

    /** Kind 25: the locked page's cover has arrived, so its loading animation pauses as onHide does. */
    override fun call() {
        if (kind == 25) onHide()
    }

    /**
     * The target must be the page item binding. The animation is paused only while it is running,
     * so an already stopped animation is left alone.
     */
    override fun onHide() {
        val binding = target as LayoutVideoRechargePageItemBinding
        if (binding.lottieView.isAnimating) {
            binding.lottieView.pauseAnimation()
        }
    }

    /**
     * The HTML is first stored on the activity as savedUrl and only then loaded, so the saved
     * value is set even when the web view is null. A result for which c_2.g returns true changes
     * nothing.
     */
    override fun onResult(p1: Any?) {
        val html = p1 as String?
        if (!com.facebook.appevents.cloudbridge.c_2.g(html)) {
            val activity = (target as CDWebViewActivity)
            activity.savedUrl = html
            val webView = activity.webView
            if (webView != null && !com.facebook.appevents.cloudbridge.c_2.g(html)) {
                // Both calls get the same arguments. The asset base URL makes relative links
                // inside the HTML resolve against files bundled in the app's assets folder.
                JSHookAop.loadDataWithBaseURL(webView, "file:///android_asset/", html, "text/html", "UTF-8", (null as String?))
                webView.loadDataWithBaseURL("file:///android_asset/", html!!, "text/html", "UTF-8", (null as String?))
            }
        }
    }

    /**
     * Reads the install referrer once the client reports setup finished. Only OK and
     * FEATURE_NOT_SUPPORTED write the is_referrer_updated flag, and any other response code just
     * ends the connection. Any throwable from the body is passed to ErrorGuard.handleThrowable
     * instead of reaching the caller.
     */
    override fun onInstallReferrerSetupFinished(p1: Int) {
        // When ErrorGuard says to skip this handler, the method returns before target is even
        // cast.
        if (ErrorGuard.shouldSkip(this)) return
        val referrerClient = target as InstallReferrerClient
        try {
            when (p1) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    try {
                        // If the referrer cannot be read, the connection is ended and the method
                        // returns early. Neither the referrer nor the updated flag is written.
                        response = referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        try {
                            referrerClient.endConnection()
                        } catch (ignored: Exception) {
                        }
                        return
                    }
                    val referrerUrl: String? = response.installReferrer
                    // The referrer is stored only when it contains "fb" or "facebook". The updated
                    // flag below is set on OK either way.
                    if (referrerUrl != null &&
                        (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))
                    ) {
                        t_2.a().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                    }

                    val referrerSharedPreferences = t_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    referrerSharedPreferences.edit()
                        .putBoolean( "is_referrer_updated", true)
                        .apply()
                }
                // An unsupported referrer feature still marks the referrer as updated, but stores
                // no referrer string.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    val sharedPreference =
                        t_2.a().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                    sharedPreference.edit()
                        .putBoolean( "is_referrer_updated", true)
                        .apply()
                }

            }
            // Runs after either handled code and after any unhandled one. Failures while ending
            // the connection are swallowed.
            try {
                referrerClient.endConnection()
            } catch (ignored: Exception) {
            }
        } catch (t: Throwable) {
            ErrorGuard.handleThrowable(this, t)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * On success the original extra data is reported through the holder's result callback and no
     * dialog opens. On failure a sign-result dialog is shown under the tag sign_result_dialog,
     * built from a copy of the data.
     */
    override fun onUnlockStateChanged(activity: FragmentActivity, success: Boolean) {
        val controller = target as SignResultHolder
        val orgVO = (controller.data as SignExtraRewardData).extraData

        if (success){
            controller.resultCallback.onReportReceived(orgVO)
        }
        else{
            // The shown bonus is the task bonus string, and the dialog text is set to the "sign
            // already" string.
            val vo = orgVO.copy(bonusStr = orgVO.taskBonusStr, isOnlineEarn = orgVO.isOnlineEarn)
            val data = (controller.data as SignExtraRewardData).copy(vo, ResourceUtils.getString(R.string.sign_already))
            val welfareActivity = controller.activity
            val resultCallback = controller.resultCallback
            val dialog = SignResultExtraRewardDialog()
            DialogHelper.show(
                welfareActivity,
                dialog,
                com.facebook.applinks.b(
                    1,
                    welfareActivity,
                    resultCallback,
                    data,
                    dialog
                ),
                "sign_result_dialog"
            )
        }
    }

    /**
     * Builds and shows the same sign_result_dialog as the failure branch of onUnlockStateChanged,
     * with the task bonus as the shown bonus and the sign-already text. It makes no report through
     * the result callback.
     */
    override fun showDialogFor(activity: FragmentActivity) {
        val controller = target as SignResultHolder
        val orgVO = (controller.data as SignExtraRewardData).extraData
        val vo = orgVO.copy(bonusStr = orgVO.taskBonusStr, isOnlineEarn = orgVO.isOnlineEarn)
        val data = (controller.data as SignExtraRewardData).copy(vo, ResourceUtils.getString(R.string.sign_already))
        val welfareActivity = controller.activity
        val resultCallback = controller.resultCallback
        val dialog = SignResultExtraRewardDialog()
        DialogHelper.show(
            welfareActivity,
            dialog,
            com.facebook.applinks.b(
                1,
                welfareActivity,
                resultCallback,
                data,
                dialog
            ),
            "sign_result_dialog"
        )
    }

    override fun B(d: coil.request.d_2) {
    }

    /**
     * Forwards the chosen shop item to the target holder's selector. The clicked holder argument
     * is unused.
     */
    override fun onItemSelected(holder: ShopItemHolder, data: ShopItem) {
        val viewHolder = target as VideoRechargeHolder
        viewHolder.itemSelector.select(data)
    }

    /**
     * Returns true only when both dimensions exceed 100. A dimension that is not a coil.size.a_2
     * counts as Int.MAX_VALUE and so passes. For example, 120 by 80 gives false, and width 150
     * with an undefined height gives true.
     */
    override fun a(size: coil.size.f): Boolean {

        fun getWidth(): Int {
            val size = size.a
            return if (size is coil.size.a_2) {
                size.b
            } else {
                Int.MAX_VALUE
            }
        }

        fun getHeight(): Int {
            val size = size.b_3
            return if (size is coil.size.a_2) {
                size.b
            } else {
                Int.MAX_VALUE
            }
        }

        return getWidth() > 100 && getHeight() > 100
    }

    /**
     * The target is an array of configs in priority order. This returns true as soon as any one of
     * them is in debug mode, and false for an empty array.
     */
    override fun isDebugMode(): Boolean {
        val elements = target as Array<DataConfig>

        for (g in elements) {
            if (g.isDebugMode()) {
                return true
            }
        }
        return false
    }

    /**
     * Same any-of rule as isDebugMode, applied to logging.
     */
    override fun isLogEnabled(): Boolean {
        val elements = target as Array<DataConfig>
        for (g in elements) {
            if (g.isLogEnabled()) {
                return true
            }
        }
        return false
    }

    /**
     * The first config that returns a non-empty URL wins. If every result is empty, or the array
     * is empty, the input string comes back unchanged.
     */
    override fun resolveUrl(s: String): String {
        val elements = target as Array<DataConfig>
        var name: String
        for (g in elements) {
            name = g.resolveUrl(s)
            if (!TextUtils.isEmpty(name)) {
                return name
            }
        }
        return s
    }

    /**
     * Null slots in the array are skipped. The first non-null value is returned without any
     * emptiness check, unlike resolveUrl.
     */
    override fun findValue(s: String): String? {
        val elements = target as Array<DataConfig?>
        for (g in elements) {
            if (g != null) {
                val value = g.findValue(s)
                if (value != null) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Zero and negative results are skipped and the first positive one wins, so [0, 5000] gives
     * 5000. The method returns -1 when no config gives a positive time.
     */
    override fun getExpireTime(): Long {
        val elements = target as Array<DataConfig>
        for (g in elements) {
            val timestamp: Long = g.getExpireTime()
            if (timestamp > 0) {
                return timestamp
            }
        }
        return -1
    }

    /**
     * Broadcasts the error to every non-null config in array order. No config can stop the
     * broadcast for the ones after it.
     */
    override fun onError(s: String, e: Throwable?) {
        val elements = target as Array<DataConfig?>
        for (g in elements) {
            if (g != null) {
                g.onError(s, e)
            }
        }
    }

    /**
     * Only the fact that a reward was earned is forwarded. The reward item's amount and type are
     * not passed on.
     */
    override fun onUserEarnedReward(p1: RewardItem) {
        (target as RewardedAdHelper).handler.onUserEarnedReward()
    }


    /**
     * Kind 7 builds the not-enough-balance dialog from ExchangeData in target. Every other kind
     * builds the new-user cash dialog from a NewUserPopupVO.
     */
    override fun createDialog(activity: FragmentActivity): DialogFragment {
        if (kind == 7){
            val dialogFragment = ExchangeNotEnoughDialog().apply {
                this.cancelOnTouchOutside = false
                this.viewHolder = ExchangeNotEnoughHolder(activity, null).apply {
                    this.bindData(target as ExchangeData)
                }
            }
            return dialogFragment
        }

        // The listener holds the activity only weakly, so the dialog does not keep a finished
        // activity from being collected. The creation time is handed to it as well.
        val weakReference = WeakReference(activity)
        val currentMills = System.currentTimeMillis()
        val dialogFragment = CashEranForNewDialog().apply {
            this.cancelOnTouchOutside = false
            this.widthRatio = (0.85f)
            this.dimBehind = (true)
        }
        val viewHolder = CashEarnViewHolder(activity)
        val popupVO = target as NewUserPopupVO
        viewHolder.bind(popupVO)
        dialogFragment.dialogListener = CashEarnDialogListener(weakReference, currentMills, popupVO, viewHolder)
        dialogFragment.viewHolder = viewHolder
        return dialogFragment
    }

    /**
     * Kind 8 ignores exposures. Kind 21 reports exposures against the recharge list holder's root
     * and tracker, and every other kind reports against the item's own root and the
     * VideoRechargeHolder page info. A null holder, row or root is skipped.
     */
    override fun onItemExposed(p1: ViewHolderBase?) {
        when(kind){
            8 -> {
            }
            21 -> {
                val holder = p1 as RechargeItemHolder?
                if (holder != null) {
                    val row = holder.data as ShopItem?
                    if (row != null) {
                        TrackUtils.reportElementShow(
                            (target as RechargeListHolder).getRoot(),
                            row.trackData,
                            (target as RechargeListHolder).tracker
                        )
                    }
                }
            }
            else -> {
                val holder = p1 as ShopItemHolder?
                if (holder != null) {
                    val itemView = holder.getRoot()
                    if (itemView != null) {
                        TrackUtils.reportElementShow(
                            itemView,
                            (holder.data as ShopItem).trackData,
                            (target as VideoRechargeHolder).pageInfo
                        )
                    }
                }
            }
        }
    }

    /**
     * The message is always shown with duration argument 1. Only on success does it run the
     * callback stored in target and set PlaylistState.needRefresh.
     */
    override fun onFinish(p1: String, p2: Boolean) {
        ToastUtils.show(p1, 1)
        if (p2) {
            val action = target as () -> Unit
            action.invoke()
            PlaylistState.needRefresh = true
        }
    }

    /**
     * Hands the popup's own data to its action handler.
     */
    override fun onPopupClick() {
        val viewHolder = target as PopupDialog
        val handler = viewHolder.actionHandler
        val popover = viewHolder.data as PopupData
        handler.onPopupAction(popover)
    }

    /**
     * Kind 8 passes the chosen withdrawal way to the dialog's callback and then closes the dialog.
     * Kind 21 selects the row and refreshes the list only when select returns true. Every other
     * kind starts a payment for the row and then records the click.
     */
    override fun onItemClick(p1: ViewHolderBase?) {
        when(kind){
            8 -> {
                val holder = p1 as WithdrawalWayHolder?
                val onWaySelected = (target as WithdrawalWayDialog).choiceCallback
                if (holder != null) {
                    val way = holder.data as WithdrawalWayVo?
                    if (way != null) {
                        // The callback runs before close, and nothing happens when the holder or
                        // its data is null.
                        onWaySelected.invoke(way)
                        (target as WithdrawalWayDialog).close()
                    }
                }
            }
            21 -> {
                val holder = p1 as RechargeItemHolder?
                if (holder != null) {
                    val row = holder.data as ShopItem?
                    val viewHolder = target as RechargeListHolder
                    if (row != null && viewHolder.getAdapter().select(row)) {
                        viewHolder.getAdapter().notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val holder = p1 as ShopItemHolder?
                if (holder != null) {
                    val row = holder.data as ShopItem?
                    if (row != null) {
                        // Row types 0, 1 and 2 map to normal recharge, VIP subscription and card
                        // subscription, and any other type maps to NONE. For example, a row of
                        // type 2 is paid as SUB_CARD.
                        val payType = when (row.type) {
                            0 -> PayCheckType.NORMAL_RECHARGE
                            1 -> PayCheckType.SUB_VIP
                            2 -> PayCheckType.SUB_CARD
                            else -> PayCheckType.NONE
                        }
                        val viewHolder = target as VideoRechargeHolder
                        // payInfo is the first entry of payInfoList, or null when the list is null
                        // or empty.
                        viewHolder.payPresenter.pay(VideoPayParams(
                            viewHolder.payScene,
                            payType,
                            row,
                            payInfo = (viewHolder.rechargeData.payInfoList?.firstOrNull() as PayInfoList?),
                            pageInfo = viewHolder.pageInfo
                        ))
                        val itemView = holder.getRoot()
                        TrackUtils.trackClick(
                            itemView,
                            viewHolder.trackPath,
                            viewHolder.pageInfo,
                            row.trackData,
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onShow(){
    }

    override fun onStart(){
    }

    /**
     * Logs success and tells the stored initialization callback that start-up succeeded.
     */
    override fun onSuccess(){
        Log.i("KwaiAdmobAdapter", "adapter initialize succeed")
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Clears the adapter's sInitialized flag before reporting failure. The message carries the
     * code and text, so code 3 with text x becomes "initialize failed code = 3 msg = x".
     */
    override fun onFail(p1: Int, p2: String?){
        KwaiAdmobMediationAdapter.sInitialized.set(false)
        Log.i("KwaiAdmobAdapter", "adapter initialized failed code = $p1, msg = $p2")
        val message = "initialize failed code = $p1 msg = $p2"
        (target as InitializationCompleteCallback).onInitializationFailed(message)
    }

    /**
     * Kind 28 tries each prefix in order until createView returns a view. A ClassNotFoundException
     * just moves on to the next prefix, and if no prefix works it falls back to f.b. Other kinds
     * delegate to the stored factory, but return null when there are no attributes.
     */
    override fun onCreateView(p1: View?, p2: String, p3: Context, p4: AttributeSet?): View? {
        return when (kind) {
            28 -> {

                val factory = target as io.github.inflationx.viewpump.internal.f
                var view: View? = null
                for (prefix in io.github.inflationx.viewpump.internal.f.f) {
                    try {
                        view = factory.createView(p2, prefix, p4)
                        if (view != null) {
                            break
                        }
                    } catch (e: ClassNotFoundException) {
                    }
                }

                view ?: io.github.inflationx.viewpump.internal.f
                    .b(factory, p2, p4)
            }
            else -> if (p4 != null) {
                val factory = target as LayoutInflater.Factory
                factory.onCreateView(p2, p3, p4)
            } else null
        }
    }

    /**
     * Runs a TaskDispatcher built with the activity and code 17. The meaning of 17 is not defined
     * here.
     */
    override fun onConfirm(){
        val act: BaseActivity2 = target as AccountSecurityActivity
        act.runAction(ActivityAction(act, 17),true)
    }

    /**
     * Any failure while opening or reading the asset leaves an empty string, which is returned
     * without substitution. On success each ${...} placeholder is replaced with a string resource,
     * and net_error and check_net both get the same text.
     */
    override fun doInBackground(): Any {
        var errorStr = ""
        var inputStream: InputStream? = null
        try {
            inputStream = ApplicationInit.appContext!!.assets.open("NetConnectError.html")
            errorStr = IoUtils.readToString(inputStream)
        } catch (e: Throwable) {
        } finally {
            // Runs even when open failed and the stream is still null.
            IoUtils.closeQuietly(inputStream)
        }
        if (!TextUtils.isEmpty(errorStr)) {
            errorStr = errorStr.replace("\${title}", ApplicationInit.appContext!!.getString(R.string.app_name))
                .replace("\${app_name}", ApplicationInit.appContext!!.getString(R.string.app_name))
                .replace("\${net_error}", ApplicationInit.appContext!!.getString(R.string.net_connect_error))
                .replace("\${check_net}", ApplicationInit.appContext!!.getString(R.string.net_connect_error))
                .replace("\${retry}", ApplicationInit.appContext!!.getString(R.string.retry))
        }
        return errorStr
    }

    /** Run by a screen's runTask (the web page's network error page): the work of doInBackground. */
    override fun runInBackground(): Any = doInBackground()

    /**
     * Opens the button link held in the popup's content through the popup's action handler.
     */
    override fun onButtonClick() {
        val popupDialog = target as PopupDialog
        popupDialog.actionHandler.openLink((popupDialog.data as PopupData).content.getButtonHref())
    }

    /**
     * Commits the editor held in target and reads the entry's snapshot inside one block locked on
     * the disk cache. This keeps other threads from changing the entry between the commit and the
     * read. It returns null when no snapshot exists.
     */
    fun commitAndGetSnapshot(): coil.disk.i? {
        val editor = target as coil.disk.c_2
        val diskCache = editor.d
        val snapshot = synchronized(diskCache) {
            editor.a(true)
            diskCache.d(editor.a.a)
        }
        return snapshot?.let { coil.disk.i(it) }
    }

    /**
     * Lazily built shared handler of kind 0 whose target is an ObjectPool of 9. Creation is
     * synchronized, but the public instance field can still be replaced directly without the lock.
     */
    companion object {
        @JvmField
        var instance: TaggedHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHandler {
            if (instance == null) {
                instance = TaggedHandler(0).apply {
                    this.target = ObjectPool(9)
                }
            }
            return instance!!
        }
    }

    /**
     * Builds the Coil drawable source for the application in target. The shared HTTP client is
     * passed only when NetworkConfig.instance exists, and null is passed otherwise.
     */
    override fun create(): Any {
        val externalHttpClient = if (NetworkConfig.instance != null) HttpClients.getClient() else null
        val application = target as ApplicationInit
        return CoilDrawablePullover(application, externalHttpClient)
    }

    /**
     * Returns the cached hardware-bitmap permission flag and recounts the directory entries only
     * on the schedule below. All counters live in coil.util.l_2 and are read and written under its
     * lock. A null listing counts as 0, so 799 entries allow hardware bitmaps and 800 do not. The
     * warning is logged only when the count is over the limit, a logger exists and its level is at
     * most 5.
     */
    override fun c(): Boolean {
        val logger = target as Logger?
        synchronized(coil.util.l_2.a) {
            // re-count the open file descriptors at most every 30 calls or 30 seconds
            if (coil.util.l_2.c++ >= 30 || SystemClock.uptimeMillis() > coil.util.l_2.d + 30_000) {
                coil.util.l_2.c = 0
                coil.util.l_2.d = SystemClock.uptimeMillis()
                val numberOfOpenFileDescriptors = coil.util.l_2.b.list()?.size ?: 0

                coil.util.l_2.e = numberOfOpenFileDescriptors < 800

                if (!coil.util.l_2.e && logger != null && logger.level <= 5) {
                    logger.log(
                        "FileDescriptorCounter",
                        5,
                        "Unable to allocate more hardware bitmaps. " +
                                "Number of used file descriptors: $numberOfOpenFileDescriptors",
                        null
                    )
                }
            }
            return coil.util.l_2.e
        }
    }

    /**
     * Creates the list on first use. Because insertion happens before the first strictly larger
     * key, equal keys keep arrival order: adding key 3 to [1, 3, 3, 5] places it after both
     * existing 3s and before 5.
     */
    fun addRule(p1: com.caverock.androidsvg.k_2){
        if (target as ArrayList<*>? == null) {
            target = ArrayList<com.caverock.androidsvg.k_2>()
        }

        val elements = target as ArrayList<com.caverock.androidsvg.k_2>
        // keep the list ordered by a.b, inserting before the first larger entry
        for (i in 0 until elements.size) {
            val existingItem = elements[i]

            if (existingItem.a.b > p1.a.b) {
                elements.add(i, p1)
                return
            }
        }

        elements.add(p1)
    }

    /**
     * Does nothing when the other handler has no list. The list is pre-sized only if this handler
     * had none, and each rule goes through addRule so the merged list stays sorted.
     */
    fun addAll(other: TaggedHandler){
        val rules = other.target as ArrayList<com.caverock.androidsvg.k_2>? ?: return
        if (target as ArrayList<*>? == null) {
            target = ArrayList<com.caverock.androidsvg.k_2>(rules.size)
        }
        for (rule in rules) {
            addRule(rule)
        }
    }

    /**
     * Kind 14 prints each rule followed by a newline and returns an empty string when no list
     * exists yet. Other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> {
                val rules = target as ArrayList<com.caverock.androidsvg.k_2>?
                if (rules == null) {
                    ""
                } else {
                    val builder = StringBuilder()
                    for (rule in rules) {
                        builder.append(rule.toString())
                        builder.append('\n')
                    }
                    builder.toString()
                }
            }
            else -> super.toString()
        }
    }

    /**
     * A network failure is reported with code 30000 and the exception's message, which may be
     * null.
     */
    override fun qdl(p1: ud_2?, p2: IOException) {
        val message = p2.message
        DownloadTask.notifyFailure(target as DownloadTask, 30000, message)
    }

    /**
     * Streams the response body into the task's file, starting at startOffset. Failure codes are
     * 30002 for a null response, 30003 for a missing stream and 30001 for any exception. A
     * non-successful response reports the values from p2.lnr() and p2.mzz() instead.
     */
    override fun qdl(p1: ud_2?, p2: rdp?) {
        if (p2 == null) {
            DownloadTask.notifyFailure(target as DownloadTask, 30002, "response is empty")
            return
        }

        val element = target as DownloadTask
        var body: bjy? = null
        var inputStream: InputStream? = null

        try {
            element.isSuccessful = p2.mml()
            if (!element.isSuccessful) {
                DownloadTask.notifyFailure(
                    element,
                    p2.lnr(),
                    p2.mzz()
                )
                return
            }

            body = p2.mo()
            // 总长度 = 响应体长度 + 起始偏移
            if (element.isSuccessful && body != null) {
                // For example, a 4000-byte body resumed at offset 1000 gives a totalLength of
                // 5000.
                element.totalLength = body.qdl() + element.startOffset
                inputStream = body.lnr()
            }

            if (inputStream != null) {
                val bufferBytes = ByteArray(8192)
                var currentPosition = element.startOffset
                var bytesRead: Int
                var bytesOffset = 0
                var bytesOffsetUpdate: Long = 0

                // Each read fills only the unused tail of the buffer. bytesOffset tracks how much
                // of the buffer is filled, and bytesOffsetUpdate counts every byte received from
                // this response.
                while (inputStream.read(bufferBytes, bytesOffset, 8192 - bytesOffset).also {
                        bytesRead = it
                    } != -1) {
                    bytesOffset += bytesRead
                    bytesOffsetUpdate += bytesRead.toLong()

                    // write out whenever a full buffer has been read or the download is complete
                    val shouldFlush = bytesOffsetUpdate % 8192L == 0L ||
                            bytesOffsetUpdate == element.totalLength - element.startOffset
                    element.callback.yt()
                    element.callback.jtx()
                    if (shouldFlush) {
                        // The seek and the write happen under the task lock, so other writers
                        // sharing the same file cannot interleave between them.
                        synchronized(element.lock) {
                            val file = element.file
                            val position = currentPosition.toInt()
                            element.callback.yt()
                            try {
                                file.seek(position.toLong())
                                file.write(bufferBytes, 0, bytesOffset)
                            } catch (e: Throwable) {
                                element.isSuccessful = false
                                throw e
                            }
                            currentPosition += bytesOffset.toLong()
                            bytesOffset = 0
                        }
                    }
                }
                // Writes whatever remains in the buffer after the stream ends.
                if (bytesOffset > 0) {
                    synchronized(element.lock) {
                        element.file.seek(currentPosition)
                        element.file.write(bufferBytes, 0, bytesOffset)
                        currentPosition += bytesOffset.toLong()
                        bytesOffset = 0
                    }
                }
                // When the reported body length made totalLength smaller than startOffset, such as
                // a negative length, the final write position becomes the total.
                if (element.totalLength < element.startOffset) {
                    element.totalLength = currentPosition
                }

                element.callback.jtx()
            }
            else{
                DownloadTask.notifyFailure(element, 30003, "input_stream is empty")
            }
        } catch (t: Throwable) {
            DownloadTask.notifyFailure(
                element,
                30001,
                t.message
            )
        } finally {
            // Closes the stream, body and response. Success is reported only if the task is still
            // marked successful and the target file length equals totalLength. Any exception here
            // is swallowed, which also skips the success notice.
            try {
                inputStream?.close()
                body?.close()
                p2.close()
                if (element.isSuccessful && element.targetFile.length() == element.totalLength) {
                    DownloadTask.notifySuccess(element)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Nothing is released for a returned object.
     */
    override fun release(p1: Any) {
    }
}
