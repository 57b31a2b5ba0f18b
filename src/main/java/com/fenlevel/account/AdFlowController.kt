/*
 * Implements one callback object whose behaviour for several interfaces is chosen by the
 * constructor's kind value, so the same class serves as ad config listener, list item click
 * handler, permission dialog factory and activity predicate. Ad loading starts in onConfigLoaded,
 * which preloads the first ad config that uploads revenue, and in loadAdChain, which requests the
 * entry at index and, through handleAdFailure, moves on to index + 1 until the list ends, the
 * callback declines or the index passes 10. The companion object holds static helpers for crash
 * report upload, purchase selection and path building. It also builds a billing client whose parts
 * are kept in shared static fields.
 */
package com.fenlevel.account

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.applovin.impl.S0_2
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.tormelin.common.CommonUtils
import com.tormelin.component.nativeguard.OnNativeGuardListener
import com.tormelin.extend.data.DataResolver
import com.tormelin.frame.dialogfragment.DialogConfig
import com.tormelin.frame.inflate.InflateViewHolder
import com.tormelin.net.utils.ConnectException
import com.facebook.internal.O
import com.facebook.internal.Q_2
import com.facebook.internal.instrument.InstrumentUtility
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenlevel.advertise.AdConfigCallback as AdConfigListener
import com.fenlevel.advertise.AdCandidate as AdLoadParam
import com.fenlevel.advertise.AdLoader
import com.fenlevel.dialog.DialogActionListener
import com.fenlevel.dialog.DialogProvider
import com.fenlevel.common.FeatureSwitch
import com.fenlevel.home.tab.personal.PersonalHistoryItemViewHolder as PersonalActivityHolder
import com.fenlevel.network.data.ADConfigRspVO
import com.fenlevel.network.data.AdConfigVO
import com.fenlevel.network.data.Rows
import com.fenlevel.network.data.SearchTipVo
import com.fenlevel.search.SearchActivity
import com.fenlevel.permission.PermissionNotificationDialog
import com.fenlevel.permission.PermissionNotificationDialog2
import com.fenlevel.shop.ShopCallback
import com.fenlevel.video.VideoStatistics
import adchain.AdChainCallback
import app.ads.AdStrategyMapper
import app.ads.StrategyItem as SceneAd
import advertise.AdError2
import advertise.AdRequest2 as AdItem
import advertise.AdManager
import advertise.AdStyle
import advertise.InterstitialAd2 as RevenueRecord
import listener.StateListener
import numeric.NumberUtils
import permissionview.NotificationPermissionHolder
import permissionview.NotificationPermissionHolder2
import searchtip.SearchTipItem
import app.dialog.ParamBuilder as LinkBuilder
import tracking.ErrorTracker
import analytics.MailAdapter
import analytics.Logger
import analytics.RemoteConfigData
import app.startup.ResourceUtils
import widget.WidgetConfig
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import okio.H_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * kind is only compared in invoke, onAttachView, onItemClick, onSettingsClick and
 * createPermissionDialog; every other override returns the same value for every instance.
 */
class AdFlowController(val kind: Int) : AdConfigListener, OnNativeGuardListener, ShopCallback, ErrorTracker,
    DialogProvider, WidgetConfig, StateListener, RewardItem, AdStyle, OnCompleteListener<String>,
    DataResolver, DialogConfig, DialogActionListener, RemoteConfigData, (android.app.Activity) -> Boolean {
    /** As an activity query (kind 12, ToForYouNdAction): matches the player screen. */
    override fun invoke(activity: android.app.Activity): Boolean =
        kind == 12 && activity is com.fenlevel.video.VideoPlayerActivity

    override fun getIconResId(): Int {
        return 2131231366
    }
    override fun getTimeoutMillis(): Long {
        return -1
    }
    /**
     * Both dimensions come from ResourceUtils.getDimensionPx and are truncated by toInt, so a
     * value of 12.7 becomes 12 pixels.
     */
    override fun getWidthPx(): Int {
        return ResourceUtils.getDimensionPx(2131166576).toInt()
    }
    override fun getHeightPx(): Int {
        return ResourceUtils.getDimensionPx(2131165990).toInt()
    }
    override fun getAmount(): Int {
        return 1
    }
    /**
     * An empty string, not null, is returned for every kind.
     */
    override fun getType(): String {
        return ""
    }
    /**
     * Both resolvers ignore their argument and return null for any url, including null.
     */
    override fun resolveAdUrl(url: String?): String? {
        return null
    }
    override fun resolveClickUrl(url: String?): String? {
        return null
    }
    override fun onAdDismissed() {}
    /**
     * Called when the entry at index has failed. It either ends the chain with holder.onFailed or
     * records the item failure and continues with loadAdChain at index + 1. A null list or an
     * index outside the list does nothing, so holder then gets no callback at all.
     */
    fun handleAdFailure(
        adInfo: AdError2?,
        ctx: Context?,
        advertise: List<*>?,
        index: Int,
        holder: AdChainCallback
    ) {
        if (advertise!=null){
            if(index>=0 && index<advertise.size){
                // The entry may be null when the list holds null, and onItemFailed then receives
                // null as the item.
                val conf = advertise[index] as AdItem?
                val last = index >= advertise.size - 1
                // The chain stops at the last entry or when the callback refuses further tries.
                // For example, with size 3 and index 2, last is true, so only onFailed runs, with
                // no onItemFailed and no error report.
                val canContinue = holder.shouldTryNext()
                if (last || !canContinue) {
                    holder.onFailed(adInfo)
                    return
                }
                holder.onItemFailed(adInfo, conf)
                // The error is reported with an empty second argument and false. Only non-final
                // failures reach this report, because the final one returned above.
                Logger.reportAdError(adInfo as advertise.AdError2?, "", false)
                // Continues the chain at the next entry, so this method and loadAdChain together
                // form the retry loop over the list.
                loadAdChain(ctx, advertise, index + 1, holder)
            }
        }
    }
    companion object {
        /** Opens the web page of a marquee line (swfUrl) from the screen in front. */
        @JvmStatic
        fun jumpToWeb(message: com.fenlevel.home.tab.index.TextMessage) {
            // When no activity is in front, the method returns silently and the url is not opened
            // later.
            val activity = com.tormelin.shennong.utils.AppInfoUtils.topActivity ?: return
            com.fenlevel.zone.CDWebViewActivity.openUrl(activity, message.swfUrl)
        }

        /**
         * Takes the utf8 text of field a of both arguments and removes the base text once, only
         * from the start. Backslashes are then turned into forward slashes. For example, a base of
         * /data and a path of /data\x\y give /x/y; a path that does not start with the base keeps
         * its full text.
         */
        @JvmStatic
        fun resolvePath(path: H_2, baseDirectory: H_2): H_2 {
            val prefix = baseDirectory.a.utf8()
            return okio.internal.h.e.e(path.a.utf8().removePrefix(prefix).replace('\\', '/'))
        }
        @JvmStatic
        fun uploadCrashReports() {
            // When Q_2.B() returns true, the whole upload is skipped.
            if (Q_2.B()) {
                return
            }

            // A null directory or a null listing becomes an empty array, so the steps below still
            // run and send an empty JSONArray.
            val files = InstrumentUtility.getInstrumentReportDir()?.listFiles(O(3)) ?: emptyArray<File>()

            // 解析崩溃日志文件
            val crashLogs = files.map { CommonUtils.parseLogFile(it) }

            // Only parsed entries whose isValid returns true are sorted and sent.
            val appCrashLogs = crashLogs.filter { it.isValid() }

            // The order comes from the comparator a_2(8), and the first five entries after sorting
            // are the ones sent.
            val sortedCrashes = appCrashLogs.sortedWith(androidx.constraintlayout.core.utils.a_2(8))

            // 只取前 5 条
            val latest5 = JSONArray().apply {
                // minOf caps the count at five. With three valid reports, all three are put; with
                // eight, only indices 0 to 4 are put.
                for (i in 0 until minOf(sortedCrashes.size, 5)) {
                    put(sortedCrashes[i])
                }
            }

            // The third argument is built from the whole sorted list, not only from the five
            // entries put into latest5.
            InstrumentUtility.sendReports("crash_reports", latest5, l2.b(sortedCrashes, 1))
        }
        @JvmStatic
        fun getCachedField(): Field {
            // The shared value is cast to Field, and the cast throws ClassCastException if it
            // holds any other type.
            return io.github.inflationx.viewpump.internal.f.g.value as Field
        }
        @JvmStatic
        fun selectHighestValuePurchase(purchaseHistoryRecords: ArrayList<RevenueRecord?>): RevenueRecord? {
            // An empty list gives null. A one-element list returns that element, even when it is
            // null.
            if (purchaseHistoryRecords.isEmpty()) {
                return null
            }
            val size = purchaseHistoryRecords.size
            var mostExpensiveRecord = purchaseHistoryRecords[0]
            if (size > 1) {
                for (i in 1 until size) {
                    val purchaseHistoryRecord = purchaseHistoryRecords[i]
                    // 比较两条记录的 valueMicrosSa，空值排在前面
                    val order = when {
                        mostExpensiveRecord === purchaseHistoryRecord -> 0
                        mostExpensiveRecord == null -> -1
                        purchaseHistoryRecord == null -> 1
                        else -> {
                            val currentValues = mostExpensiveRecord.params
                            val nextValues = purchaseHistoryRecord.params
                            when {
                                currentValues === nextValues -> 0
                                currentValues == null -> -1
                                nextValues == null -> 1
                                else -> java.lang.Double.compare(
                                    NumberUtils.toDouble(currentValues["valueMicrosSa"]),
                                    NumberUtils.toDouble(nextValues["valueMicrosSa"])
                                )
                            }
                        }
                    }
                    // Only a strictly greater value replaces the current best, so among equal
                    // values the earliest wins. For example, values 5, 9, 9 keep the record at
                    // position 1.
                    if (order < 0) {
                        mostExpensiveRecord = purchaseHistoryRecord
                    }
                }
            }
            return mostExpensiveRecord
        }
        /**
         * Returns the product of all entries in Int arithmetic, so overflow wraps silently:
         * [65536, 65536] gives 0. A one-element array returns that element, because the range 1..0
         * is empty.
         */
        @JvmStatic
        fun multiplyAll(array: IntArray): Int {
            if (array.isEmpty()) throw UnsupportedOperationException("Empty array can't be reduced.")
            var accumulator = array[0]
            for (index in 1..array.lastIndex) {
                val next = array[index]
                accumulator *= next
            }
            return accumulator
        }

        /**
         * Gives false when child.b() is empty or whitespace only, and true if it has any
         * non-whitespace character.
         */
        @JvmStatic
        fun isNotBlankPath(child: H_2):Boolean{
            return !child.b().isBlank()
        }

        //Reflect Billing Client
        @JvmStatic
        fun initBillingClient(context: Context?) {
            // see if the sku details wrapper is initialized
            if (!d2.k_2.h.get()) {
                // The work is done in stages. First, under the flag d2.k_2.h, a params wrapper is
                // built into d2.k_2.g. Then each billing class name is passed to d2.l_2.h and each
                // method to d2.l_2.n, and every result is checked for null. The client is built
                // step by step through its Builder and stored in d2.g_2.u, and finally e() is
                // called on d2.g_2.a(). A null at any step returns without an error.
                val skuDetailsParamsClazz =
                    d2.l_2.h("com.android.billingclient.api.SkuDetailsParams")
                val builderClazz =
                    d2.l_2.h("com.android.billingclient.api.SkuDetailsParams\$Builder")
                // If either class is missing, g stays null, but the flag below is still set, so
                // later calls skip this block and return at the null check on g.
                if (skuDetailsParamsClazz != null && builderClazz != null) {
                    val newBuilderMethod = d2.l_2.n(skuDetailsParamsClazz, "newBuilder")
                    val setTypeMethod =
                        d2.l_2.n(builderClazz, "setType", String::class.java)
                    val setSkusListMethod = d2.l_2.n(builderClazz, "setSkusList", List::class.java)
                    val buildSkuDetailsMethod = d2.l_2.n(builderClazz, "build")
                    if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildSkuDetailsMethod != null) {
                        d2.k_2.g = d2.k_2(
                            skuDetailsParamsClazz,
                            builderClazz,
                            newBuilderMethod,
                            setTypeMethod,
                            setSkusListMethod,
                            buildSkuDetailsMethod
                        )
                    }
                }
                // The flag is set whether or not the wrapper was built, so the first call decides
                // the params wrapper for the rest of the process.
                d2.k_2.h.set(true)
            }
            // Without the params wrapper, nothing after this line runs.
            val skuDetailsParamsWrapper = d2.k_2.g ?: return
            val billingClientClazz = d2.l_2.h("com.android.billingclient.api.BillingClient")
            val purchaseClazz = d2.l_2.h("com.android.billingclient.api.Purchase")
            val purchaseResultClazz =
                d2.l_2.h("com.android.billingclient.api.Purchase\$PurchasesResult")
            val skuDetailsClazz = d2.l_2.h("com.android.billingclient.api.SkuDetails")
            val purchaseHistoryRecordClazz =
                d2.l_2.h("com.android.billingclient.api.PurchaseHistoryRecord")
            val skuDetailsResponseListenerClazz =
                d2.l_2.h("com.android.billingclient.api.SkuDetailsResponseListener")
            val purchaseHistoryResponseListenerClazz =
                d2.l_2.h("com.android.billingclient.api.PurchaseHistoryResponseListener")
            // All seven classes must be non-null; one missing class ends the call before any
            // client is built.
            if (billingClientClazz == null || purchaseResultClazz == null || purchaseClazz == null ||
                skuDetailsClazz == null || skuDetailsResponseListenerClazz == null ||
                purchaseHistoryRecordClazz == null || purchaseHistoryResponseListenerClazz == null
            ) {
                return
            }
            val queryPurchasesMethod =
                d2.l_2.n(billingClientClazz, "queryPurchases", String::class.java)
            val getPurchasesListMethod = d2.l_2.n(purchaseResultClazz, "getPurchasesList")
            val getOriginalJsonPurchaseMethod = d2.l_2.n(purchaseClazz, "getOriginalJson")
            val getOriginalJsonSkuMethod = d2.l_2.n(skuDetailsClazz, "getOriginalJson")
            val getOriginalJsonPurchaseHistoryRecordMethod =
                d2.l_2.n(purchaseHistoryRecordClazz, "getOriginalJson")
            val setSkuDetailsResponseListenerMethod =
                d2.l_2.n(
                    billingClientClazz,
                    "querySkuDetailsAsync",
                    skuDetailsParamsWrapper.a,
                    skuDetailsResponseListenerClazz
                )
            val setPurchaseHistoryResponseListenerMethod =
                d2.l_2.n(
                    billingClientClazz,
                    "queryPurchaseHistoryAsync",
                    String::class.java,
                    purchaseHistoryResponseListenerClazz
                )
            // All seven methods must be found before the Builder is even looked up.
            if (queryPurchasesMethod == null || getPurchasesListMethod == null || getOriginalJsonPurchaseMethod == null ||
                getOriginalJsonSkuMethod == null || getOriginalJsonPurchaseHistoryRecordMethod == null ||
                setSkuDetailsResponseListenerMethod == null || setPurchaseHistoryResponseListenerMethod == null
            ) {
                return
            }
            val builderClazz = d2.l_2.h("com.android.billingclient.api.BillingClient\$Builder")
            val listenerClazz = d2.l_2.h("com.android.billingclient.api.PurchasesUpdatedListener")
            if (builderClazz == null || listenerClazz == null) {
                return
            }
            // The Builder steps run in the order newBuilder(Context), setListener,
            // enablePendingPurchases, build. Each result replaces builder, and a null result at
            // any step returns.
            val newBuilder = d2.l_2.n(billingClientClazz, "newBuilder", Context::class.java)
            val newBuilderEnablePendingPurchases = d2.l_2.n(builderClazz, "enablePendingPurchases")
            val setListener =
                d2.l_2.n(builderClazz, "setListener", listenerClazz)
            val buildBillingClient: Method? = d2.l_2.n(builderClazz, "build")
            if (newBuilder == null || newBuilderEnablePendingPurchases == null ||
                setListener == null || buildBillingClient == null
            ) {
                return
            }
            // Then call newBuilder(Context)
            var builder =
                d2.l_2.q(newBuilder, billingClientClazz, null, context)
                    ?: return
            // Then call setListener method
            val listener = Proxy.newProxyInstance(
                listenerClazz.classLoader,
                arrayOf<Class<*>>(listenerClazz),
                d2.e_2(1)
            )
            builder =
                d2.l_2.q(setListener, builderClazz, builder, listener) ?: return
            // Then call enablePendingPurchases method
            builder =
                d2.l_2.q(
                    newBuilderEnablePendingPurchases,
                    builderClazz,
                    builder
                ) ?: return
            // build method returns a BillingClient object
            val billingClient =
                d2.l_2.q(buildBillingClient, builderClazz, builder)
                    ?: return
            val billingClientWrapper = d2.g_2(
                context,
                billingClient,
                billingClientClazz,
                purchaseResultClazz,
                purchaseClazz,
                skuDetailsClazz,
                purchaseHistoryRecordClazz,
                skuDetailsResponseListenerClazz,
                purchaseHistoryResponseListenerClazz,
                queryPurchasesMethod,
                getPurchasesListMethod,
                getOriginalJsonPurchaseMethod,
                getOriginalJsonSkuMethod,
                getOriginalJsonPurchaseHistoryRecordMethod,
                setSkuDetailsResponseListenerMethod,
                setPurchaseHistoryResponseListenerMethod,
                skuDetailsParamsWrapper
            )
            // The wrapper is stored in the shared static before d2.g_2.a() is read. If that read
            // gives null, a NullPointerException is thrown here.
            d2.g_2.u = billingClientWrapper
            val inAppPurchaseBillingClientWrapper = d2.g_2.a()
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper"
                )
            // Only the params part is guarded by the flag, so every call that gets this far builds
            // a new client, replaces u and calls e() again.
            inAppPurchaseBillingClientWrapper.e()
        }




        /**
         * The string is written into a new okio.l_2 object with J, and isRelative is passed on
         * unchanged to build the result.
         */
        @JvmStatic
        fun encodeToPath(fileSystem: String,isRelative:Boolean):H_2{
            val buffer = okio.l_2()
            buffer.J(fileSystem)
            return okio.internal.d_2.d(buffer, isRelative)
        }

        @JvmStatic
        fun fromFile(file: File):H_2{
            // Uses File.toString(), which is the path exactly as the File was given, and always
            // passes isRelative false.
            return encodeToPath(file.toString(), false)
        }
        /**
         * Returns the shared static field itself, so a caller that changes the map changes the
         * object that d2.g_2 holds.
         */
        @JvmStatic
        fun getPurchaseCache():ConcurrentHashMap<*,*>?{
            return d2.g_2.w
        }
        @JvmStatic
        fun getInitFlag():AtomicBoolean?{
            return d2.g_2.v
        }

    }
    private fun bindView(viewHolder: InflateViewHolder?){
    }
    private fun unbindView(viewHolder: InflateViewHolder?){
    }
    /**
     * Tries the entry at index. A non-null, supported item is requested with an
     * AdChainLoadListener that holds this controller, the callback, a weak context, the list and
     * the index. A null or unsupported item goes to handleAdFailure, which may continue at index +
     * 1. An index outside the list ends the chain at once with onFailed and code 9999.
     */
    fun loadAdChain(ctx: Context?, advertise: List<*>, index: Int, holder: AdChainCallback) {

        //全部加载处理
        if (index < 0 || index >= advertise.size) {
            // If serialising the list throws, "[]" is used so that the error message can still be
            // built; every failure point in this method uses the same fallback.
            val json = try {
                JSON.toJSONString(advertise)
            } catch (e: Exception) {
                "[]"
            }
            holder.onFailed(
                AdError2(
                    AdSdkType.NONE,
                    AdType.NONE,
                    "",
                    "",
                    9999,
                    "recursive error,index:$index,size:${advertise.size},json:$json",null
                )
            )
            return
        }
        //套的层数最大检测
        if (index > 10) {
            // This check runs after the range check, so it only applies to lists of more than 11
            // entries. For example, index 11 of a 12-entry list stops here.
            val json = try {
                JSON.toJSONString(advertise)
            } catch (e: Exception) {
                "[]"
            }
            holder.onFailed(
                AdError2(
                    AdSdkType.NONE,
                    AdType.NONE,
                    "",
                    "",
                    9999,
                    "recursive count too large, over maxSize:10,json:$json",null
                )
            )
            return
        }
        //单个广告加载
        val item = advertise[index] as AdItem?
        val manager = AdManager.getOrCreateGroup()
        // isSupport is asked with the item's own sdkType and adType, and an unsupported item is
        // never requested.
        if (item != null && manager.isSupport(item.sdkType, item.adType)) {
            // The listener receives the context only through this weak reference.
            val weakContext = WeakReference<Context?>(ctx)

            // ctx!! throws NullPointerException for a null context before any request is made. A
            // false return is handled like a failure of this entry.
            if (!AdManager.requestAdvertise2(ctx!!, item, null, AdChainLoadListener(this, holder, weakContext, advertise, index))) {
                val json: String = try {
                    JSON.toJSONString(advertise)
                } catch (e: Exception) {
                    "[]"
                }
                handleAdFailure(
                    AdError2(item.sdkType, item.adType, "", item.gdsId, 9999, "ad request fail:$json", null),
                    ctx,
                    advertise,
                    index,
                    holder
                )
            }
            // The method returns whether or not the request started; later success or failure is
            // left to the listener.
            return
        }
        // Reached only for a null item or an unsupported one. Both are turned into a 9999 error
        // and may move on to the next entry.
        val json: String = try {
            JSON.toJSONString(advertise)
        } catch (e: Exception) {
            "[]"
        }
        if (item == null) {
            handleAdFailure(
                AdError2(
                    AdSdkType.NONE,
                    AdType.NONE,
                    "",
                    "",
                    9999,
                    "advertise is null at index:$index,json:$json",
                    null
                ), ctx, advertise, index, holder
            )
        } else {
            handleAdFailure(
                AdError2(item.sdkType, item.adType, "", item.gdsId, 9999, "ad not support,json:$json", null),
                ctx,
                advertise,
                index,
                holder
            )
        }
    }
    /**
     * Preloads one ad only when MAX rewarded video is supported and adConfig.collectNum is above
     * 0, where a null count counts as 0. The search order is interstitial groups, then rewarded
     * configs, then open-screen configs. The first config with isUploadRevenue wins, and an
     * open-screen match is also typed INTERSTITIAL.
     */
    override fun onConfigLoaded(advertise: ADConfigRspVO?, holder: AdLoadParam?) {
        if (advertise == null) return
        val manager = AdManager.getOrCreateGroup()
        if (manager.isSupport(AdSdkType.MAX, AdType.REWARDED_VIDEO)){
            if((advertise.adConfig?.collectNum?:0)>0){
                // 查找第一个上传收益的广告配置
                var selectedAdConfig: AdConfigVO? = null
                var selectedAdType: AdType? = null

                // return@run leaves all three loops at the first match, so later groups are never
                // checked.
                run {
                    // 遍历插屏广告
                    advertise.interScreenAds.forEach { interScreenAds ->
                        interScreenAds.adConfigs.forEach { adConfig ->
                            if (adConfig.isUploadRevenue) {
                                selectedAdConfig = adConfig
                                selectedAdType = AdType.INTERSTITIAL
                                return@run
                            }
                        }
                    }

                    // 如果插屏广告没有上传收益，检查奖励广告
                    advertise.rewardADS.forEach { adConfig ->
                        if (adConfig.isUploadRevenue) {
                            selectedAdConfig = adConfig
                            selectedAdType = AdType.REWARDED_VIDEO
                            return@run
                        }
                    }

                    // 如果奖励广告没有上传收益，检查打开广告
                    advertise.openScreenAds?.adConfigs?.forEach { adConfig ->
                        if (adConfig.isUploadRevenue) {
                            selectedAdConfig = adConfig
                            selectedAdType = AdType.INTERSTITIAL
                            return@run
                        }
                    }
                }

                val foundConfig = selectedAdConfig
                if (foundConfig != null) {
                    // 处理找到的广告配置
                    val sceneAds = AdStrategyMapper.toAdConfig(foundConfig, selectedAdType!!)
                    val param = AdLoadParam()
                    val list = ArrayList<SceneAd>()
                    list.add(sceneAds)
                    // The param carries a one-entry list and the scene of the chosen config.
                    param.adList = list
                    param.scene = foundConfig.scene
                    param.preload = true
                    // The request is marked preload, and AdLoader.load also receives true as its
                    // second argument.
                    AdLoader.load(param, true)
                }
            }
        }
    }
    //  上报原生崩溃
    override fun onReceiveNativeCrash(context: Context, signal: Int) {
        // The process ends on every path. After reporting, or after a failure while building the
        // message, the method sleeps 500 ms and calls exit(0). A failing report is caught, so the
        // exit still runs.
        val sb = StringBuilder()
        try {
            sb.append(signal.toString())
        } catch (e: Throwable) {
            e.printStackTrace()
            Thread.sleep(500)
            Runtime.getRuntime().exit(0)
            return
        }
        try {
            val params =
                JSONObject()
            params.put("msg", sb.toString())
            // The path stack from MailAdapter is sent together with the signal number under the
            // keys msg and pathstack.
            params.put("pathstack", MailAdapter.getPathStack())
            Logger.reportEventObject("CDNativeCrash", params)
        } catch (t: Throwable) {

        }
        Thread.sleep(500)
        Runtime.getRuntime().exit(0)
    }
    /**
     * Only errors whose routeClassName contains one of two fixed host names, or .srtx, are
     * reported; a null or empty name is dropped. The error code is taken from ConnectException,
     * and any other throwable gets 0.
     */
    override fun reportNetworkError(routeClassName: String?, error: Throwable) {
        val errorCode: Int = if (error is ConnectException) {
            error.code
        } else {
            0
        }
        val errorMessage = error.message
        if (!TextUtils.isEmpty(routeClassName)) {
            if (routeClassName!!.contains("stream-host.alpha.example") || routeClassName.contains(
                    "stream-host.beta.example"
                ) || routeClassName.contains(".srtx")
            ) {
                // ext starts from the map returned for bizUrl, then gets bizErrorCode and an empty
                // bizActionId, and a HashMap copy of it is sent.
                val ext: MutableMap<String, Any> =
                    S0_2.o("bizUrl", routeClassName)
                ext["bizErrorCode"] = errorCode
                ext["bizActionId"] = ""
                val stackTrace = Log.getStackTraceString(error)
                val breadcrumbs = MailAdapter.getPathStack()
                Logger.getSaApi().reportAppClientBiz(
                    "NetworkError",
                    errorMessage,
                    stackTrace,
                    breadcrumbs,
                    "",
                    HashMap(ext)
                )
            }
        }
    }
    override fun onAttachView(viewHolder: InflateViewHolder?){
        when (kind) {
            9 -> {
                viewHolder as PersonalActivityHolder?
            }
        }
    }

    /**
     * For kind 9, a fixed statistics pair is reported first. A link is then built from the row's
     * seriesId and activityLink and sent for the holder's view. Other kinds outside 9 and 10 do
     * nothing.
     */
    override fun onItemClick(viewHolder: InflateViewHolder?){
        when (kind) {
            9 -> {
                val holder = viewHolder as PersonalActivityHolder?
                val rows = holder?.data as Rows?
                var link = ""
                // seriesId is turned into text, so 42 gives "42", and a missing row or a null id
                // gives an empty string.
                val seriesId = rows?.seriesId?.toString() ?: ""
                // The statistic is sent before the link is built, so it is reported even when the
                // row is missing.
                VideoStatistics.report("200104", "200100")
                val builder = LinkBuilder(3)
                builder.seriesId = seriesId
                if (rows != null) {
                    // A null activityLink leaves link empty, so the builder always receives a
                    // non-null string.
                    val activityLink = rows.activityLink
                    if (activityLink != null) {
                        link = activityLink
                    }
                }
                builder.setActivityLink(link)
                val url = builder.build()
                ResourceUtils.sendEventForView(holder?.view, url)
            }
            // A tapped search suggestion puts its series name in the search box and searches it, as a tag does.
            10 -> {
                val holder = viewHolder as MultiTypeHolder?
                val word = ((holder?.data as SearchTipItem?)?.query as SearchTipVo?)?.keyName
                // If the view's activity is null, no search runs, even when a word was found.
                val activity = holder?.getActivityFromView() as SearchActivity?
                if (word != null) {
                    activity?.binding?.let { binding ->
                        binding.searchEdit.setText(word)
                        activity.doSearch(word)
                    }
                }
            }
        }
    }

    /** Kind 7: the settings' notification switch, confirmed off, sends the user to the system's notification settings. */
    override fun onSettingsClick() {
        // Kinds other than 7 ignore the click.
        when (kind) {
            7 -> FeatureSwitch.enable()
        }
    }

    override fun onAdLoaded() {}
    /**
     * Both dismissal flags are false for every kind.
     */
    override fun isCancelable(): Boolean {
        return false
    }
    override fun isDismissOnTouchOutside(): Boolean {
        return false
    }
    /**
     * Only a successful task with a non-empty result overwrites the static f_2. A failed task or
     * an empty string keeps the previous value.
     */
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val adjustId = task.result
            if (!TextUtils.isEmpty(adjustId)) {
                com.tiktok.appevents.a_2.f_2 = adjustId
            }
        }
    }

    /**
     * Kind 24 gets PermissionNotificationDialog, and every other kind gets the second dialog type.
     * In both cases the holder is marked active before it is attached to the dialog.
     */
    override fun createPermissionDialog(activity: FragmentActivity): DialogFragment {
        if (kind == 24){// 通知权限
            val holder = PermissionNotificationDialog()
            val listener3 = NotificationPermissionHolder(activity)
            listener3.active = true
            holder.viewHolder=listener3
            return holder
        }else{
            val holder = PermissionNotificationDialog2()
            val listener2= NotificationPermissionHolder2(activity)
            listener2.active = true
            holder.viewHolder=listener2
            return holder
        }
    }
}
