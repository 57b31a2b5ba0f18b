/*
 * Sets up process-wide state for the app: attachBaseContext records the early contexts, then
 * detaches the content providers waiting in the platform's bind data and keeps them in
 * ProviderHook. onCreate fills the shared static contexts (Frame, PayContext, CommonContext),
 * works out whether this is the main process from its name, and reads the pack and payment
 * resources. It then configures ShenNong and builds the TaskScheduler pool that runs the startup
 * tasks. initAppComponents is guarded by initDone and reads processName and PackConfig, which
 * onCreate sets, so it belongs after onCreate. In the main process it also scales the UI, wraps
 * the context with dynamic strings, and configures networking, ads and analytics. The companion's
 * static initializer points AsyncTask's shared executor at the network executor, and the
 * registerReceiver overrides filter every receiver this Application registers.
 */
package com.fenlevel

import adconfig.AdConfig
import adsdk.AdSdkCallback
import adstrategy.AdStrategy
import adstrategy.AdStrategyManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager

import androidx.core.math.MathUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import background.BackgroundExecutor
import callback.SharedCallback
import com.alibaba.fastjson.JSONObject
import com.cd.anr.checker.AnrChecker
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.admob.AdmobCallbacks
import com.tormelin.common.CommonContext
import com.tormelin.component.core.CDComponent
import com.tormelin.component.nativeguard.CDNativeGuard
import com.tormelin.extend.ExtendHelper
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.data.DataHandler
import com.tormelin.frame.kotlin.Tasks
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.app.NetInit
import com.tormelin.net.utils.NetExecutors
import com.tormelin.pay.PayInterruptStore
import com.tormelin.resource.dynamic.StringContextWrapper
import com.tormelin.shennong.ShenNong
import com.cd.ads.StartDoAction
import com.tormelin.shennong.constant.SnConstants
import com.tormelin.shennong.utils.AppInfoUtils
import com.tormelin.ump.UserMessagePlatformApi
import com.ralmetix.commonInterface.CommonInterfaceManager
import com.ralmetix.util.PayContext
import com.fenlevel.account.AdFlowController
import advertise.AdManager
import com.fenlevel.advertise.AdSlot
import com.fenlevel.common.CacheDirs
import com.fenlevel.common.GuardConfig
import com.fenlevel.common.StateObserver
import com.fenlevel.common.guide.GuideActivity
import com.fenlevel.home.StartupTaskRunnable as HomeTask
import com.fenlevel.home.LiveListener
import com.fenlevel.home.tab.index.WaitKillerOptions
import com.fenlevel.netprotocol.NetworkTraceListener
import com.fenlevel.push.PushManager
import com.fenlevel.zone.ndaction.HttpProxyNdAction
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXPlayerGlobalSetting

import composite.CompositeCallback
import density.DensityAdapter
import dynamicstring.DynamicStringConfig
import dynamicstring.StringInflateListener
import dynamicstring.StringSource
import dynamicstring.TextTransformer
import entrust.EntrustConfig
import env.EnvConfig
import framecore.FrameHost
import framecore.HandlerExecutor
import framework.Frame
import handlers.HandlerRegistry
import hook.HookRegistry
import app.locale2.LocaleUtils
import navigation.Navigation
import app.net.cache.CacheInterceptor
import app.payment.PayConstants
import app.view.cache.EventBus
import packconfig.PackCallbacks
import packconfig.PackConfig
import payconfig.PayConfig
import poolhook.PoolHookState
import storage.kv.KeyValueStore
import processtask.ProcessTask
import providerhook.ProviderHook
import app.codec.AbstractDecoder
import app.codec.ObjectPool
import app.codec.PoolRegistry
import app.auth.TokenRefresher
import app.startup.StartupTask as AppRunnable
import app.startup.ResourceUtils
import scale.ScaleConfig
import scheduler.TaskScheduler
import fenlevel.callback.StartupTask
import analytics.Logger
import strings.StringLoader
import taskwrap.TaskWrapper
import viewinterceptor.ViewInterceptor

import java.lang.reflect.Field
import java.util.ServiceLoader
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.Headers

/**
 * WorkManager pulls its configuration through Configuration.Provider, and onAdSdkSelected is the
 * AdSdkCallback hook; FrameHost adds no member in the code shown here.
 */
class ApplicationInit : Application(), FrameHost, Configuration.Provider, AdSdkCallback {

    /**
     * Set in onCreate from the platform API or, on older releases, by reflection; stays null if
     * both lookups fail.
     */
    @JvmField
    var processName: String? = null
    /**
     * Defaults to true and only changes when the process name is read and split without error, so
     * a failed lookup leaves the process treated as the main one.
     */
    @JvmField
    var isMainProcess: Boolean = true
    /**
     * Created only in the main process; every other process hands null to ActivityLifeController.
     */
    @JvmField
    var processLifeObserver: MyProcessLifeObserver? = null

    /**
     * A new Configuration with INFO as the minimum log level is built on every read of this
     * property.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()

    /**
     * The raw base context reaches KeyValueStore only when it is non-null, while ScaleConfig
     * receives it even when it is null.
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            KeyValueStore.appContext = base
        }
        ScaleConfig.context = base
        val contextNew = LocaleUtils.wrapContext(base)
        // Swallowing a failure here lets the provider detaching below still run.
        try { super.attachBaseContext(contextNew) } catch (_: Throwable) {}

        // Detach the pending content providers from the bind data so they are not installed at startup
        try {
            // getDeclaredField sees only fields declared on that exact class, so the loop climbs
            // superclasses until one declares mBoundApplication; the variable ends null if none
            // does.
            val activityThread = ProviderHook.currentActivityThread()
            val cm = Class.forName("android.app.ActivityThread\$AppBindData")
            var classPointer: Class<*>? = activityThread.javaClass
            var boundApplicationField: Field? = null
            while (classPointer != null) {
                try {
                    boundApplicationField = classPointer.getDeclaredField("mBoundApplication")
                    boundApplicationField.isAccessible = true
                    break
                } catch (error: Throwable) {
                    error.message
                    boundApplicationField = null
                    classPointer = classPointer.superclass
                }
            }
            // The same superclass walk looks for the providers list on ActivityThread's bind-data
            // class.
            classPointer = cm
            var providersField: Field? = null
            while (classPointer != null) {
                try {
                    providersField = classPointer.getDeclaredField("providers")
                    providersField.isAccessible = true
                    break
                } catch (error: Throwable) {
                    error.message
                    providersField = null
                    classPointer = classPointer.superclass
                }
            }
            ProviderHook.providersField = providersField
            // If mBoundApplication was never found, the !! throws, the catch below reports it
            // under "hookProviders", and the providers stay in place for normal installation.
            val bindApplication = boundApplicationField!!.get(activityThread)
            ProviderHook.boundApplication = bindApplication
            // The list is kept in ProviderHook.providers before the field is cleared, so the
            // detached providers remain reachable from ProviderHook.
            val pros = ProviderHook.providersField!!.get(bindApplication) as List<*>?
            ProviderHook.providers = pros
            // The field is nulled only when there is something to detach; a null or empty list
            // leaves the bind data untouched.
            if (pros != null && pros.isNotEmpty()) {
                ProviderHook.providersField!!.set(ProviderHook.boundApplication, null)
            }
        } catch (error: Throwable) {
            error.message
            TaskScheduler.report("hookProviders", error)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // instance must be set early because the payment setup further down reads instance!!.
        created = true
        instance = this
        CDNativeGuard.init(
            GuardConfig.config,
            this,
            AdFlowController(3)
        )
        // onCreate itself runs on the main thread, so this posted task runs only after onCreate
        // returns.
        Handler(Looper.getMainLooper()).post(AppRunnable(5))
        Navigation.guideActivity = GuideActivity::class.java
        appContext = this
        EventBus.attach(this)
        Frame.context = this
        PayContext.context = this
        CommonContext.context = this
        CommonContext.init()
        BackgroundExecutor.context = applicationContext

        // Any Exception from the helper built from these options is logged under
        // SpWaitKillerException, and startup continues.
        val options = WaitKillerOptions()
        options.context = this
        options.skipWaitQueue = true
        options.skipWorkOnMain = true
        val waitKiller = com.knightboot.spwaitkiller.c_2(options)
        try {
            if (!waitKiller.b) {
                waitKiller.a()
                waitKiller.b = true
            }
        } catch (error: Exception) {
            Log.e("SpWaitKillerException", "catch Exception \n" + Log.getStackTraceString(error))
        }
        // A handler or executor already installed on Frame is kept; otherwise the executor is
        // built on a main-looper handler.
        if (Frame.handler == null) {
            Frame.handler = Handler(Looper.getMainLooper())
        }
        if (Frame.executor == null) {
            Frame.executor = HandlerExecutor(Frame.handler)
        }
        // Overwrites the companion default "com.tormelin" with the real package name, so code that
        // runs before onCreate sees only the default.
        ApplicationInit.packageName = packageName
        try {
            // API 28 and later expose the name publicly; older releases call
            // ActivityThread.currentProcessName by reflection, and any failure yields null.
            val name: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                try {
                    val declaredMethod = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
                        .getDeclaredMethod("currentProcessName")
                    declaredMethod.isAccessible = true
                    val invoke = declaredMethod.invoke(null)
                    if (invoke is String) invoke else null
                } catch (e: Throwable) {
                    null
                }
            }
            processName = name
            // For example "com.app" splits to ["com.app"] and counts as main, while "com.app:push"
            // splits to two parts and does not; a null name throws here, the catch swallows it,
            // and isMainProcess stays true.
            val processes = name!!.split(":").dropLastWhile { it.isEmpty() }
            isMainProcess = processes.size == 1 && processes[0] == ApplicationInit.packageName
        } catch (_: Exception) {
        }
        // A null result becomes the empty string, and the same value goes to both
        // PayConfig.instanceId and appInstanceId.
        val instanceId = com.facebook.appevents.i.getDeviceId().orEmpty()
        PayConfig.instanceId = instanceId
        appInstanceId = instanceId
        try {
            // Channel and identity fall back on their own (to 0 and to an empty string) and each
            // failure is logged, so one missing resource does not block the other.
            val packchannel = try {
                appContext!!.resources.getInteger(R.integer.PackChannel)
            } catch (error: Throwable) {
                Log.e("PackCompatConfig", error.message, error)
                0
            }
            PackConfig.channel = packchannel
            val packidentity = try {
                appContext!!.getString(R.string.PackIdentity)
            } catch (error: Throwable) {
                Log.e("PackCompatConfig", error.message, error)
                ""
            }
            PackConfig.identity = packidentity
        } catch (_: Throwable) { }

        try {
            EntrustConfig.setPackage(ResourceUtils.getStringRes(R.string.NativeEntrustPackage))
        } catch (_: Throwable) {}

        // Not null here, because instance was assigned at the start of onCreate.
        val app: Context = instance!!
        PayConfig.merchantId = app.resources.getInteger(2131361792)
        PayConfig.appId = app.resources.getInteger(2131361808)
        PayConfig.enabled = true
        PayConfig.appKey = app.resources.getString(2131886661)
        PayConfig.version = 6833L
        // The host is the pack identity read above, so an empty identity leaves the template
        // starting at "?".
        PayConfig.host = PackConfig.identity
        // The query holds seven placeholders, two %d (merchant and app id) followed by five %s,
        // which callers must fill in that order.
        PayConfig.urlTemplate = StringBuilder().append(PayConfig.host)
            .append("?MerchantID=%d&AppID=%d&ParserVer=%s&Ver=%s&SessionID=%s&DynamicAppKey=%s&Sign=%s")
            .toString()

        val shenNong = ShenNong.config
        shenNong.application = this
        val coreVersion = AppConfig.coreVersion()
        val appInfo = shenNong.appInfo
        appInfo.setCorever(coreVersion)
        appInfo.setAppId("YOUR_APP_ID")
        // The language is the string "3", the same number as the companion's default langId.
        appInfo.setLanguage("3")
        shenNong.platform = 2
        appInfo.setChannel("minidrama-Android-GP")
        val pkgName = packageName
        appInfo.setPkgName(pkgName)
        AppInfoUtils.setPackageName(pkgName)
        shenNong.logEnabled = false
        // The interval is 60 000 ms, and ShenNong logging is switched off.
        shenNong.interval = 60000L
        shenNong.callback = SharedCallback(12)

        // 设置神农主页面跳转的域名
        SnConstants.setHostSwitchUrl("https://sn-switch.example")

        // The scheduler pool is sized from TaskScheduler's own core and max sizes, queue and
        // thread factory, with a 30 s idle timeout.
        TaskScheduler.delay = 5000L
        TaskScheduler.callback = SharedCallback(13)
        val executor = ThreadPoolExecutor(
            TaskScheduler.coreSize,
            TaskScheduler.maxSize,
            30L,
            TimeUnit.SECONDS,
            TaskScheduler.queue,
            TaskScheduler.threadFactory
        )
        // Core threads may also time out, so an idle pool can shrink to no threads at all.
        executor.allowCoreThreadTimeOut(true)
        TaskScheduler.executor = executor
        // HomeTask goes straight onto the new executor, ahead of the batch handed to schedule
        // below.
        executor.execute(TaskWrapper(HomeTask(21), 3))
        val startupTask = StartupTask(this, 1)
        // The batch runs AppRunnable(6), then StartupTask(this, 2), then StartupTask(this, 1); an
        // Exception thrown by schedule is swallowed.
        val schedule = arrayOf<Runnable>(
            AppRunnable(6),
            StartupTask(this, 2),
            startupTask
        )
        try {
            TaskScheduler.delay = 5000L
            TaskScheduler.schedule(schedule)
        } catch (_: Exception) {}

        // The process lifecycle observer and push setup exist only in the main process.
        if (isMainProcess) {
            processLifeObserver = MyProcessLifeObserver()
            ProcessLifecycleOwner.get().lifecycle.addObserver(processLifeObserver!!)
            PushManager.init(applicationContext)
        }

        // The activity lifecycle controller is registered in every process, with a null observer
        // outside the main one.
        val controller = ActivityLifeController(processLifeObserver)
        activityLifeController = controller
        registerActivityLifecycleCallbacks(controller)

        if (!isMainProcess) {
            Tasks.launch(null, com.applovin.impl.mediation.ads.g_2(this, 18))
        }
        // Sets the decoder factory on AbstractDecoder, whose umpApi is filled at the end of
        // initAppComponents.
        AbstractDecoder.pulloverFactory = CompositeCallback(this, 18)

        // This JSONObject pool is the one initAppComponents borrows from to build the
        // payInterruptEvent payload.
        PoolRegistry.pools[JSONObject::class.java] = ObjectPool(AdmobCallbacks(23), 30)

        AnrChecker.applicationOnCreateEnd(1)

        // Queued last on the scheduler pool; the ?. is there only because the executor field is
        // nullable, since it was assigned above.
        val finishTask = TaskWrapper(AppRunnable(15), 3)
        TaskScheduler.executor?.execute(finishTask)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The low-memory work runs on Tasks.launch, off this callback.
        Tasks.launch(null, AppRunnable(4))
    }

    /**
     * The platform does not call onTerminate on production devices, so this event is only seen in
     * emulated process environments.
     */
    override fun onTerminate() {
        try {
            Logger.reportEvent2("onTerminate", HashMap<String, Any>())
        } catch (_: Exception) {}

        super.onTerminate()
    }

    // Screen on/off actions are dropped from every registered filter
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // For example, a filter with SCREEN_ON, SCREEN_OFF and BATTERY_CHANGED registers only
        // BATTERY_CHANGED, and a filter holding just screen actions registers an empty filter. The
        // new filter carries only the kept actions of the given one.
        return try {
            val intentFilter = IntentFilter()
            // A null filter throws here, which is reported with code 5 and makes the method return
            // null.
            for (index in 0 until filter!!.countActions()) {
                val action = filter.getAction(index)
                if (action != Intent.ACTION_SCREEN_ON && action != Intent.ACTION_SCREEN_OFF) {
                    intentFilter.addAction(action)
                }
            }
            // From API 34 the two-argument form registers with RECEIVER_NOT_EXPORTED, while older
            // releases use the plain call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                super.registerReceiver(
                    receiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                super.registerReceiver(receiver, intentFilter)
            }
        } catch (error: Exception) {
            Logger.reportCrash(5, error)
            null
        }
    }

    /**
     * Filters actions the same way as the two-argument form, but passes the caller's flags through
     * unchanged.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?, flags: Int): Intent? {
        return try {
            val intentFilter = IntentFilter()
            for (index in 0 until filter!!.countActions()) {
                val action = filter.getAction(index)
                if (action != Intent.ACTION_SCREEN_ON && action != Intent.ACTION_SCREEN_OFF) {
                    intentFilter.addAction(action)
                }
            }
            super.registerReceiver(receiver, intentFilter, flags)
        } catch (error: Exception) {
            Logger.reportCrash(5, error)
            null
        }
    }

    override fun onAdSdkSelected(type: AdSdkType?) {
        // Only the SENSORS type switches Logger on; any other type or null leaves Logger.enabled
        // as it was.
        type?.takeIf { it == AdSdkType.SENSORS }?.let {
            Logger.enabled = true
        }
    }

    companion object {
        /** A new request on the app's shared client. */
        @JvmStatic
        fun newRequest() = HttpClientHolder.getInstance().newRequest()

        /** StartupTask's hook once the remaining content providers are installed (main process); it does nothing. */
        @JvmStatic
        fun onProvidersInstalled() {
        }

        /**
         * Filled from package info by initAppComponents in the main process; it ends up in the
         * User-Agent header.
         */
        @JvmField
        var appVersionName: String? = null
        /**
         * Cache for getAppName; it stays null until the resource lookup returns a value.
         */
        @JvmField
        var appName: String? = null
        /**
         * Empty until onCreate copies the id that PayConfig also receives.
         */
        @JvmField
        var appInstanceId = ""
        /**
         * 3 is both the starting value and the fallback when the system locale maps to no known
         * id; initAppComponents replaces it with the stored "LangId".
         */
        @JvmField
        var langId = 3
        /**
         * Holds the client made by ExtendHelper.createClient, which only the main process creates.
         */
        @JvmField
        var extendManager: HttpClientHolder? = null
        /**
         * Assigned at the start of onCreate.
         */
        @JvmField
        var instance: ApplicationInit? = null
        // Set in onCreate, before any caller reads it (lateinit keeps the static field public for Java).
        lateinit var appContext: Context
        /**
         * Replaced by the real package name in onCreate.
         */
        @JvmField
        var packageName = "com.tormelin"
        /**
         * The controller that onCreate registers for activity lifecycle callbacks.
         */
        @JvmField
        var activityLifeController: ActivityLifeController? = null
        /**
         * Becomes true once onCreate has started.
         */
        @JvmField
        var created = false
        @Volatile
        @JvmField
        var cachedValue: String? = null
        @JvmField
        var featureEnabled = true
        @JvmField
        var retryCount = 0
        /**
         * A constant true, so the clipboard step in initAppComponents depends only on the API
         * level.
         */
        @JvmField
        val clipboardFixEnabled = true
        /**
         * Set at the start of initAppComponents, so later calls return at once.
         */
        @JvmField
        var initDone = false
        /**
         * Set only after AdManager init returns without throwing, so a failed attempt is retried
         * on the next initAdvertise call.
         */
        @JvmField
        var advertiseInitialized = false

        /**
         * Runs once, when the companion is first loaded; PoolHookState.installed stops a second
         * run in the same process.
         */
        init {
            // Share the network executor with AsyncTask
            if (!PoolHookState.installed) {
                val executor = NetExecutors.executor
                if (executor is ThreadPoolExecutor) {
                    executor.threadFactory = WeakCallback(executor)
                    // The core size is the CPU count clamped to 4..12, for example 2 cores give 4,
                    // 8 give 8 and 16 give 12; the maximum is 40 threads with an 8 s keep-alive.
                    executor.corePoolSize =
                        MathUtils.clamp(Runtime.getRuntime().availableProcessors(), 4, 12)
                    executor.maximumPoolSize = 40
                    executor.setKeepAliveTime(8L, TimeUnit.SECONDS)
                }

                try {
                    // The static field is replaced even when the network executor is not a
                    // ThreadPoolExecutor and the tuning above was skipped. The original accessible
                    // flag is restored afterwards.
                    val field: Field = AsyncTask::class.java.getField("THREAD_POOL_EXECUTOR")
                    val accessible = field.isAccessible
                    field.get(null)
                    field.isAccessible = true
                    field.set(null, executor)
                    field.isAccessible = accessible
                } catch (error: Throwable) {
                    Logger.reportCrash(5, error)
                } finally {
                    // The flag is set in finally, so a failed swap is reported once and never
                    // retried.
                    PoolHookState.installed = true
                }
            }
        }

        @JvmStatic
        fun getAppName(): String? {
            // A null lookup result leaves the cache empty, so the next call reads the resource
            // again.
            if (appName == null) {
                appName = ResourceUtils.getStringRes(R.string.app_name)
            }
            return appName
        }

        @JvmStatic
        fun changeLangId(g: Int) {
            langId = g
            CDComponent.getInstance()?.setLangId(g)
            Logger.getSaApi().ensureProperties()
        }

        @JvmStatic
        fun initAdvertise() {
            try {
                if (!advertiseInitialized) {
                    // Uses appContext, so it must run after onCreate or initAppComponents has set
                    // it.
                    AdManager.getInstance().init(appContext, getAppName(), AdmobCallbacks(28))
                    advertiseInitialized = true
                }
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }

        @JvmStatic
        fun initAppComponents(context: ApplicationInit, mainProcess: Boolean) {
            // initDone is set before any work, so a throw part-way through still blocks a second
            // run.
            if (initDone) return
            initDone = true
            val processName = context.processName
            var context1: Context?
            if (mainProcess) {
                // Two rules are built, one of type 1 with an empty attribute set and one of type 0
                // targeting "title"; each later becomes a TextTransformer(0) target.
                val transformRules = ArrayList<TransformRule>()
                val rule1 = TransformRule(1)
                rule1.attributes = HashSet()
                transformRules.add(rule1)

                val rule = TransformRule(0)
                rule.attributes = HashSet<String>().apply {
                    add("title")
                }
                transformRules.add(rule)

                val translator = AdmobCallbacks(22)
                val locales = arrayOf(LocaleUtils.getCachedLocale())
                // Dynamic strings, density scaling, locale and view inflation are set up only at
                // DynamicStringConfig.minSdk and above; on lower levels only the context wrapping
                // below applies.
                if (Build.VERSION.SDK_INT >= DynamicStringConfig.minSdk) {
                    DynamicStringConfig.sources.add(StringSource(context))
                    com.tiktok.appevents.a_2.b_3 = translator
                    val densityAdapter = DensityAdapter.getInstance()
                    // The design width comes from the DESIGN_WIDTH_IN_DP meta-data; a missing
                    // metaData bundle or any lookup failure sets it to 0, which turns scaling off.
                    try {
                        val applicationInfo = context.applicationContext.packageManager
                            .getApplicationInfo(context.packageName, 128)
                        if (applicationInfo.metaData.containsKey("DESIGN_WIDTH_IN_DP")) {
                            densityAdapter.designWidthDp = applicationInfo.metaData.getInt("DESIGN_WIDTH_IN_DP")
                        }
                    } catch (_: Throwable) {
                        densityAdapter.designWidthDp = 0
                    }
                    context.resources.displayMetrics
                    // Both scales reset to 1.0 before being computed, so a design width of 0
                    // leaves them at 1.0.
                    ScaleConfig.scale = 1.0f
                    ScaleConfig.fontScale = 1.0f
                    // Scale the UI so that the shorter screen side matches the design width
                    if (densityAdapter.designWidthDp > 0) {
                        val windowManager = context.getSystemService("window") as WindowManager
                        if (Build.VERSION.SDK_INT >= 30) {
                            val currentWindowMetrics = windowManager.currentWindowMetrics
                            androidx.media3.exoplayer.source.mediaparser.a_2.t(windowManager)
                            androidx.media3.exoplayer.source.mediaparser.a_2.u(currentWindowMetrics)
                        }
                        val displayMetrics = context.resources.displayMetrics
                        // The scale is the shorter side in dp divided by the design width, clamped
                        // to 0.7..1.3. For example 1080 px at density 2.75 with a 360 dp design
                        // gives 1080/360/2.75 ≈ 1.09, while 720 px at density 3 gives 0.667, which
                        // is clamped to 0.7.
                        val scale = MathUtils.clamp(
                            Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels).toFloat() /
                                densityAdapter.designWidthDp / displayMetrics.density, 0.7f, 1.3f
                        )
                        // Changes smaller than 0.03 are ignored, so 1.02 stays at 1.0 but 1.09 is
                        // applied.
                        if (Math.abs(scale - ScaleConfig.scale) >= 0.03) {
                            ScaleConfig.scale = scale
                        }
                        // This cancels the user's font-size setting against the UI scale; with
                        // scale 1.09 and scaledDensity at 1.15 × density, fontScale ≈ 1.09/1.15 ≈
                        // 0.95, which differs by more than 0.03 and is applied.
                        val fontScale = scale * displayMetrics.density / displayMetrics.scaledDensity
                        if (Math.abs(fontScale - ScaleConfig.fontScale) >= 0.03) {
                            ScaleConfig.fontScale = fontScale
                        }
                    }
                    // Marked ready only after the scale values are settled.
                    DynamicStringConfig.ready = true

                    // The cached locale is stored and used instead of the system locale.
                    val locale = locales[0]
                    localization.LocaleConfig.savedLocale = locale
                    localization.LocaleConfig.useSystemLocale = false
                    app.locale.stringRepository = e5.c_2(e5.h(StringLoader(context, 18)))

                    try {
                        // Targets title, rightText and tabTexts; a failure while registering the
                        // transformer is ignored.
                        val transformer = TextTransformer(1)
                        val attributes = arrayOf("title", "rightText", "tabTexts")
                        val set = HashSet<String>()
                        for (index in 0 until 3) {
                            set.add(attributes[index])
                        }
                        transformer.target = set
                        (f5.a_2.a.value as f5.c_2).a(transformer)
                    } catch (_: Throwable) {}

                    // Each rule from the list above is registered as the target of its own
                    // TextTransformer(0).
                    for (entry in transformRules) {
                        if (entry != null) {
                            val transformer = TextTransformer(0)
                            transformer.target = entry
                            (f5.a_2.a.value as f5.c_2).a(transformer)
                        }
                    }

                    // Replaces the shared view-pump instance; ViewInterceptor(0) comes after
                    // f5.b.a in the interceptor list, and StringInflateListener is its only
                    // listener.
                    io.github.inflationx.viewpump.ViewPump.d = io.github.inflationx.viewpump.ViewPump(
                        listOf(f5.b.a, ViewInterceptor(0)),
                        listOf(StringInflateListener())
                    )
                }
                // Each dynamic string source wraps the previous context, so with sources [A, B]
                // the result is StringContextWrapper(StringContextWrapper(localeContext, A), B),
                // and B's resources sit outermost.
                context1 = app.locale.wrap(context.baseContext)
                val sources = DynamicStringConfig.sources
                if (sources.size > 0) {
                    for (source in sources) {
                        context1 = StringContextWrapper(context1!!, source.resources)
                    }
                }
                // Falls back to the application itself if the wrapping produced null.
                if (context1 == null) {
                    context1 = context
                }
                HookRegistry.hooks.add(AppHook())
                // Frame.context still holds the context set in onCreate here, because it is
                // reassigned further down.
                if (clipboardFixEnabled && Build.VERSION.SDK_INT <= 27) {
                    Frame.context.getSystemService("clipboard") as ClipboardManager
                }
            } else {
                context1 = context
            }

            // The wrapped context replaces the shared contexts set in onCreate; outside the main
            // process it is the application itself, set again.
            appContext = context1
            EventBus.attach(appContext!!)
            Frame.context = context1
            PayContext.context = context1
            CommonContext.context = context1
            CommonContext.init()
            BackgroundExecutor.context = context1.applicationContext

            if (mainProcess) {
                // preInit runs before the wrapped-context setup that follows, and init runs later;
                // an Exception from init is reported with code 5 and startup continues.
                ProviderHook.getInstance().preInit(context)

                try {
                    appVersionName =
                        context.packageManager.getPackageInfo(ApplicationInit.packageName, 0).versionName
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val settings = KeyValueStore.getStore("setting")
                val systemLangId = LocaleUtils.findLangId(LocaleUtils.getSystemLocale())
                // For example, a system locale with no known id (-1) and no stored "LangId" leaves
                // langId at 3.
                langId = settings.getInt("LangId", if (systemLangId == -1) 3 else systemLangId)
                try {
                    ProviderHook.getInstance().init(context)
                } catch (error: Exception) {
                    Logger.reportCrash(5, error)
                }

                initAdvertise()

                // Analytics gets the pack channel, version "6833" (the number also set as
                // PayConfig.version), the language and both instance ids; failures are swallowed
                // at both levels.
                try {
                    val channel = PackConfig.channel.toString()
                    val version = 6833.toString()
                    val coreVersion = AppConfig.coreVersion()
                    val currentLangId = langId
                    val name = getAppName()
                    val appId = (AppConfig.appId.value as Number).toInt()
                    val payInstanceId = PayConfig.instanceId
                    val instanceId = appInstanceId
                    EnvConfig.config.value
                    try {
                        Logger.init2(context, channel, version, coreVersion, currentLangId, name, appId, payInstanceId, instanceId)
                    } catch (_: Exception) {}
                } catch (_: Exception) {}

                try {
                    TXLiveBase.getInstance().setLicence(context, AppConfig.licenceUrl.value as String, AppConfig.licenceKey.value as String)
                    TXLiveBase.setListener(LiveListener())
                    TXLiveBase.updateNetworkTime()

                    // A cache folder and a 500 maximum are set only when no cache folder has been
                    // set yet.
                    if (TextUtils.isEmpty(TXPlayerGlobalSetting.getCacheFolderPath())) {
                        TXPlayerGlobalSetting.setCacheFolderPath(CacheDirs.videoCache.value as String)
                        TXPlayerGlobalSetting.setMaxCacheSize(500)
                    }
                } catch (_: Exception) {}

                ResourceUtils.analytics = com.facebook.r_2(27)

                val handlers = arrayOf<DataHandler>(SharedCallback(14), AdFlowController(22))
                // Both data handlers are combined into the single registry handler.
                HandlerRegistry.handler = CompositeCallback(handlers, 15)

                // Produces "<prefix>/<versionName>(<package>:android<release>)", for example
                // "…/2.3.0(com.tormelin:android13)". If the prefix lookup fails, it is left out.
                val uaBuilder = StringBuilder()
                try {
                    uaBuilder.append(com.tiktok.appevents.a_2.g(context.resources.getString(R.string.tt_app_id)))
                } catch (_: Throwable) {}
                val headers = Headers.headersOf(
                    "User-Agent",
                    uaBuilder.append("/").append(appVersionName)
                        .append("(").append(ApplicationInit.packageName)
                        .append(":android").append(Build.VERSION.RELEASE)
                        .append(")")
                        .toString()
                )

                // The proxy is on only if the setting store holds HTTP_PROXY_STATE and it is true;
                // any read failure counts as off.
                val enableProxy = try {
                    val proxySettings = KeyValueStore.getStore("setting")
                    if (proxySettings.contains(HttpProxyNdAction.HTTP_PROXY_STATE)) {
                        proxySettings.getBoolean(HttpProxyNdAction.HTTP_PROXY_STATE, false)
                    } else {
                        false
                    }
                } catch (_: Throwable) { false }

                val interceptor = CacheInterceptor()
                interceptor.tokenRefresher = TokenRefresher()

                // NetInit runs before the registry keys are filled in, and CONFIG_READY is written
                // after all the others.
                NetInit.init(context)

                val environment = ConfigRegistry.configs
                // 公共Headers
                environment[ConfigKeys.COMMON_HEADERS] = headers
                // 网络接口域名
                environment[ConfigKeys.API_HOST] = "https://" + (AppConfig.apiHost.value as String)
                // 支付域名: the payment server of this machine when a run names one (as defaultPayURL sets it)
                System.getProperty(AppConfig.PAY_URL_PROPERTY)?.let {
                    // Without the system property, PayConstants keep their existing values; the
                    // query format matches PayConfig.urlTemplate.
                    PayConstants.payBaseUrl = it
                    PayConstants.payUrlFormat = it + "?MerchantID=%d&AppID=%d&ParserVer=%s&Ver=%s&SessionID=%s&DynamicAppKey=%s&Sign=%s"
                }
                // 神农: the collector's server of this machine when a run names one, and its start
                System.getProperty(AppConfig.SN_URL_PROPERTY)?.let { SnConstants.setHostSwitchUrl(it) }
                StartDoAction()
                // 事件监听创建工厂
                environment[ConfigKeys.EVENT_LISTENER_FACTORY] = NetworkTraceListener.FACTORY
                environment[ConfigKeys.REQ_TIMEOUT] = 30000L
                // 域名校验
                environment[ConfigKeys.VERIFY_HOST] = arrayOf<String>()
                // 是否调试模式
                environment[ConfigKeys.DEBUG] = false
                PackConfig.logEnabled = false
                Log.w("CD_Novel", "log closed...")
                // 使用APP内部线程池
                environment[ConfigKeys.USE_APP_EXECUTE_SERVICE] = false
                environment[ConfigKeys.INTERCEPTOR] = interceptor
                // Whatever the branch, proxyEnabled ends up equal to enableProxy.
                val proxyEnabled = if (!enableProxy) {
                    EnvConfig.config.value
                    false
                } else {
                    true
                }
                environment[ConfigKeys.ENABLE_PROXY] = proxyEnabled
                // 网络请求配置参数就绪
                environment[ConfigKeys.CONFIG_READY] = true

                // The factory is assigned before ExtendHelper.createClient builds the client
                // stored in extendManager.
                HttpClientHolder.factory = PackCallbacks(20)
                extendManager = ExtendHelper.createClient()
                AdConfig.callback = AdmobCallbacks(24)

                CommonInterfaceManager.INSTANCE.registStateObserver(1, StateObserver())
                AdSlot("READ_TASK_POP_AD")
                AdSlot("BOOK_SHELF_AD")

                val runnable = StartupTask(context, 0)
                // StartupTask(context, 0) runs on BackgroundExecutor, not on the scheduler pool.
                BackgroundExecutor.executor.execute(runnable)

                val startTime = System.currentTimeMillis()
                // Stores the Deferred of the ad-id fetch, which runs on the IO dispatcher with the
                // start time passed in.
                IdfaLoader.adIdDeferred = ExtendHelper.scope().async(Dispatchers.IO) {
                    IdfaLoader.fetchGoogleAdId(context, startTime)
                }

                // Each main-process start resets the ad strategy to level 1, not downgraded, and
                // writes KEY_ADVERTISE_DOWN_GRADE=false.
                AdStrategy.level = 1
                AdStrategy.downgraded = false
                KeyValueStore.getStore("setting").putBoolean("KEY_ADVERTISE_DOWN_GRADE", false)
                AdStrategy.enabled = true
                AdStrategy.callback = PackCallbacks(8)
                AdStrategyManager.instance.listener = PackCallbacks(9)
                ScaleConfig.callback = AdmobCallbacks(26)

                Frame.post(AppRunnable(7))

                runCatching {
                    // A stored payment-interrupt record is cleared before it is reported, so each
                    // record is reported at most once; runCatching swallows any failure.
                    val content = PayInterruptStore.prefs.value.getString("PAY_STEP_INTERRUPT_RECORDER", "")
                    if (!content.isNullOrEmpty()) {
                        PayInterruptStore.clear()
                        val pool = PoolRegistry.get(JSONObject::class.java)
                        // The JSONObject comes from the pool registered in onCreate and goes back
                        // to it after reporting.
                        val map = pool.acquire() as JSONObject
                        map["content"] = content
                        Logger.reportEvent2("payInterruptEvent", map)
                        pool.release(map)
                    }
                }
                Tasks.launch(null, AppRunnable(8))
            }
            // ProcessTask runs in every process and receives the name found in onCreate.
            Tasks.launch(null, ProcessTask(context, 18, processName, false))

            context.resources.getBoolean(R.bool.ProductShowPrice)
            ResourceUtils.getBooleanRes(2131034171)

            // Only when no UMP implementation is set yet, the first ServiceLoader provider is
            // used, or the no-op one if none is found; init is then called on whichever is in
            // place.
            if (AbstractDecoder.umpApi == null) {
                val iterator = ServiceLoader.load(UserMessagePlatformApi::class.java).iterator()
                if (iterator.hasNext()) {
                    AbstractDecoder.umpApi = iterator.next()
                }

                if (AbstractDecoder.umpApi == null) {
                    AbstractDecoder.umpApi = com.tormelin.ump.NoOpUserMessagePlatformApi()
                }
            }
            AbstractDecoder.umpApi!!.init(context)
        }
    }
}
