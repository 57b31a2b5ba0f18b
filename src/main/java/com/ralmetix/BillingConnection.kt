/*
 * Wraps one real BillingClient behind the BillingClient API, forwarding most calls to it and
 * adding reference-counted sharing of the connection. startConnection increments a count and
 * answers at once when already connected. Otherwise it queues the listener in setupListeners and,
 * unless an attempt is running, launches a StartupTask through scheduleRetry; notifySetupFinished
 * and notifyDisconnected drain that queue and clear connecting. endConnection decrements the count
 * and, at zero, posts a delayed DispatchTask that ends the real connection unless startConnection
 * cancels it first. Purchase updates from the real client arrive here and fan out to the
 * registered handlers.
 */
package com.ralmetix

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.pay.BillingResponseHandler
import app.view.cache.EventBus
import app.cache3.MainThread
import analytics.Logger

import com.tormelin.extend.HttpUtils
import com.tormelin.net.utils.NetThreadPools

/**
 * Extends BillingClient and is also the purchase listener of every client it builds, so purchase
 * updates come in through onPurchasesUpdated below.
 */
internal class BillingConnection(context: Context) : BillingClient(),
    PurchasesUpdatedListener {

    /**
     * Counts startConnection calls not yet matched by endConnection; endConnection clamps it at 0,
     * and DispatchTask reads it when the delay ends.
     */
    private var connectionCount: Int = 0

    // 是否正在连接中
    @Volatile
    @JvmField var connecting: Boolean = false

    /**
     * A single instance, so EventBus.cancel in startConnection can cancel the exact task
     * that endConnection posted.
     */
    private val disconnectTask: DispatchTask = DispatchTask()

    /**
     * The application context is used so the client does not keep the passed context alive.
     */
    private val appContext = context.applicationContext

    /**
     * Wraps the shared network thread pool; createBillingClient puts it into each client it
     * builds.
     */
    private val executor = ExecutorServiceWrapper(NetThreadPools.executor as java.util.concurrent.ThreadPoolExecutor)

    @Volatile
    @JvmField var billingClient: BillingClient = createBillingClient()

    /**
     * 创建 BillingClient，并通过反射替换其内部执行器
     */
    private fun createBillingClient(): BillingClient {
        // Every client built here reports purchases to this object, accepts pending one-time
        // purchases and reconnects its service on its own.
        return newBuilder(appContext).run {
            setListener(this@BillingConnection)
            enablePendingPurchases(
                // One time 表示不是连续购买
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            enableAutoServiceReconnection()
            build().apply {
                // Reflection swaps the client's zzH field to executor and restores the field's
                // accessibility flag; any failure goes to Logger.reportCrash and leaves the built
                // client unchanged.
                try {
                    Class.forName("com.android.billingclient.api.BillingClientImpl")
                        .getDeclaredField("zzH")
                        .let { field ->
                            val accessible = field.isAccessible
                            field.setAccessible(true)
                            field.get(this@apply).let {
                                field.set(this@apply, executor)
                            }
                            field.isAccessible = accessible
                        }
                } catch (e: Throwable) {
                    Logger.reportCrash(6, e)
                }
            }
        }
    }

    private inner class DispatchTask : Runnable {
        override fun run() {
            // Ends the real connection only if connectionCount is still 0 when the delayed task
            // runs; the finally block sets the companion instance to null even if endConnection
            // throws.
            if (connectionCount <= 0) {
                try {
                    billingClient.endConnection()
                } catch (e: Exception) {
                    Logger.reportCrash(5,e)
                } finally {
                    instance = null
                }
            }
        }
    }

    /**
     * This and the following overrides forward to whichever client billingClient refers to at the
     * time of the call.
     */
    override fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener
    ) = billingClient.acknowledgePurchase(params, listener)

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        billingClient.consumeAsync(params, listener)

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        billingClient.createAlternativeBillingOnlyReportingDetailsAsync(listener)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        // 空实现
    }

    /**
     * 引用计数归零后，延迟两分钟执行断开连接的任务
     */
    override fun endConnection() {
        // Example: two startConnection calls make the count 2; the first endConnection leaves 1
        // and posts nothing, the second reaches 0 and posts a task for 120000 ms later. Extra
        // calls clamp the count back to 0 and post again.
        connectionCount -= 1
        if (connectionCount <= 0) {
            connectionCount = 0
            EventBus.postDelayed(disconnectTask, 1000 * 60 * 2)
        }
    }

    override fun getBillingConfigAsync(
        params: GetBillingConfigParams,
        listener: BillingConfigResponseListener
    ) = billingClient.getBillingConfigAsync(params, listener)

    override fun getConnectionState(): Int {
        return billingClient.connectionState
    }

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        billingClient.isAlternativeBillingOnlyAvailableAsync(listener)

    override fun isFeatureSupported(featureType: String): BillingResult =
        billingClient.isFeatureSupported(featureType)

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        // 空实现
    }

    /**
     * 用于确定设备是否连接到服务并已准备好进行函数调用。
     */
    override fun isReady(): Boolean {
        return billingClient.isReady
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient.launchBillingFlow(activity, params)

    /**
     * 实现 Google Play 售卖商品更新监听器
     * 当购买成功或用户在购买过程中退出购买时会触发
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Iterates under the purchaseListeners lock so addPurchaseListener cannot change the list
        // mid-loop; result and purchases, which may be null, are passed along unchanged.
        synchronized(purchaseListeners) {
            val iterator = purchaseListeners.iterator()
            while (iterator.hasNext()) {
                iterator.next().run {
                    onPurchasesUpdated(result, purchases)
                }
            }
        }
    }

    override fun showExternalOfferInformationDialog(
        activity: Activity,
        listener: ExternalOfferInformationDialogListener
    ): BillingResult {
        // 空实现
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED).build()
    }

    /**
     * 显示 In-app messaging message
     */
    override fun showInAppMessages(
        activity: Activity,
        inAppMessageParams: InAppMessageParams,
        listener: InAppMessageResponseListener
    ): BillingResult = billingClient.showInAppMessages(activity, inAppMessageParams, listener)

    /**
     * 启动到谷歌游乐服务的连接
     *
     * @param listener The listener to notify when the setup process is finished.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        // Cancels any pending disconnect first, so a reconnect within the two-minute delay keeps
        // using the existing client.
        EventBus.cancel(disconnectTask)
        connectionCount += 1
        val state = billingClient.connectionState
        // When already connected, the listener gets OK at once and is never queued, and connecting
        // is left untouched.
        if (state == BillingClient.ConnectionState.CONNECTED) {
            listener.onBillingSetupFinished(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK)
                    .build()
            )
            return
        }
        // Queued before the connecting check, so a caller who arrives during an attempt is
        // answered by the same notify pass as the first one.
        synchronized(setupListeners) {
            setupListeners.add(listener)
        }
        // Only the caller who finds connecting false goes on to start an attempt; later callers
        // return here and wait for the queued callback.
        if (connecting) {
            Log.e("BillingManager", "client is connecting  , waiting call back!!!!")
            return
        }
        connecting = true
        // A CLOSED client is replaced with a newly built one, while DISCONNECTED and any other
        // state keep the current client.
        if (state == BillingClient.ConnectionState.DISCONNECTED || state == BillingClient.ConnectionState.CLOSED) {
            if (state == BillingClient.ConnectionState.CLOSED) {
                billingClient = createBillingClient()
            }
        }
        // Records whether this call runs on the main looper and passes that to
        // DispatchingStateListener together with this object.
        val sourceInMainThread = MainThread.looper.isCurrentThread()
        // 0 is the currentTime given to the first StartupTask and to RetryConnectScheduler's wait.
        scheduleRetry(
            billingClient, 0, DispatchingStateListener(
                this, sourceInMainThread
            )
        )
    }

    override fun queryProductDetailsAsync(
        params: QueryProductDetailsParams,
        listener: ProductDetailsResponseListener
    ) =
        billingClient.queryProductDetailsAsync(params, listener)

    override fun queryPurchasesAsync(
        params: QueryPurchasesParams,
        listener: PurchasesResponseListener
    ) =
        billingClient.queryPurchasesAsync(params, listener)

    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity,
        listener: AlternativeBillingOnlyInformationDialogListener
    ): BillingResult = billingClient.showAlternativeBillingOnlyInformationDialog(activity, listener)

    /**
     * Tells each queued listener that the service disconnected and removes it, and the finally
     * block clears connecting. If a listener throws, the loop stops and the remaining listeners
     * stay queued.
     */
    fun notifyDisconnected() {
        try {
            synchronized(setupListeners) {
                val iterator = setupListeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().run {
                        onBillingServiceDisconnected()
                    }
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            Logger.reportCrash(5,e)
        } finally {
            connecting = false
        }
    }

    /**
     * Drains the queue the same way as notifyDisconnected but delivers result; once connecting is
     * false, the next startConnection that finds no connection starts a new attempt.
     */
    fun notifySetupFinished(result: BillingResult) {
        try {
            synchronized(setupListeners) {
                val iterator = setupListeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().run {
                        onBillingSetupFinished(result)
                    }
                    iterator.remove()
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.reportCrash(5,e)
        } finally {
            connecting = false
        }
    }

    /**
     * 本地业务层监听
     */
    @JvmField val purchaseListeners = ArrayList<BillingResponseHandler>()

    /**
     * Null is ignored, and a listener already in the list by equals is not added twice.
     */
    fun addPurchaseListener(listener: BillingResponseHandler?) {
        listener ?: return
        synchronized(purchaseListeners) {
            if (!purchaseListeners.contains(listener)) {
                purchaseListeners.add(listener)
            }
        }
    }

    /**
     * Listeners waiting on the current setup attempt; startConnection fills it, and
     * notifySetupFinished or notifyDisconnected empty it.
     */
    private val setupListeners = ArrayList<BillingClientStateListener>()

    companion object {
        // Set to null by DispatchTask once the delayed disconnect runs.
        @JvmField
        var instance: BillingConnection? = null

        // StartupTask holds the client only through a WeakReference. The launch starts on the
        // Default dispatcher, and scheduleAction then waits and moves the task to IO.
        @JvmStatic
        fun scheduleRetry(
            biller: BillingClient,
            currentTime: Int,
            callback: DispatchingStateListener,
        ) {
            val t = StartupTask(
                WeakReference(biller),
                currentTime,
                callback
            )
            HttpUtils.getGlobalScope().launch(Dispatchers.Default) {
                scheduleAction(currentTime, t)
            }
        }
    }
}
