/*
 * Connects the app's AnalyticsApi to the Facebook SDK classes. init wires the application into
 * those classes and sets the companion flag HAS_INIT, which is shared by every instance. Until
 * that flag is set, the event, purchase and app-link methods return at once. After it is set, they
 * build l_2 loggers or dispatch tasks on t_2's executor. Install-referrer requests go to
 * InstallReferrer, and on most API levels a worker task runs first.
 */
package com.tormelin.facebooksdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import analytics.AppLinkData as ActivityUtil
import analytics.InstallReferrer
import analytics.Logger
import analytics.AppLinkCallback as RouterRequest
import app.callback.MultiPurposeListener
import app.dispatch.DispatchRunnable
import app.task.dispatch.DispatchTask
import app.view.cache.EventBus
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.admob.AdmobHelper
import com.tormelin.analytics.AnalyticsApi
import com.tormelin.analytics.AnalyticsApiAdapter
import com.tormelin.frame.kotlin.TaskLauncher
import com.facebook.E_2
import com.facebook.F_2
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.internal.g_2
import com.facebook.appevents.j
import com.facebook.appevents.l_2
import com.facebook.internal.k_2
import com.facebook.t_2
import com.google.auto.service.AutoService
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantLock
import app.fensatix.ErrorLogger

@AutoService(AnalyticsApi::class)
open class FacebookInitiator : AnalyticsApiAdapter() {
    /**
     * Set only by init, and stays null when the context neither is an Application nor returns one
     * as applicationContext.
     */
    private var application: Application? = null
    private var applicationId: String? = null

    private fun createLinkData(): ActivityUtil {
        val linkData = ActivityUtil()
        linkData.type = AdSdkType.FACEBOOK.ordinal
        return linkData
    }

    override fun getSdkType(): AdSdkType {
        return AdSdkType.FACEBOOK
    }

    override fun onReceive(context: Context, intent: Intent) {
    }

    /**
     * The steps run in a fixed order inside one try. Any throw skips the remaining steps, is
     * logged at level 5 and leaves HAS_INIT false, so HAS_INIT becomes true only after a full run.
     */
    override fun init(context: Context) {
        try {
            if (context is Application) {
                application = context
            } else {
                if (context.applicationContext is Application) {
                    application = context.applicationContext as Application
                }
            }

            val executor = EventBus.executor
            val lock: ReentrantLock = t_2.j_2
            lock.lock()
            try {
                t_2.c = executor
            } finally {
                lock.unlock()
            }
            // t_2.k is skipped whenever the t_2.o flag already reads true.
            if (!t_2.o.get()) {
                t_2.k(application)
            }

            t_2.m()

            // The F_2 block is skipped while ErrorLogger reports F_2 as crashing, and its own
            // failures go to ErrorLogger instead of ending init.
            if (!ErrorLogger.isCrashing(F_2::class.java)) {
                try {
                    val setting: E_2 = F_2.f
                    setting.c = true
                    setting.d = System.currentTimeMillis()
                    // The setting, with c set to true and d set to the current time, goes to
                    // F_2.a.m when F_2.b is already true; otherwise F_2.a.e() runs without it.
                    val initialized = F_2.b.get()
                    if (initialized) {
                        F_2.a.m(setting)
                    } else {
                        F_2.a.e()
                    }
                } catch (e: Throwable) {
                    ErrorLogger.handleThrowable(F_2::class.java, e)
                }
            }

            // application!! throws when no Application was resolved above, and the outer catch
            // then ends init here with HAS_INIT still false.
            t_2.f_2 = c_2.d(application!!, "com.facebook.sdk.ClientToken", "fb")

            applicationId = t_2.b()

            com.tiktok.appevents.a_2.e = j.a(application!!)
            val app = application
            if (app != null) {
                AdmobHelper.activate(app, null)
            }

            HAS_INIT = true
        } catch (t: Throwable) {
            Logger.log(5, t)
        }
    }

    override fun logEvent(eventName: String) {
    }

    override fun onEvent(context: Context, eventName: String?, bundle: Bundle?) {
        // Names starting with admob_ are never forwarded. Any other name, even null, goes to l_2.e
        // with the bundle unchanged.
        if (!HAS_INIT) {
            return
        }

        if (null != eventName && eventName.startsWith("admob_")) {
            return
        }

        l_2(context, null).e(eventName, bundle)
    }

    /**
     * Only four event names are handled, and any other name returns without logging. Each handled
     * case builds a new l_2 logger for the given context.
     */
    override fun logEvent(context: Context, eventName: String, params: Map<String?, String?>) {
        if (!HAS_INIT) {
            return
        }

        when (eventName) {
            "ACHIEVED_LEVEL"
            -> {
                val logger = l_2(context, null)
                val parameters = Bundle()
                parameters.putInt("fb_content_id", 10)
                logger.e("fb_mobile_level_achieved", parameters)
            }
            "UNLOCKED_ACHIEVEMENT"
            -> {
                val logger = l_2(context, null)
                val parameters = Bundle()
                parameters.putInt("fb_content_id", 5)
                logger.e("fb_mobile_achievement_unlocked", parameters)
            }
            "TYPE_PURCHASE"
            -> {
                // A missing or unparsable price becomes 0.0 and is still logged. For example,
                // "abc" throws NumberFormatException, which is printed, and a purchase of zero
                // follows.
                val price = params["price"]

                var value = 0.0
                try {
                    value = price?.toDouble() ?: 0.0
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                val currencyCode = params["currency"]
                val logger = l_2(context, null)
                // BigDecimal(Double) keeps the exact binary value, so a price of 0.1 arrives as
                // 0.1000000000000000055511151231257827021181583404541015625.
                val d = BigDecimal(value)
                // A missing currency falls back to USD. An unknown code makes Currency.getInstance
                // throw here, outside the try, so that exception reaches the caller.
                val currency = Currency.getInstance(currencyCode ?: "USD")
                if (!ErrorLogger.isCrashing(logger)) {
                    try {
                        if (g_2.a()) {
                            Log.w(
                                l_2.c,
                                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                            )
                        }
                        logger.h(d, currency, null, false)
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(logger, e)
                    }
                }
            }
            "AdImpression"
            -> {
                // Example: "0.0042" is reported with amount 0.0042, while a missing key ends the
                // call before any logger is created.
                val amountStr = params["impressionValue"]
                var amount = 0.0
                try {
                    amount = amountStr?.toDouble() ?: 0.0
                } catch (e: Throwable) {
                    // an unparsable value stays 0
                }
                if (amount == 0.0) {
                    // impressions without revenue are not reported
                    return
                }

                val logger = l_2(context, null)
                val parameters = Bundle()
                val adPlatform = params["ad_platform"]
                var adSource = params["ad_source"]
                if (null == adSource) {
                    adSource = ""
                }

                var currency = params["currency"]
                // Whenever c_2.g accepts the currency value, USD is sent in its place.
                if (c_2.g(currency)) {
                    currency = "USD"
                }
                // The ad format is sent twice, under ad_type and ad_format, and adUnitName and
                // adPlatform may go into the bundle as null.
                val format  = params["ad_format"]
                val adUnitName = params["ad_unit_name"]
                parameters.putString("fb_currency", currency)
                parameters.putString("ad_type", format)
                parameters.putString("ad_source", adSource)
                parameters.putString("ad_format", format)
                parameters.putString("ad_unit_name", adUnitName)
                parameters.putString("ad_platform", adPlatform)
                logger.d(parameters, "AdImpression", amount)
            }

        }


    }

    companion object {

        const val TAG = "FacebookInitiator"
        /**
         * Nothing in this class resets it, so once one instance has initialised, logging stays
         * enabled for all instances.
         */
        private var HAS_INIT = false

        private const val CPU_COUNT = 1
        private const val CORE_POOL_SIZE = CPU_COUNT + 2
        private const val MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 2
        private const val KEEP_ALIVE = 1

        private val sPoolWorkQueue: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>(3)

        /** The application that init kept; the install-referrer lookup runs after init. */
        @JvmStatic
        fun getApplication(initiator: FacebookInitiator): Context = initiator.application!!

        @JvmStatic
        fun getApplicationId(initiator: FacebookInitiator): String = initiator.applicationId ?: ""

        /** A fresh link data of the Facebook type. */
        @JvmStatic
        fun getLinkData(initiator: FacebookInitiator): ActivityUtil = initiator.createLinkData()


        @JvmStatic
        fun logPurchase(activity: Activity?, amount: Double) {
            if (!HAS_INIT) {
                return
            }

            logPurchase(activity, amount, "USD")
        }

        /**
         * A null activity falls back to t_2.a() as the logger context. A null or unknown
         * currencyAbbr makes Currency.getInstance throw before the guarded block.
         */
        @JvmStatic
        fun logPurchase(activity: Activity?, amount: Double, currencyAbbr: String?) {
            if (!HAS_INIT) {
                return
            }

            val logger = l_2(activity ?: t_2.a(), null)

            val d = BigDecimal(amount)
            val currency = Currency.getInstance(currencyAbbr)

            if (!ErrorLogger.isCrashing(logger)) {
                try {
                    if (g_2.a()) {
                        Log.w(
                            l_2.c,
                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                        )
                    }
                    logger.h(d, currency, null, false)
                } catch (e: Throwable) {
                    ErrorLogger.handleThrowable(logger, e)
                }
            }
        }
    }

    override fun logEvent(eventName: String, value: String) {

    }

    /**
     * Needs a completed init and an Activity that g_2.getActivity finds for the context; otherwise
     * nothing is dispatched.
     */
    override fun handleAppLink(context: Context, routerRequest: RouterRequest) {
        if (!HAS_INIT) {
            return
        }
        val activity = com.facebook.appevents.g_2.getActivity(context)
        if (null == activity) {
            return
        }
        // The listener holds the activity only through a weak reference, so the queued task does
        // not keep the activity reachable.
        val activityWeakReference: WeakReference<Activity> = WeakReference<Activity>(activity)
        val listener = MultiPurposeListener(this, routerRequest, activityWeakReference, false, 2)
        k_2.j(context, "context")
        k_2.j(context, "context")
        val appId = t_2.b()
        val applicationContext = context.applicationContext
        // The task runs on t_2.d() with the application context rather than the activity, together
        // with the app id read just above.
        t_2.d().execute(DispatchTask(applicationContext, appId, listener, 8))
    }

    /**
     * Unlike the other entry points, this does not check HAS_INIT. On API 28 only
     * InstallReferrer.request runs; on any other level, such as 33, a DispatchRunnable worker is
     * launched first and the request follows.
     */
    override fun requestInstallRefer(routerRequest: RouterRequest) {
        if (Build.VERSION.SDK_INT != 28) {
            TaskLauncher.runWorker(null, DispatchRunnable(0, this, routerRequest))
        }
        InstallReferrer.request(this, routerRequest)
    }
}
