/*
 * Runs a Google Play purchase screen for one item. onCreate checks the user and item ids, builds
 * the GoogleBillingManager with a listener that holds this activity weakly, logs an analytics
 * event and submits the order; when the activity is recreated from saved state it only reconnects
 * the billing client. The server's PayEntity answer arrives in onPayEntityReceived, which stores
 * the order id and jump url and posts the billing launch task to the handler. Purchase steps read
 * state through billingHelper, productId, payValue and purchaseInfo, and most failure paths end in
 * closeAndFinish. onDestroy releases billing and nulls it.
 */
package com.ralmetix.app

import analytics.Analytics
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.tormelin.common.ToastUtil
import com.ralmetix.BillingConnectListener
import com.ralmetix.GoogleBillingManager
import com.ralmetix.android.lib.R
import com.ralmetix.protocol.ProtocolData
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.home.WindowPlayCallback as ConnectResultCallback
import config.ConfigManager
import app.view.cache.EventBus as AppEnv
import fenlevel.callback.WeakRefTask as RefTask
import env.EnvConfig
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import app.pay.BillingConnectTask as LaunchBillingTask
import app.pay.BillingResponseHandler as PurchaseListener
import com.fenlevel.user.UserManager
import storage.kv.KeyValueStore
import app.task.dispatch.TaskRunnable as PurchaseProcessTask
import fenlevel.callback.WeakRefTask as RefAction

open class iCDPayGooglePlayPay : PayActivity() {
    @JvmField
    var billing: GoogleBillingManager? = null

    @JvmField
    var initTimeout: RefTask? = null

    @JvmField
    var userId = ""

    /**
     * Starts true, so onBackPressed ignores the back key until other code sets it to false.
     */
    @JvmField
    var backPressBlocked = true

    final override val channelType: Int = 12

    /** The signed data of the purchase of this product, once Play has answered. */
    @JvmField
    var purchaseInfo: String? = null

    /** The billing helper, under the name that the purchase steps read it by. */
    val billingHelper: GoogleBillingManager? get() = billing

    /** The Play product id (itemId; a subscription's base plan may follow a ':'). */
    val productId: String get() = itemId ?: ""

    /** The price paid (parsePrice), under the names that the purchase steps read it by. */
    val payValue: Double get() = parsePrice()

    fun currentPrice(): Double = parsePrice()

    fun getPrice(): Double = parsePrice()

    /** The step report of the purchase's result, as reportPayStep makes it. */
    fun reportPayResult(msg: String?, rateStep: String, isSuccess: Boolean, errorCode: Int, requestContent: String?) =
        reportPayStep(msg, rateStep, isSuccess, errorCode, requestContent)

    /**
     * A false result shows the entity's errorMsg, or the generic recharge error when that is
     * empty, and then closes the screen. On success isError is cleared even where an inner branch
     * closes the screen, because each of those branches already shows its own toast.
     */
    final override fun onPayEntityReceived(entity: ProtocolData.PayEntity) {
        var isError = true
        var errorMsg = getString(R.string.ipay_recharge_error_tip)
        entity?.let {
            if (!it.result) {
                errorMsg = it.errorMsg
            } else {
                if (!c_2.g(it.JumpUrl)) {
                    // The jump url is persisted before the order id is checked, so it is kept even
                    // if the screen closes right after.
                    KeyValueStore.getStore("GOOGLE_PAY_IFNO").putString("FIELD_JUMP_URL", it.JumpUrl)
                    orderId = it.Parameter
                    if (TextUtils.isEmpty(orderId)) {
                        ToastUtil.showText(getString(R.string.ipay_recharge_error_tip), 0)
                        closeAndFinish()
                    } else {
                        jumpUrl = it.JumpUrl

                        if (billing == null) {
                            closeAndFinish()
                        } else {
                            // The launch task gets only a weak reference, so a queued task does
                            // not keep a finished activity alive.
                            val weakReference = WeakReference(this)
                            handler?.post(LaunchBillingTask(weakReference))
                        }
                    }
                } else {
                    ToastUtil.showText(getString(R.string.ipay_recharge_error_tip), 0)
                    closeAndFinish()
                }
                isError = false
            }
        }
        if (isError) {
            ToastUtil.showText(if (TextUtils.isEmpty(errorMsg)) getString(R.string.ipay_recharge_error_tip) else errorMsg, 0)
            closeAndFinish()
        }
    }

    /**
     * 在后台线程处理列表，列表为空时直接关闭页面
     */
    fun submitTasks(tasks: List<*>?) {
        if (tasks == null || tasks.size == 0) {
            closeAndFinish()
            return
        }
        val dialog = com.fenlevel.dialog.ActionRouter(this, 28, this, false)
        // Keeps the part before the first ':', e.g. "coins_100:monthly" gives "coins_100". If
        // itemId is null, the !! throws, the catch swallows it and productId stays null.
        var productId = itemId
        try {
            productId = itemId!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        } catch (exception: Exception) {
        }

        // The processing task runs on the background executor and receives this activity twice,
        // along with the list, the trimmed product id and the dialog.
        com.tormelin.net.utils.TaskExecutors.background.execute(
            PurchaseProcessTask(
                this@iCDPayGooglePlayPay,
                this@iCDPayGooglePlayPay,
                tasks,
                productId,
                dialog,
                3
            )
        )
    }

    /**
     * Tries money as a plain number first, e.g. "4.99" gives 4.99. If that throws, every non-digit
     * character is removed and the rest is parsed, so "US$5" gives 5.0. A null money, or an empty
     * string left after stripping, ends in 0.0.
     */
    fun parsePrice(): Double {
        var price = 0.0
        try {
            price = money!!.toDouble()
        } catch (e: Throwable) {
            try {
                price = Pattern.compile("[^0-9]")
                    .matcher(money)
                    .replaceAll("")
                    .trim { it <= ' ' }
                    .toFloat().toDouble()
            } catch (ignore: Throwable) {
            }
        }

        return price
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The timeout is scheduled before any validation, so it is posted even when the checks
        // below finish the activity; it holds the activity only weakly.
        initTimeout = RefTask(2, WeakReference(this)).also {
            handler?.postDelayed(5000L, it)
        }

        try {
            // A missing current user makes the !! throw, and the catch leaves userId at its empty
            // default for the check below.
            userId = UserManager.currentUser!!.id.toString()
        } catch (ignored: Throwable) {
        }
        // A user id of "0", even with surrounding spaces, counts as missing; this path calls
        // finish directly without clearPayState.
        if (c_2.g(userId) || userId.trim().equals("0")) {
            ToastUtil.showRes(R.string.ipay_param_error)
            finish()
            return
        }
        if (c_2.g(itemId) || itemId!!.trim().equals("0")) {
            ToastUtil.showText("itemId null error", 0)
            finish()
            return
        }
        if (null == billing) {
            // Created only when not already set; the listener gets a weak reference to this
            // activity.
            billing = GoogleBillingManager(applicationContext, PurchaseListener(WeakReference(this)))
        }

        //充值点击提交点
        val bundle = Bundle()
        bundle.putString("itemId", itemId ?: "")
        bundle.putString("shopItemId", shopItemId ?: "")
        bundle.putString("value", money ?: "")
        // Logs charge_amount when isInvalidAmount(shopItemId) holds, e.g. shopItemId "0", and
        // charge_subscribe otherwise; queryPurchases uses the same test to pick INAPP or SUBS.
        if (isInvalidAmount(shopItemId)) {
            Analytics.getInstance().onEvent(this, "charge_amount", bundle)
        } else {
            Analytics.getInstance().onEvent(this, "charge_subscribe", bundle)
        }

        // Takes a local non-null copy so the branches below need no further unwrapping; a null
        // billing closes the screen.
        val billing = this.billing ?: run {
            closeAndFinish()
            return
        }

        // A recreated activity does not submit the order again; only the billing connection is
        // restarted, with a callback that holds this activity weakly.
        if (savedInstanceState == null) {
            runCatching {
                com.tormelin.pay.PayStepTracker.recorderData.apply {
                    step = "111110010"
                    starTime = System.currentTimeMillis()
                    wap = app.network.NetworkUtils.isCellularConnected(AppEnv.context)
                    wifi = app.network.NetworkUtils.isWifiConnected(AppEnv.context)
                    // True only when a context exists, there is an active network and its
                    // capabilities include INTERNET; any missing link gives false, and runCatching
                    // swallows any exception from the whole block.
                    network =
                        AppEnv.context?.let { ctx ->
                            (ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let { cm ->
                                cm.activeNetwork?.let { network ->
                                    app.network.NetworkUtils.getNetworkCapabilities(cm, network)?.let {
                                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    } ?: false
                                } ?: false
                            }
                        } ?: false
                }
            }

            submitOrder()

            //测试
            val env = ConfigManager.getInstance().environment as EnvConfig
            if (env.testMode) {
                //当前是测试状态，订单支付成功后，不会提交后台， 模拟订单丢失。由补单流程完成。
                ToastUtil.showText("当前是测试状态，订单支付成功后，不会提交后台， 模拟订单丢失。由补单流程完成。", 1)
            }
        } else {
            if (null == billing) {
                closeAndFinish()
            } else {
                val connectListener = BillingConnectListener(ConnectResultCallback(WeakReference(this), true))
                billing.billing?.startConnection(connectListener)
            }
        }
    }

    /** Looks the product up on Play; ProductQueryListener launches the purchase from the answer. */
    fun queryPurchases() {
        // INAPP when isInvalidAmount(shopItemId) holds, otherwise SUBS; itemId and getPayId() are
        // passed along as the product and pay ids.
        val productType = if (isInvalidAmount(shopItemId)) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
        billing?.queryProductDetails(this, itemId ?: "", getPayId().toString(), productType)
    }

    fun handleBillingResult(billingResult: BillingResult) {
        val code = billingResult.responseCode
        val errorMsg = billingResult.debugMessage
        // Only the debug message is shown, appended after the init-failed text.
        showInitError(errorMsg)
    }

    fun showInitError(errorMsg: String?) {
        ToastUtil.showText(getString(R.string.ipay_app_init_failed) + ":" + errorMsg, 0)
        // Does not call finish itself; it posts a RefAction holding this activity weakly onto
        // AppEnv.
        notifyActivityClosed()
    }

    fun closeAndFinish() {
        // Pay state is cleared while the activity is still alive, before finish starts tearing it
        // down.
        clearPayState()
        finish()
    }

    fun notifyActivityClosed() {
        AppEnv.post(RefAction(7, WeakReference(this)))
    }

    final override fun onBackPressed() {
        if (backPressBlocked) {
            return
        }
        super.onBackPressed()
    }

    final override fun onDestroy() {
        // Release comes first, then the null, so billingHelper and later null checks see no
        // manager after destroy.
        billing?.release()
        billing = null
        com.tormelin.pay.PayStepTracker.onPageDestroy()
        super.onDestroy()
    }

    final override fun onStop() {
        com.tormelin.pay.PayStepTracker.onPageStop()
        super.onStop()
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** One-time products (coins) are consumed once delivered; subscriptions are acknowledged. */
        @JvmStatic
        fun isConsumable(productType: String?): Boolean = BillingClient.ProductType.INAPP == productType

        @JvmStatic
        fun isInAppType(productType: String?): Boolean = isConsumable(productType)

        @JvmStatic
        fun isInvalidAmount(amount: String?): Boolean {
            return c_2.g(amount) || "0" == amount
        }
    }
}
