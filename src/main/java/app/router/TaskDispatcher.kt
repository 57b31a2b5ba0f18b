/*
 * Routes requests, looks up services, sends sign-in and watch-task reports, and handles the app's
 * many loader, network, dialog, list and ad callbacks from one class. Each instance is one
 * callback object: `kind` picks the branch that a shared interface method runs, and `target` holds
 * the object that branch casts and acts on. Callers must therefore pair a `kind` with a `target`
 * of the type that branch expects, either through the general constructor or through the
 * constructors that fix both. The companion keeps a lazily created singleton whose target is a
 * test configuration, read from a JSON file either in the background or on the calling thread.
 */
package app.router

import adload.AdLoadCallback
import adload.AdSlot
import advertise.AdError2 as AdError
import ad.AdEvent
import advertise.AdCallback as AdLoadListener
import advertise.AdUnit as AdResult
import ads.NativeAd2 as NativeAdResult
import ads.NativeAd2 as AdNative
import adstore.AdStore
import advertise.AdUnit
import analytics.Analytics as AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.view.cache.EventBus as AppContextHolder
import app.cache3.MainThread
import asynctask.AsyncTaskCallback
import binding.ItemBindListener
import com.fenlevel.video.adapter.BaseRechargeHolder
import bulkbuy.BulkBuyPanel
import coil.memory.MemoryCache
import com.applovin.impl.S0_2
import com.canhub.cropper.CropImageView
import com.tormelin.analytics.AnalyticsImpl
import com.tormelin.common.CommonUtils
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.dialogfragment.DialogCallback
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.net.utils.ConnectException
import com.tormelin.net.utils.NetExecutors
import com.tormelin.net.utils.NetStateUtils
import com.facebook.internal.GamingAction
import com.facebook.internal.Q_2
import com.facebook.t_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.account.MyWalletViewModel
import com.fenlevel.cashcoin.CoinCashPresenter
import com.fenlevel.cashcoin.dialog.ExchangeSearchResultDialog
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.dialog.AdUnlockProgressDialog
import com.fenlevel.dialog.DialogActionListener
import com.fenlevel.dialog.UnlockProgressListener
import com.fenlevel.home.AccountSecurityActivity
import com.fenlevel.home.ContentCreateCallback
import com.fenlevel.home.MainActivity
import com.fenlevel.home.SettingActivity
import com.fenlevel.home.vidoelist.VideoListActivity
import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.ActivityResource
import com.fenlevel.network.data.BalanceActivateResp
import com.fenlevel.network.data.BalanceActivateRespVO
import com.fenlevel.network.data.BaseData
import com.fenlevel.network.data.BatchNormalItem
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.RestResultBonusGetResp
import com.fenlevel.network.data.ResultItemData
import com.fenlevel.network.data.ResultItemDataResp
import com.fenlevel.network.data.SignInWelfareVO
import com.fenlevel.network.data.SubscriptItem
import com.fenlevel.network.data.WelfareSignResultResp
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.push.PushTokenSyncManager
import com.fenlevel.shop.ShopItemHolder
import com.fenlevel.user.UserManager
import com.fenlevel.video.PayParams
import com.fenlevel.video.adapter.VideoPageAdapter
import com.fenlevel.video.holder.RechargePageHolder
import com.fenlevel.zone.ndaction.RechargeTypes
import app.locale2.AdConfig2 as TestConfig
import com.fenlevel.dialog.DialogAction
import dialogview.DialogBuilder
import download.DownloadTarget
import download.DownloadTask
import eventlog.EventLogger
import helper.AdReporter
import analytics.StartupTask as AnalyticsSetup
import analytics.ResponseWrapper
import image.BitmapUtils
import image.Listener
import interceptor.InterceptorChain
import io.github.inflationx.viewpump.FallbackViewCreator
import storage.kv.KeyValueStore
import memorycache.BitmapMemoryCache
import app.cache2.CachePolicy2
import app.cache2.CacheValue
import naming.RouteNameHelper
import okhttp3.ResponseBody
import org.json.JSONObject
import app.media.PhotoCaptureHelper
import app.recommend.RecommendDataImpl
import app.recommend.RecommendDialogBase
import app.recommend.RecommendDialogHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.auth.ApiRequestBuilder as UrlBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import routecallback.InterceptorCallback
import routemeta.RouteEntry
import routemeta.RouteMatcher
import routerconfig.RouterConfig
import routetask.RouteTask
import service.RouterHolder
import swipe.ResultListener
import app.util2.AppUtils
import app.iobuffer.IoUtils
import support.RouteHolder
import app.task.dispatch.AnalyticsTracker as ViewHelper
import tasks.TaskRunnable
import textformat.StringFormatter
import track.TrackExtra
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.PriorityQueue

/**
 * 任务分发器类，负责处理各种类型的任务请求和回调。
 *
 * 该类作为一个中央调度器，管理多种类型的任务分发和执行，包括广告加载、网络请求、
 * 用户交互回调等。[kind] 表示当前实例承担的任务类型，[target] 保存该任务对应的目标对象。
 */
class TaskDispatcher : RouterHandler, AsyncTaskCallback, AdLoadCallback, DialogActionListener, DialogCallback,
    OnCompleteListener<Any?>, Callback<Any?>, ActivityResultCallback<Any?>, coil.request.c_2, EventLogger,
    AdLoadListener, coil.request.f, OnRefreshLoadMoreListener, UnlockProgressListener, FallbackViewCreator,
    ItemBindListener, BitmapMemoryCache, ResultListener, Runnable {

    /**
     * Picks the branch that multi-purpose callbacks such as onResult, fetchPopUpData, bindItem,
     * onAdLoaded and onComplete run. The kinds checked here are 3, 4, 7, 14, 17 and 27, and any
     * other value falls into those methods' else branches. It is fixed at construction.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped holder for the object a callback works on; each method casts it to the type it
     * needs, so a target of the wrong type for the method that is called fails with
     * ClassCastException at callback time, not at construction.
     */
    @JvmField
    var target: Any? = null

    // 无参数版本，类型为 26
    constructor() {
        // Kind 26 starts with no target; getInstance uses this constructor and then sets target to
        // a test configuration.
        kind = 26
    }

    // 通用构造函数，指定目标对象和任务类型
    constructor(target: Any?, kind: Int) {
        // Used when a caller chooses the kind itself, for example 14 with a MyWalletViewModel, so
        // onResult posts the balance activation result to that view model.
        this.kind = kind
        this.target = target
    }

    // 接收 HTTP 帮助类，用于签到和观看任务上报
    constructor(httpHelper: HttpClientHolder) {
        // reportExtraTask, reportSignIn and reportWatchTask all cast target to HttpClientHolder,
        // so an instance made here can serve all three.
        kind = 23
        this.target = httpHelper
    }

    // 接收服务接口类，用于服务查找
    constructor(serviceClass: Class<*>?) {
        kind = 1
        // findServices and getService cast target to the RouterHolder built here; a null class is
        // accepted, and findServices then returns an empty list.
        target = RouterHolder(serviceClass)
    }

    // 根据动作名称和参数构建对话框 Uri
    constructor(action: String, bundle: Bundle?) {
        kind = 12
        // A null bundle is replaced by an empty one, so both Uri builders below always get a
        // non-null parameter set.
        var parameters = bundle
        if (parameters == null) {
            parameters = Bundle()
        }
        // The raw value of every GamingAction is collected so the action name can be tested with a
        // plain string comparison.
        val actions = GamingAction.values()
        val rawValues = ArrayList<String>(actions.size)
        for (gamingAction in actions) {
            rawValues.add(gamingAction.rawValue)
        }
        // The path is "/dialog/" plus the action in both branches, so action "foo" gives
        // "/dialog/foo". Which builder call is used, and what goes before the path, depends only
        // on whether "foo" equals one of the raw values; the resulting Uri becomes the target.
        val uri = if (rawValues.contains(action)) {
            Q_2.b(
                parameters,
                S0_2.l(1, "%s", "java.lang.String.format(format, *args)", arrayOf<Any?>("fb.gg")),
                "/dialog/" + action
            )
        } else {
            Q_2.b(parameters, Q_2.q(), t_2.e() + "/dialog/" + action)
        }
        target = uri
    }

    // 接收 Factory2，用于视图创建回退
    constructor(factory2: LayoutInflater.Factory2) {
        // onCreateView hands view creation to this Factory2 when attributes are present.
        kind = 25
        this.target = factory2
    }

    // 接收图片加载监听器
    constructor(source: Listener?, sourceName: String?, listener: Listener?, listenerName: String?) {
        // Only the listener is kept as target; u() later casts it back to Listener and calls
        // onLoaded if it is non-null.
        kind = 16
        this.target = listener
    }

    /**
     * Posted by a DispatchTask to wait for a start-up step (its kinds 2 and 5): once that is
     * ready, the task's own work runs as kind [kind] with the same arguments.
     */
    override fun run() {
        // The posted object must be a DispatchTask. A new DispatchTask is built from this
        // runnable's kind and the posted task's target, extra and payload, and its run is called
        // at once on the current thread.
        val task = target as app.task.dispatch.DispatchTask
        app.task.dispatch.DispatchTask(kind, task.target, task.extra, task.payload).run()
    }

    private fun release() {
    }

    private fun update() {
    }

    /**
     * 根据传入参数查找与别名匹配的全部服务实现。
     *
     * @param services 构造服务实例所需的参数。
     * @return 包含匹配服务实例的 ArrayList。
     */
    fun findServices(vararg services: Any?): ArrayList<Any> {
        // Returns a new, possibly empty list on each call, in the same order as holder.entries.
        val result = ArrayList<Any>()
        val holder = target as RouterHolder
        // With no service class the entries are never scanned.
        if (holder.serviceClass == null) return result

        for (entry in holder.entries as ArrayList<RouteEntry>) {
            // Only entries whose alias equals the holder's alias count; Kotlin's != compares with
            // equals, so two distinct but equal alias strings still match.
            if (holder.alias != entry.alias) continue

            // Dynamic entries add their registered instance, and the others are built from the
            // vararg arguments. Null results are dropped, so three matching entries where one
            // createService call returns null give a list of two.
            val impl = if (entry.isDynamic) entry.dynamicImpl else RouterHolder.createService(entry, services)
            if (impl != null) {
                result.add(impl)
            }
        }
        return result
    }

    /**
     * 获取服务实例，动态注册的实现优先返回。
     *
     * @param services 传入构造目标服务实例所需的参数。
     * @return 成功获取到的服务实例，若获取失败则返回 null。
     */
    fun getService(vararg services: Any?): Any? {
        // Unlike findServices, this stops at the first matching entry in list order that yields an
        // instance.
        val holder = target as RouterHolder
        val protocolClass = holder.serviceClass

        for (entry in holder.entries as ArrayList<RouteEntry>) {
            if (holder.alias != entry.alias) continue

            // A matching dynamic entry is returned as soon as it is reached, so a non-dynamic
            // entry after it is never built; its dynamicImpl must be non-null, or the !! below
            // throws.
            if (entry.isDynamic) {
                val args = arrayOf<Any?>(protocolClass.simpleName, entry.dynamicImpl!!.javaClass.name)
                if (RouterConfig.debug) {
                    Log.d(
                        TAG,
                        StringFormatter.format("[Local] Get dynamic service \"%s\" with impl \"%s\"", args)
                    )
                }
                return entry.dynamicImpl
            }

            // If createService returns null, the loop goes on to the next matching entry instead
            // of giving up.
            val impl = RouterHolder.createService(entry, services)
            if (impl != null) {
                val args = arrayOf<Any?>(protocolClass.simpleName, impl.javaClass.simpleName)
                if (RouterConfig.debug) {
                    Log.d(
                        TAG,
                        StringFormatter.format("[Local] Get service \"%s\" with impl \"%s\"", args)
                    )
                }
                return impl
            }
        }

        // Reached only when no matching entry produced an instance; the log shows null as the
        // default, and null is returned.
        val args = arrayOf<Any?>(protocolClass.simpleName, null)
        if (RouterConfig.debug) {
            Log.w(
                TAG,
                StringFormatter.format("[Local] Get service \"%s\" fail with default \"%s\"", args)
            )
        }
        return null
    }

    /**
     * 上报签到额外任务。
     *
     * @param detailId 签到明细的ID。
     * @param taskId 任务的ID。
     * @return 返回WelfareSignResultResp对象，包含任务报告的结果。
     */
    fun reportExtraTask(detailId: Long, taskId: String): WelfareSignResultResp? {
        // 构建URL构建器，用于生成任务报告的URL。
        val urlBuilder = UrlBuilder()
        // A request is sent to this path with detailId and taskId; addParam takes the value first
        // and the parameter name second.
        urlBuilder.path = "account/app/signIn/extraTaskReport"
        urlBuilder.addParam(detailId, "detailId")
        urlBuilder.addParam(taskId, "taskId")

        // 使用HTTP客户端构建并执行请求
        val builder = (target as HttpClientHolder).newBuilder()
        builder.responseClass = WelfareSignResultResp::class.java
        builder.urlBuilder = urlBuilder
        builder.sync = true
        // With sync set, execute's result is cast to the response class set above; a null result
        // comes back as null.
        return builder.execute() as WelfareSignResultResp?
    }


    /**
     * 上报签到信息和签到任务。
     *
     * @param signInWelfareVO 签到对象，包含签到索引和版本信息。
     * @param taskId 签到任务的ID。
     * @return 返回签到结果响应，包含操作结果的信息。
     */
    fun reportSignIn(signInWelfareVO: SignInWelfareVO, taskId: String): WelfareSignResultResp? {
        // 构建上报请求的URL
        val urlBuilder = UrlBuilder()
        // Index and version are taken from the VO and sent together with taskId, in the same order
        // as the builder calls below.
        urlBuilder.path = "account/app/signIn/signIn/v2"
        urlBuilder.addParam(signInWelfareVO.index, "index")
        urlBuilder.addParam(signInWelfareVO.version, "version")
        urlBuilder.addParam(taskId, "taskId")

        // 使用HttpClient发起请求并返回签到结果
        val requestBuilder = (target as HttpClientHolder).newBuilder()
        requestBuilder.responseClass = WelfareSignResultResp::class.java
        requestBuilder.urlBuilder = urlBuilder
        requestBuilder.sync = true
        // The call returns only after execute, so the response is available at the return, as in
        // the other report methods.
        val response = requestBuilder.execute()
        return response as WelfareSignResultResp?
    }

    /**
     * 报告观看任务的完成情况。
     *
     * @param taskType 观看任务类型。
     * @param taskId 任务的ID。
     * @param relationId 关联对象的ID。
     * @return 返回一个RestResultBonusGetResp对象，包含任务报告的反馈信息。
     */
    fun reportWatchTask(
        taskType: Int,
        taskId: String,
        relationId: String
    ): RestResultBonusGetResp? {
        // 构建URL，用于提交观看任务的报告
        val urlBuilder = UrlBuilder()
        // taskType is sent under the name "watchTaskType", not under its own parameter name.
        urlBuilder.path = "account/app/watchTask/watchReport"
        urlBuilder.addParam(taskType, "watchTaskType")
        urlBuilder.addParam(taskId, "taskId")
        urlBuilder.addParam(relationId, "relationId")

        // 创建请求，并发送报告数据
        val builder = (target as HttpClientHolder).newBuilder()
        builder.responseClass = RestResultBonusGetResp::class.java
        builder.urlBuilder = urlBuilder
        builder.sync = true
        // A null result passes through as null; callers must handle a missing response.
        return builder.execute() as RestResultBonusGetResp?
    }

    /**
     * 当解锁进度显示时调用。
     * 设置对话框为显示状态，并通过弱引用获取适配器（如果存在）通知其进度已显示。
     */
    override fun onUnlockProgressShow() {
        // 设置对话框状态为显示
        AdUnlockProgressDialog.isShowing = true

        // 获取弱引用指向的适配器
        val adapter = (target as RechargePageHolder).adapterHolder.ref.get() as VideoPageAdapter?
        if (adapter != null) {
            // The adapter is only weakly held, so once it has been collected only the static
            // showing flag changes.
            VideoPageAdapter.onUnlockShown(adapter)
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onDismiss() {
    }

    override fun getCached(key: MemoryCache.Key): CacheValue? {
        // 不保存强引用缓存
        return null
    }

    /**
     * 处理广告加载失败事件。
     * @param error 广告加载失败信息。
     */
    override fun onFailed(error: AdError?) {
        (target as ActionRouter).onFailed(error!!)
        // 上报原生广告加载失败
        AdReporter.reportLoadFailed(error, "DEFAULT_NATIVE", false)
    }

    /**
     * 将位图按其占用大小交给弱引用缓存保存。
     *
     * @param key 缓存位图的唯一标识键。
     * @param bitmap 待缓存的位图对象。
     * @param extras 附加参数
     */
    override fun onBitmapCached(
        key: MemoryCache.Key?,
        bitmap: Bitmap?,
        extras: MutableMap<*, *>?
    ) {
        // The size from BitmapUtils is passed with the key, bitmap and extras, so the cache policy
        // gets each entry's size along with the entry.
        val size: Int = BitmapUtils.getAllocationByteCount(bitmap)
        (target as CachePolicy2).onBitmapLoaded(key, bitmap, extras, size)
    }

    /**
     * Only kind 4 does anything here: target must be a Kotlin function with no parameters, and its
     * return value is discarded. Every other kind does nothing.
     */
    override fun runAction() {
        when (kind) {
            4 -> {
                (target as () -> Any?).invoke()
            }

            else -> {

            }
        }
    }

    override fun B(result: coil.request.d_2) {
        result.c.message
    }

    /**
     * 处理设置页的操作回调。
     */
    override fun onSettingsClick() {
        // Kind 4 ignores the click. Any other kind treats target as a SettingActivity and starts
        // its async work with a ContentCreateCallback of type 1, passing true as the second
        // argument.
        if (kind == 4) {

        } else {
            val activity = target as SettingActivity
            activity.executeAsyncWork(ContentCreateCallback(activity, 1), true)
        }
    }

    /**
     * Refresh reloads from the start with true; onLoadMore uses the same loader with false.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as VideoListActivity).loadData(true)
    }

    override fun bindItem(holder: BaseViewStubHolder?) {
        // Kind 27 handles a pay-option click in a recommend dialog. Every other kind handles a
        // bulk-buy item click on a BulkBuyPanel.
        when (kind) {
            27 -> {
                // A null holder or holder data ends the click silently, without selection or
                // tracking.
                val payHolder = holder as ShopItemHolder?
                if (payHolder == null) return
                val payInfo2 = payHolder.data as PayInfoList?
                if (payInfo2 == null) return
                // When the dialog's binding is null, 0 is passed in place of the pay container's
                // view id.
                val binding = (target as RecommendDialogBase).binding
                // 800 毫秒内的重复点击不处理
                if (com.facebook.appevents.i.u(if (binding != null) binding.payContainer.id else 0, 800)) {
                    (target as RecommendDialogBase).updateSelectedPay(payInfo2)
                    // The selection is updated before the click is tracked, with an empty string
                    // and the dialog's stat data.
                    val dialog = target as RecommendDialogBase
                    val view = payHolder.getRoot()
                    ViewHelper.trackClick(
                        view,
                        "",
                        dialog.statData,
                        null,
                        false
                    )
                }
            }

            else -> {
                // The item may be null and is passed unchanged into PayParams, with check type
                // BULK_BUYING_EPIS and the panel's trackPath.
                val rechargeHolder = holder as BaseRechargeHolder
                val item = rechargeHolder.data as BatchNormalItem?
                val panel = target as BulkBuyPanel
                val extra = PayParams(
                    null,
                    PayCheckType.BULK_BUYING_EPIS, null, item, null, panel.trackPath
                )
                // Payment starts before the operation is reported, with the panel's root view and
                // trackPath.
                panel.payHandler.startPay(extra)
                ViewHelper.reportOperation(
                    panel.getRoot(),
                    panel.trackPath,
                    false
                )
            }
        }
    }

    /**
     * 将请求路由到符合条件的目标。
     *
     * 此方法把请求 URI 中的查询参数写入请求的 Bundle，查找匹配的路由条目，
     * 注入占位符参数后，依次进入各目标相关的拦截器。
     */
    override fun routeRequest() {

        // Target must be a RouteTask. Its request's extra Bundle is modified in place: query
        // parameters and placeholder values are written into it.
        val task = target as RouteTask
        val taret = task.request as RouterRequest

        // 从请求的URI中解析出查询参数
        val data = taret.extra as Bundle
        val uri: Uri? = taret.uri
        val queryParams: MutableMap<String?, String?> =
            if (uri == null) Collections.emptyMap<String?, String?>() else ArrayMap<String?, String?>()
        if (uri != null) {
            for (key in uri.queryParameterNames) {
                queryParams[key] = uri.getQueryParameter(key)
            }
        }
        for (entry in queryParams.entries) {
            data.putString(entry.key, entry.value)
        }

        // 存储请求的路由信息和对应的目标
        val targetMap: MutableMap<RouterRequest, RouteEntry> =
            LinkedHashMap<RouterRequest, RouteEntry>()

        // 请求中直接携带了 Intent 时，按 Intent 查找目标 Activity
        val extra = (taret.extra as Bundle).getParcelable<Parcelable?>("router_start_activity_via_intent")
        // A request carrying an Intent under this key skips URI matching entirely; the key is
        // removed so the Intent is not handled again.
        if (extra is Intent) {
            (taret.extra as Bundle).remove("router_start_activity_via_intent") // 移除已处理的参数
            val intent = extra
            if (RouterConfig.debug) {
                Log.d(
                    TAG,
                    StringFormatter.format("request %s, intent \"%s\"", arrayOf<Any?>(taret.serialNumber, intent))
                )
            }
            // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category;
            // the first result's name is used only for logging.
            val resolvedActivities =
                taret.context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // If nothing resolves, targetMap stays empty and the request ends in the "not_found"
            // branch below.
            if (!resolvedActivities.isEmpty()) {
                taret.routerType = 1
                if (RouterConfig.debug) {
                    Log.d(
                        TAG,
                        StringFormatter.format(
                            "request \"%s\" find target class \"%s\", type \"%s\"",
                            arrayOf<Any?>(
                                taret.serialNumber,
                                resolvedActivities[0].activityInfo.name,
                                taret.routerType
                            )
                        )
                    )
                }
                // A single activity entry (type 1) that carries the Intent becomes the only
                // target.
                val entry: RouteEntry = RouteEntry.build(1)
                entry.intent = intent
                targetMap.put(taret, entry)
            }
        } else {
            // 否则，搜索所有匹配的路由目标
            val activityFragmentViewTargets: MutableList<RouteEntry> =
                ArrayList<RouteEntry>()
            // Starts with every entry that RouteMatcher finds for the full request URI.
            val matchedList: MutableList<RouteEntry> =
                ArrayList<RouteEntry>()
            val pathTargets: MutableSet<RouteEntry> =
                RouteMatcher.match(taret.uri)

            matchedList.addAll(pathTargets)

            val defaultScheme = (taret.extra as Bundle).getString("router_start_activity_with_default_scheme_host")
            if (defaultScheme != null && defaultScheme.length != 0 && taret.uri.toString()
                    .startsWith(defaultScheme)
            ) {
                val defaultPathTargets: MutableSet<RouteEntry> =
                    RouteMatcher.match(
                        Uri.parse(taret.uri.path)
                    )
                for (pathTarget in defaultPathTargets) {
                    if (pathTarget.routerType == 1) {
                        matchedList.add(pathTarget)
                    }
                }
            }
            // Sorting decides which entry of each type wins, because the loop below keeps the
            // first one of each type it meets.
            Collections.sort<RouteEntry>(
                matchedList,
                RouteComparator(1)
            )
            // 0: Activity, 1: Fragment, 2: View，每种类型只保留一个目标
            val typeBestMatches: SparseArray<RouteEntry> =
                SparseArray<RouteEntry>()
            // Type 1, 2 and 3 map to slots 0, 1 and 2; later entries of an already filled type are
            // logged and skipped. All type 4 entries are kept, and any other type is dropped.
            for (match2 in matchedList) {
                val type: Int = match2.routerType
                if (type == 1) {
                    if (typeBestMatches[0] != null) {
                        if (RouterConfig.debug) {
                            Log.w(
                                TAG,
                                StringFormatter.format(
                                    "warning: request match more than one activity and this \"%s\" will be ignored",
                                    arrayOf<Any?>(match2.getClassName())
                                )
                            )
                        }
                        continue
                    }
                    typeBestMatches.put(0, match2)
                } else if (type == 2) {
                    if (typeBestMatches[1] != null) {
                        if (RouterConfig.debug) {
                            Log.w(
                                TAG,
                                StringFormatter.format(
                                    "warning: request match more than one fragment and this \"%s\" will be ignored",
                                    arrayOf<Any?>(match2.getClassName())
                                )
                            )
                        }
                        continue
                    }
                    typeBestMatches.put(1, match2)
                } else if (type == 3) {
                    if (typeBestMatches[2] != null) {
                        if (RouterConfig.debug) {
                            Log.w(
                                TAG,
                                StringFormatter.format(
                                    "warning: request match more than one view and this \"%s\" will be ignored",
                                    arrayOf<Any?>(match2.getClassName())
                                )
                            )
                        }
                        continue
                    }
                    typeBestMatches.put(2, match2)
                } else if (type == 4) {
                    activityFragmentViewTargets.add(match2)
                }
            }

            // At most one of activity, fragment or view is added, preferring activity, then
            // fragment, then view, and it goes after all type 4 entries. Matches [view V, activity
            // A, type 4 T] give [T, A].
            if (typeBestMatches[0] != null) {
                activityFragmentViewTargets.add(typeBestMatches[0])
            } else if (typeBestMatches[1] != null) {
                activityFragmentViewTargets.add(typeBestMatches[1])
            } else if (typeBestMatches[2] != null) {
                activityFragmentViewTargets.add(typeBestMatches[2])
            }

            // Counts only targets whose placeholders were injected, and is used to build each
            // copy's serial number.
            var targetIndex = 0
            for (match in activityFragmentViewTargets) {
                val request = task.request as RouterRequest
                val requestUri = request.uri
                val requestExtra = request.extra as Bundle
                // Scheme, host and path use indexes 0, 1 and 2. && stops at the first failure, so
                // a failing scheme skips host and path, but values already injected stay in the
                // bundle.
                if (match.injectPlaceholder(
                        0,
                        match.scheme,
                        requestUri.scheme,
                        requestExtra
                    ) && match.injectPlaceholder(
                        1,
                        match.host,
                        requestUri.host,
                        requestExtra
                    ) && match.injectPlaceholder(
                        2,
                        match.path,
                        requestUri.path,
                        requestExtra
                    )
                ) {
                    // 成功注入占位符键值对到 Bundle，准备处理
                    var newRouterTarget: RouterRequest = task.request as RouterRequest
                    // This depends on the size of the whole candidate list, not on how many
                    // injections succeed, so even when only one target succeeds it still gets a
                    // copy if there were several candidates.
                    val multiple = activityFragmentViewTargets.size > 1
                    val nextIndex = targetIndex + 1
                    val type = match.routerType
                    // The original request is marked -1 when there are several candidates, and
                    // otherwise takes the single match's type.
                    newRouterTarget.routerType = if (multiple) -1 else type
                    if (multiple) {
                        // 多个目标时为每个目标复制一个请求
                        val copy = RouterRequest.build(newRouterTarget.uri.toString())
                        // The copy takes over the extra, addition and context, and gets a serial
                        // number that RouteNameHelper.join builds from targetIndex, the original
                        // serial number and "_".
                        copy.extra = newRouterTarget.extra
                        copy.addition = newRouterTarget.addition
                        copy.context = newRouterTarget.context
                        copy.serialNumber =
                            RouteNameHelper.join(targetIndex, newRouterTarget.serialNumber, "_", StringBuilder())
                        copy.routerType = type
                        newRouterTarget = copy
                    }
                    if (RouterConfig.debug) {
                        Log.d(
                            TAG,
                            StringFormatter.format(
                                "request \"%s\" find target class \"%s\", type \"%s\", priority \"%s\"",
                                arrayOf<Any?>(newRouterTarget.serialNumber, match.getClassName(), type, 0)
                            )
                        )
                    }
                    // LinkedHashMap keeps insertion order, so targets enter their interceptors in
                    // the order they were found; a single target is keyed by the original request
                    // object.
                    targetMap.put(newRouterTarget, match)
                    targetIndex = nextIndex
                } else {
                    if (RouterConfig.debug) {
                        Log.e(
                            TAG,
                            StringFormatter.format(
                                "inject placeholder key value to bundle error, class=%s, uri=%s",
                                arrayOf<Any?>(match.getClassName(), (task.request as RouterRequest).uri)
                            )
                        )
                    }
                }
            }
        }

        // With no target, the miss is reported as "not_found" for the original request, and no
        // interceptor runs.
        if (targetMap.isEmpty()) {
            if (RouterConfig.debug) Log.w(
                TAG,
                StringFormatter.format("warning: there is no request target match", arrayOf<Any?>())
            )
            val request = task.request as RouterRequest
            val singleTarget = Collections.singleton(request)
            RouteInfo(request, singleTarget)
            RouteReporter.release(task.request as RouterRequest, "not_found")
            return
        }

        val request = task.request as RouterRequest
        val targets = targetMap.keys
        targetMap.size
        val routeInfo: RouteInfo = RouteInfo(
            request,
            targets
        )
        // Several targets only cause a warning; each of them still goes through the loop below.
        if (targetMap.size > 1) {
            if (RouterConfig.debug) Log.w(
                TAG,
                StringFormatter.format(
                    "warning: request match %s targets",
                    arrayOf<Any?>(targetMap.size)
                )
            )
        }

        // 遍历所有目标并处理拦截逻辑
        var hasMatched = false
        for (entry in targetMap.entries) {
            if (hasMatched) {
                RouteReporter.release(entry.key, "stop_by_router_target")
                continue
            }
            val newRouterTarget: RouterRequest = entry.key
            // Each callback gets this dispatcher, its own request-to-entry pair and the RouteInfo
            // shared by all targets of the request.
            val callback = InterceptorCallback(this, entry, routeInfo)
            if (RouterConfig.debug)
                Log.d(
                    TAG,
                    StringFormatter.format(
                        ">> Enter request \"%s\" (related) interceptors",
                        arrayOf<Any?>(newRouterTarget.serialNumber)
                    )
                )
            val interceptorCache = InterceptorLoader.cache
            val interceptorClasses: MutableSet<Class<*>> = ArraySet()
            val queue = PriorityQueue<RouteEntry?>(5, RouteComparator(0))
            for (interceptorClass in interceptorClasses) {
                InterceptorLoader.load(interceptorClass)
                queue.add(null)
            }
            // 开始处理与请求相关的拦截器
            InterceptorChain.proceed(
                queue,
                newRouterTarget,
                callback
            )
        }
    }

    override fun onActivityResult(result: Any?) {
        // Target must be a PhotoCaptureHelper, and the result a crop result.
        val photoCaptureHelper = target as PhotoCaptureHelper
        val result3 = result as CropImageView.CropResult
        val error = result3.error
        // Without an error the crop's content Uri is passed on. With an error, a long toast is
        // shown only if a listener is set, and the fragment is closed in either case.
        if (error == null) {
            photoCaptureHelper.onImageSelected(result3.uriContent)
        } else {
            if (photoCaptureHelper.listener != null) {
                CommonUtils.showToast(error.message, Toast.LENGTH_LONG)
            }
            photoCaptureHelper.fragment.close()
        }
    }

    /**
     * 广告加载成功回调处理函数。
     * 将加载成功的广告按广告位存入 AdStore。
     */
    override fun onAdLoaded() {
        // Both branches store the helper's ad object under the slot's id; they differ only in the
        // cast, AdUnit for kind 3 and the native ad type otherwise, and an object of the other
        // type throws.
        when (kind) {
            3 -> {
                val adUnitHolder = target as RouteHolder
                (adUnitHolder.adStore as AdStore).ads.put(
                    (adUnitHolder.adSlot as AdSlot).id,
                    adUnitHolder.adObject as AdUnit?
                )
            }

            else -> {
                val adUnitHolder = target as RouteHolder
                (adUnitHolder.adStore as AdStore).ads.put(
                    (adUnitHolder.adSlot as AdSlot).id,
                    adUnitHolder.adObject as AdNative?
                )
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 7 handles a push-token task: a successful, non-empty token is uploaded; a
            // failed task does nothing further.
            7 -> {
                if (task.isSuccessful) {
                    // 获取推送令牌成功，非空时上传
                    val token = task.result as String
                    if (!TextUtils.isEmpty(token)) {
                        PushTokenSyncManager.uploadRegisterToken(token)
                    }
                } else {
                    val exception = task.exception
                    val errorMessage = if (exception == null) "" else exception.message
                }
            }

            else -> {
                // Every other kind runs the analytics callback with the startup task's impl, and
                // only after the task has succeeded.
                if (task.isSuccessful) {
                    task.result as Boolean
                    AnalyticsImpl.runCallback((target as AnalyticsSetup).impl)
                }
            }
        }
    }

    /**
     * 有属性集合时交给目标 Factory2 创建视图，否则返回 null。
     *
     * @param parent 视图的父视图。
     * @param name 视图名称。
     * @param context 上下文。
     * @param attrs 包含视图属性的 XML 属性集合。
     * @return 返回创建的视图。
     */
    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {
        val taret: LayoutInflater.Factory2 = target as LayoutInflater.Factory2
        // With a null attribute set the method returns null and never calls the Factory2.
        return if (attrs == null) null else taret.onCreateView(parent, name, context, attrs)
    }

    /**
     * Every event is forwarded with the application context held by the app's holder.
     */
    override fun onEvent(s: String?, bundle: Bundle) {
        // 记录事件和相关信息
        AnalyticsHelper.getInstance().onEvent(AppContextHolder.context, s, bundle)
    }

    /**
     * 请求失败时的回调处理
     *
     * @param call 请求的Call实例
     * @param t 请求过程中发生的异常
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // The failure callback runs first, and the call is then removed from the registry; either
        // of them may be absent.
        val downloadTarget: DownloadTarget = target as DownloadTarget
        val callback = downloadTarget.callback
        if (callback != null) callback.onFailure(t)
        val registry = downloadTarget.registry
        if (registry != null) registry.remove(call)
    }

    /**
     * 处理请求响应的回调方法。
     * 根据响应的成功与否，分别进行处理。
     *
     * @param call 表示请求的 Call 对象。
     * @param response 包含请求结果的 Response 对象。
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val starTime: Long
        val header = response.headers()["REQUEST_TIME"]
        // A missing REQUEST_TIME header gives 0; a non-numeric header makes toLong throw
        // NumberFormatException.
        starTime = header?.toLong() ?: 0L
        val rep = response.body() as ResponseBody?
        val downloadTarget: DownloadTarget = target as DownloadTarget
        if (response.isSuccessful) {
            // On success the network state for this target's key is updated with false, and the
            // body is handed to a DownloadTask run through HttpUtils.runOnIo, together with the
            // call and start time.
            NetStateUtils.update(downloadTarget.netKey, false)
            HttpUtils.runOnIo(DownloadTask(rep, downloadTarget, call, starTime))
        } else {
            var message = response.message()
            try {
                // The error body's text is appended with no separator, or nothing when there is
                // none. A failure while reading the body is caught so the failure callback below
                // still runs.
                message += response.errorBody()?.string().orEmpty()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The exception carries the HTTP code, the combined message and the request URL; for
            // example a 404 with message "Not Found" and body "x" gives "Not Foundx".
            val e =
                ConnectException(response.code(), message, call.request().url.toString())
            // The same notify-then-remove order as onFailure is used, so callers see one failure
            // path for both cases.
            val callback = downloadTarget.callback
            if (callback != null) callback.onFailure(e)
            val registry = downloadTarget.registry
            if (registry != null) registry.remove(call)
        }
    }

    /**
     * 处理结果回调。
     *
     * 根据任务类型处理对应的响应对象。
     *
     * @param resp 响应对象。
     */
    override fun onResult(resp: Any?) {
        when (kind) {
            // 类型14处理余额激活响应
            14 -> {
                val resp = resp as BalanceActivateResp?
                if (resp != null && resp.isSuccess()) {
                    // The server message is posted whenever the response succeeds; the balance
                    // refresh also needs data with activateSuccess true.
                    val message = resp.message
                    val vm = target as MyWalletViewModel
                    if (message != null) vm.toastMessage.postValue(message)
                    val data: BalanceActivateRespVO? = resp.data
                    if (data != null && data.activateSuccess) {
                        // 激活成功后刷新余额
                        vm.refreshBalance()
                    }
                }
            }
            // 类型17处理注销账号响应
            17 -> {
                // The toast is shown for any response, with a null message when the response
                // itself is null.
                val respData = resp as BaseData?
                CommonUtils.showToast(respData?.message, Toast.LENGTH_LONG)
                if (respData != null && respData.isSuccess()) {
                    val activity = target as AccountSecurityActivity
                    // 注销成功后切换到首页
                    KeyValueStore.getStore("setting").putInt("auto_switch_fragment_main", 3)
                    UserManager.logout()
                    activity.finish()
                }
            }

            else -> {
                // 默认情况，处理弹窗数据
                val itemResp = resp as ResultItemDataResp?
                if (itemResp != null) {
                    // In the default kind, target must be a MainActivity, and a null response or
                    // null data shows nothing.
                    val data: ResultItemData? = itemResp.data
                    val activity = target as MainActivity
                    if (data != null) {
                        val trackExtra = TrackExtra(1)
                        var extraAd: RecommendDataImpl? = null
                        val detailResp: ActivityResource? = data.activityResource
                        if (detailResp != null) {
                            val activityItem: ActivityItem? = detailResp.activityItem
                            val rechargeItem: RechargeItem? = detailResp.item
                            val purchaseItem: SubscriptItem? = detailResp.vipItem
                            // Extra recommendation data is built only if the resource has at least
                            // one of the activity, recharge or VIP item; otherwise extraAd stays
                            // null.
                            if (activityItem != null || rechargeItem != null || purchaseItem != null) {
                                extraAd = RecommendDataImpl(data, detailResp, purchaseItem, trackExtra)
                            }
                        }
                        // The dialog is requested even when extraAd is null, as long as data is
                        // present.
                        RecommendDialogHelper.showRecommendDialog(activity, extraAd, ResponseWrapper(activity))
                    }
                }
            }
        }
    }

    override fun onStart() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (target as VideoListActivity).loadData(false)
    }

    /**
     * 根据任务类型在后台执行网络请求，返回请求结果。
     *
     * @return 请求的响应对象。
     */
    override fun fetchPopUpData(): Any? {
        // Runs the request for the current kind synchronously and returns its parsed response,
        // which matches the kinds that onResult handles.
        when (kind) {
            17 -> {
                // 创建注销账号请求的 URL
                val urlBuilder2 = UrlBuilder()
                urlBuilder2.path = "account/app/account/logOff"

                val jsonObject = JSONObject()
                // Without a current user, accountId is sent as 0.
                jsonObject.put("accountId", UserManager.currentUser?.id ?: 0L)
                jsonObject.put("refreshToken", UrlBuilder.refreshTokenValue)

                // 获取 HTTP 请求构造器并配置参数
                val client = HttpClientHolder.getInstance()
                val clientBuilder = client.newBuilder()
                clientBuilder.responseClass = BaseData::class.java
                clientBuilder.urlBuilder = urlBuilder2
                clientBuilder.postData = jsonObject.toString()
                clientBuilder.isPost = true
                clientBuilder.cacheBuilder = urlBuilder2
                clientBuilder.sync = true
                // On a successful response this method logs out, and onResult's kind 17 branch
                // logs out again on success.
                val data = clientBuilder.execute() as BaseData?
                if (data != null && data.isSuccess()) {
                    UserManager.logout()
                }
                return data
            }

            // Kind 14 activates the frozen balance, with no parameters besides the path.
            14 -> {
                val urlBuilder = com.google.android.gms.measurement.internal.a_2.h(
                    "account/app/balanceFreeze/activate",
                    "path"
                )
                urlBuilder.path = "account/app/balanceFreeze/activate"
                val client = HttpClientHolder.getInstance()
                val clientBuilder = client.newBuilder()
                clientBuilder.responseClass = BalanceActivateResp::class.java
                clientBuilder.urlBuilder = urlBuilder
                clientBuilder.cacheBuilder = urlBuilder
                clientBuilder.sync = true
                val result2 = clientBuilder.execute() as BalanceActivateResp?
                return result2
            }

            else -> {
                val urlBuilder = com.google.android.gms.measurement.internal.a_2.h(
                    "pay/app/activity/getPopUpWin",
                    "path"
                )
                urlBuilder.path = "pay/app/activity/getPopUpWin"
                // Without a current user, the account is sent as an empty string.
                urlBuilder.addParam(UserManager.currentUser?.account ?: "", "account")
                // extendManager must be set before this branch runs; the !! throws otherwise.
                val client = ApplicationInit.extendManager!!
                val clientBuilder = client.newBuilder()
                clientBuilder.responseClass = ResultItemDataResp::class.java
                clientBuilder.urlBuilder = urlBuilder
                clientBuilder.cacheBuilder = urlBuilder
                clientBuilder.sync = true
                clientBuilder.setTimeouts(10000L) // 超时时间设置为10秒

                val result2 = clientBuilder.execute() as ResultItemDataResp?
                return result2
            }
        }
    }

    /**
     * Mirrors onUnlockProgressShow: the flag is cleared, and a still-reachable adapter is set to
     * non-cancelable.
     */
    override fun onUnlockProgressHide() {
        AdUnlockProgressDialog.isShowing = false

        val adapter = (target as RechargePageHolder).adapterHolder.ref.get() as VideoPageAdapter?
        if (adapter != null) {
            adapter.setUnlockCancelable(false)
        }
    }

    override fun u(result: coil.request.l_2) {
        // The listener from the four-argument constructor is notified only if it is non-null.
        val listener = target as Listener?
        if (listener != null) {
            result.a.toBitmap()
            listener.onLoaded()
        }
    }

    override fun bindItemShown(holder: BaseViewStubHolder?) {
        // Kind 27 reports nothing when an item is shown; every other kind reports a bulk-buy item.
        when (kind) {
            27 -> {
                holder as ShopItemHolder?
            }

            else -> {
                val batchNormalHolder = holder as BaseRechargeHolder
                // The tracking JSON is built from the item, which may be null, and sent with the
                // holder's root view and the panel's trackPath.
                val trackData = RechargeTypes.buildRechargeJson(batchNormalHolder.data as BatchNormalItem?)
                ViewHelper.reportElementShow(batchNormalHolder.getRoot(), trackData, (target as BulkBuyPanel).trackPath)
            }
        }
    }

    /**
     * The result is cast to the native ad type before it reaches the action router, so a
     * non-native result throws here.
     */
    override fun onReady(result: AdResult?) {
        // 转换为原生广告结果
        val nativeResult = result as NativeAdResult?
        (target as ActionRouter).onReady(nativeResult)
    }

    override fun onClicked(data: advertise.AdInfo?) {
    }

    /**
     * 创建兑换搜索结果对话框，并设置对话框的基本属性。
     *
     * @param activity 用于构建对话框的活动实例
     * @return 返回创建的搜索结果对话框实例
     */
    override fun createDialog(activity: FragmentActivity): DialogFragment {

        // 创建一个新的兑换搜索结果对话框实例
        val newInstance = ExchangeSearchResultDialog()
        // 设置对话框的宽度占屏幕的比例，这里是70%
        newInstance.widthRatio = 0.7f
        // 设置对话框无法通过触摸外部来取消
        newInstance.cancelOnTouchOutside = false
        // The dismiss action wraps the presenter with action code 2.
        newInstance.dismissAction = DialogAction(target as CoinCashPresenter, 2)
        // 配置对话框的其他属性
        val builder1 = DialogBuilder(activity, R.style.options_pick_dialog)
        // The builder uses the options_pick_dialog style with the dim background on, and it
        // becomes the dialog's view builder.
        builder1.setDimEnabled(true)
        newInstance.viewBuilder = builder1
        // 返回配置好的兑换搜索结果对话框
        return newInstance
    }

    override fun onAdEvent(event: AdEvent?) {
    }

    companion object {
        /**
         * All log output from this class, including routing and service lookup, uses this tag.
         */
        private const val TAG = "DRouterCore"

        /**
         * Written only by getInstance in this class; it stays null until the first call.
         */
        @JvmField
        var instance: TaskDispatcher? = null

        /**
         * 获取持有测试配置的单例，首次创建时加载测试配置。
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaskDispatcher {
            // @Synchronized makes concurrent first calls through getInstance create only one
            // dispatcher.
            if (instance == null) {
                val dispatcher = TaskDispatcher()
                val config = TestConfig()
                // Defaults are set first, so a config that is not yet loaded, or that fails to
                // load, reads as all false or 0 for these fields.
                config.debugFlag = false
                config.debugCount = 0
                config.debugSwitch = false
                config.localPushToastDebug = false
                dispatcher.target = config
                // 在主线程时放到后台线程读取配置文件
                if (MainThread.looper.isCurrentThread) {
                    // On the main thread the dispatcher is stored and returned at once, without
                    // waiting for the background task, so early readers may still see the
                    // defaults.
                    NetExecutors.background.execute(TaskRunnable(dispatcher, 21))
                } else {
                    // Off the main thread the file is read before the instance is published, so
                    // the first caller gets the loaded values.
                    loadTestConfig(config)
                }
                instance = dispatcher
            }
            return instance!!
        }

        /**
         * 从 TEST_CONFIG.json 读取测试配置，文件不存在或解析失败时保持默认值。
         */
        @JvmStatic
        fun loadTestConfig(config: TestConfig) {
            // Stays empty when the file is missing or cannot be read; every exception from opening
            // or reading the file is swallowed.
            var content = ""
            try {
                val file = File(AppUtils.getBasePath(), "TEST_CONFIG.json")
                if (file.exists()) {
                    file.absolutePath
                    var stream: FileInputStream? = null
                    try {
                        stream = FileInputStream(file)
                        content = IoUtils.readToString(stream)
                    } catch (e: Throwable) {
                    } finally {
                        // Runs even if opening failed, when stream is still null.
                        IoUtils.closeQuietly(stream)
                    }
                }
            } catch (e: Throwable) {
            }
            if (!com.facebook.appevents.cloudbridge.c_2.g(content)) {
                try {
                    // Invalid JSON throws here and is caught below before any field is set, so all
                    // fields keep their current values.
                    val json = JSONObject(content)
                    config.forceRetry = json.optBoolean("forceRetry")
                    config.advertisePlaySuccess = json.optBoolean("advertisePlaySuccess")
                    config.forceUrlRetry = json.optBoolean("forceUrlRetry")
                    config.forceNotConsume = json.optBoolean("forceNotConsume")
                    // The JSON key and field names differ in two places: "writeLog" sets
                    // logEnabled and "isDebug" sets debugMode.
                    config.logEnabled = json.optBoolean("writeLog")
                    config.maxAdShowTime = json.optLong("maxAdShowTime")
                    config.debugMode = json.optBoolean("isDebug")
                    config.payRefreshDelay = json.optInt("payRefreshDelay")
                    config.userCancelPay = json.optBoolean("userCancelPay")
                    // Keys missing from the JSON still overwrite fields, because optBoolean,
                    // optInt and optLong return false or 0 for an absent key. For example,
                    // {"writeLog":true} sets logEnabled to true and every other listed field to
                    // false or 0. Only a missing file, an unreadable file or invalid JSON leaves
                    // all fields unchanged. Note the key here is all lower case, unlike the field
                    // name.
                    config.ignoreDowngrade = json.optBoolean("ignoredowngrade")
                    // This key sets a field that getInstance first sets to false, so the file can
                    // turn it on.
                    config.localPushToastDebug = json.optBoolean("localPushToastDebug")
                } catch (e: Throwable) {
                }
            }
            // This runs whether or not the file was read or parsed, copying whatever debugMode holds
            // at this point.
            com.tiktok.appevents.a_2.c = config.debugMode
        }
    }

}
