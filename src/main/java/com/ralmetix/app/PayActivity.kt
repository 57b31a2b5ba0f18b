/*
 * A payment screen base class that reads the order parameters from the launch intent or from saved
 * state, then builds, signs and posts an order-create request when a subclass calls submitOrder.
 * The request body holds query-style common parameters, the request content and the device
 * content. Its Sign is a hash over the base url, PayConstants values, Base64 request and device
 * data and the configured LocalKey. handlePayResult takes the parsed response and does one of
 * three things: it hands a PayEntity to the subclass, notifies the success listeners, or finishes
 * the screen. In every case it reports step 111110020. The shared PayConfig order, the
 * PayResultHolder listeners and the PayStepRecorderHolder recorder are process-wide state that
 * this class reads and changes. Reported JSONObjects are returned to PoolRegistry after use.
 */
package com.ralmetix.app

import analytics.Logger
import app.codec.PoolRegistry
import app.locale2.AdConfig2
import app.hash.Md5Hasher
import app.network.NetworkUtils
import app.payment.BaseRequestInfo
import app.payment.DeviceInfo2
import app.payment.PayConstants
import app.payment.PayOrderData
import app.pay.CreateOrderCallback
import app.pay.OrderInfo
import app.pay.PayConfig
import app.pay.UserInfoHolder
import tracking.PayOrderApi
import pay.PayResultHolder
import app.view.cache.EventBus
import app.handler.DelayedHandler
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingClient
import com.alibaba.fastjson.JSONObject
import com.tormelin.common.CommonUtils
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.tormelin.pay.PayStepRecorderHolder
import com.ralmetix.android.lib.R
import com.ralmetix.protocol.NdDataResolver
import com.ralmetix.protocol.ProtocolData
import com.ralmetix.protocol.pay.OrderCreateRequestInfo
import com.ralmetix.util.ChannelGroup
import com.ralmetix.util.PayConfigManager
import com.ralmetix.util.PayConfigs
import com.ralmetix.util.PayRules
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Subclasses supply channelType and may override newOrderRequest, getPayId, getPayType,
 * getPayMethodName and onPayEntityReceived. onCreate only loads the parameters and shows the
 * loading view, so a subclass must call submitOrder itself.
 */
abstract class PayActivity : BaseActivity() {

    /**
     * Request queue created in onCreate. submitOrderInner reads it with !!, so no order may be
     * submitted before onCreate. onDestroy releases it.
     */
    var requestBuilder: HttpClientHolder? = null

    /** The main-thread handler that the screen's timeouts and billing steps are posted on. */
    var handler: DelayedHandler? = DelayedHandler()

    /**
     * Order parameters: each is read from the intent on first creation or from the saved bundle on
     * recreation, and is written back in onSaveInstanceState.
     */
    @JvmField var couponId: Long = 0
    @JvmField var shopItemId: String? = null
    @JvmField var money: String? = null
    @JvmField var actualPrice: String? = null
    @JvmField var itemId: String? = null
    var oldItemId: String? = null
    var oldToken: String? = null
    var upgradeMode: Int = 0
    var merchandiseName: String? = null
    @JvmField var payConfigId: Int = 0
    var paySource: String? = null
    var extInfo: String? = null
    @JvmField var rechargeSensorsData: String? = null
    @JvmField var customData: String? = null
    var uuid: String? = null
    /**
     * orderId and jumpUrl are never read from the intent, only restored from saved state.
     * reportPayStep adds them to the step events.
     */
    var orderId: String? = null
    var jumpUrl: String? = null
    @JvmField var pageSource: String? = null
    @JvmField var thirdPayParam: String? = null
    /**
     * handlePayResult sets this once a PayEntity arrives. After that, any touch finishes the
     * screen.
     */
    var payFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val builder = HttpUtils.createPendingQueue()
        requestBuilder = builder

        // A null bundle means a fresh launch, so values come from the intent extras. Otherwise the
        // bundle is used, and it also holds orderId and jumpUrl.
        if (savedInstanceState == null) {
            val reqIntent = intent
            couponId = reqIntent.getLongExtra("KEY_COUPON", 0)
            shopItemId = reqIntent.getStringExtra("KEY_SHOP_ITEM")
            money = reqIntent.getStringExtra("KEY_MONEY")
            actualPrice = reqIntent.getStringExtra("KEY_ACTUAL_PRICE")
            payConfigId = reqIntent.getIntExtra("KEY_ID", 0)
            itemId = reqIntent.getStringExtra("KEY_ITEM_ID")
            oldItemId = reqIntent.getStringExtra("olditemid")
            oldToken = reqIntent.getStringExtra("oldtoken")
            upgradeMode = reqIntent.getIntExtra("upgradeMode", 0)
            merchandiseName = reqIntent.getStringExtra("KEY_MERCHANDISENAMEE")
            paySource = reqIntent.getStringExtra("paysource")
            customData = reqIntent.getStringExtra("customdata")
            rechargeSensorsData = reqIntent.getStringExtra("rechargesensorsdata")
            uuid = reqIntent.getStringExtra("uuid")
            pageSource = reqIntent.getStringExtra("page_source")
            thirdPayParam = reqIntent.getStringExtra("thirdPayParaJson")
            // The optional order_start_json extra is only reported as an analytics event. A parse
            // error is printed and ignored, so it never stops the payment.
            try {
                val jsonString = reqIntent.getStringExtra("order_start_json")
                if (!jsonString.isNullOrEmpty()) {
                    val json = JSON.parseObject(jsonString)
                    Logger.reportEvent2("orderPayProcess", json)
                    // The parsed object goes back to the pool right after reporting and must not
                    // be used afterwards.
                    PoolRegistry.getPool(JSONObject::class.java).release(json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            couponId = savedInstanceState.getLong("KEY_COUPON", 0)
            shopItemId = savedInstanceState.getString("KEY_SHOP_ITEM")
            money = savedInstanceState.getString("KEY_MONEY")
            actualPrice = savedInstanceState.getString("KEY_ACTUAL_PRICE")
            payConfigId = savedInstanceState.getInt("KEY_ID", 0)
            itemId = savedInstanceState.getString("KEY_ITEM_ID")
            oldItemId = savedInstanceState.getString("olditemid")
            oldToken = savedInstanceState.getString("oldtoken")
            upgradeMode = savedInstanceState.getInt("upgradeMode", 0)
            merchandiseName = savedInstanceState.getString("KEY_MERCHANDISENAMEE")
            paySource = savedInstanceState.getString("paysource")
            customData = savedInstanceState.getString("customdata")
            rechargeSensorsData = savedInstanceState.getString("rechargesensorsdata")
            uuid = savedInstanceState.getString("uuid")
            orderId = savedInstanceState.getString("key_order_id")
            jumpUrl = savedInstanceState.getString("key_jump_url")
            pageSource = savedInstanceState.getString("page_source")
            thirdPayParam = savedInstanceState.getString("thirdPayParaJson")
        }

        if (AdConfig2.getInstance().debugMode) {
            Log.e("PayActivity", "mItemId：" + itemId)
            Log.e("PayActivity", "shopItemId：" + shopItemId)
            Log.e("PayActivity", "mPayMoney：" + money)
        }
        // The literal texts "0" and "null" both count as no shop item. They become empty, which
        // makes submitOrderInner fall back to the order's merchandiseId.
        if ("0" == shopItemId || "null" == shopItemId) {
            shopItemId = ""
        }
        // For example, package "p.q" and item "42" give "p.q|42". With no item id the text ends in
        // "|null".
        extInfo = packageName + "|" + itemId
        showLoading(R.string.loading)
    }

    /**
     * Returns the PayId of the first channel of channelType, or -1 when findChannel finds none.
     * submitOrder treats any negative value as a missing channel.
     */
    open fun getPayId(): Int {
        val channel = findChannel(channelType) ?: return -1
        return channel.PayId
    }

    /**
     * Uses the same lookup as getPayId, and each call repeats the findChannel search.
     */
    open fun getPayType(): Int {
        val channel = findChannel(channelType) ?: return -1
        return channel.PayType
    }

    /**
     * Checks the channel, reports the optional order_create_json extra, adds the uuid to
     * customData and passes everything to submitOrderInner.
     */
    fun submitOrder() {
        val payId = getPayId()
        val payType = getPayType()
        // If either lookup fails, the screen ends with a toast and no request is sent.
        if (payId < 0 || payType < 0) {
            CommonUtils.showToast("channel not exit", 0)
            // super.finish() goes straight to the base class and skips any finish override in a
            // subclass.
            super.finish()
            return
        }

        try {
            val orderCreateJson = intent.getStringExtra("order_create_json")
            if (!orderCreateJson.isNullOrEmpty()) {
                val json = JSON.parseObject(orderCreateJson)
                Logger.reportEvent2("orderCreateAction", json)
                PoolRegistry.getPool(JSONObject::class.java).release(json)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // 初始化订单信息
        var customDataPool = if (!com.facebook.appevents.cloudbridge.c_2.g(customData)) {
            try {
                JSON.parseObject(customData)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (customDataPool == null) {
            customDataPool = PoolRegistry.getPool(JSONObject::class.java).acquire() as JSONObject
            customDataPool.clear()
        }
        // This overwrites any uuid already in customData. For example, {"a":1} with uuid "u1"
        // gains "uuid":"u1".
        customDataPool.put("uuid", uuid)
        // The text is taken before the object goes back to the pool. This local shadows the
        // customData field, which keeps its original text.
        val customData = customDataPool.toString()
        PoolRegistry.getPool(JSONObject::class.java).release(customDataPool)

        submitOrderInner(
            payId, payType,
            extInfo, money, couponId, shopItemId,
            merchandiseName, payConfigId, itemId, customData
        )
    }

    /**
     * 提交订单
     */
    private fun submitOrderInner(
        payId: Int, payType: Int,
        extInfo: String?, money: String?, couponId: Long, backupMechID: String?,
        merchandiseName: String?, payConfigId: Int,
        strItemGUID: String?, customData: String?
    ) {
        // An existing shared order gets a new random UUID as orderNo. A newly created OrderInfo
        // keeps the orderNo it starts with. That orderNo is sent as CooperatorOrderSerial.
        val payConfig = PayConfig.getInstance()
        var orderInfo = payConfig.orderInfo
        if (orderInfo == null) {
            orderInfo = OrderInfo().also { payConfig.orderInfo = it }
        } else {
            orderInfo.orderNo = UUID.randomUUID().toString()
        }

        // User data is bound to the shared order before its fields are copied into the request.
        payConfig.orderInfo?.let { UserInfoHolder.getInstance().bindToOrder(it) }
        val orderDataPayOrderData: OrderInfo = payConfig.orderInfo!!

        val data = newOrderRequest()
        val content = data.content as OrderCreateRequestInfo.OrderCreateContent

        // Each empty argument falls back to a field of the shared order: merchandiseName to
        // rechargeName, backupMechID to merchandiseId, extInfo to userId and strItemGUID to
        // merchantId.
        content.PayId = payId
        content.PayType = payType
        content.MerchandiseID = orderDataPayOrderData.platformId
        content.MerchandiseName =
            if (TextUtils.isEmpty(merchandiseName)) orderDataPayOrderData.rechargeName else merchandiseName
        content.CooperatorOrderSerial = orderDataPayOrderData.orderNo
        content.PhoneNumber = ""
        content.OrderMoney = money
        content.UserName = orderDataPayOrderData.userName
        content.UserID = orderDataPayOrderData.bindTime
        content.ShopItemId =
            if (TextUtils.isEmpty(backupMechID)) orderDataPayOrderData.merchandiseId else backupMechID

        content.ExtInfo =
            if (TextUtils.isEmpty(extInfo)) orderDataPayOrderData.userId else extInfo
        content.customData = customData
        content.thirdPayParaJson = thirdPayParam
        content.ItemId =
            if (TextUtils.isEmpty(strItemGUID)) orderDataPayOrderData.merchantId else strItemGUID
        // PackageId takes the order's merchandiseName, else paySource, else the empty string.
        var packageId = orderDataPayOrderData.merchandiseName
        packageId =
            if (TextUtils.isEmpty(packageId)) {
                if (!TextUtils.isEmpty(paySource)) paySource else ""
            } else {
                packageId
            }
        content.PackageId = packageId
        content.CouponId = couponId.toString()
        content.PayConfigId = payConfigId

        // The signature input joins, in this order, the base url, the PayConstants values with
        // "422100", the Base64 request content, the Base64 device info and the LocalKey. Changing
        // any piece or its position changes Sign.
        var url = data.baseUrl
        val postData = StringBuilder()
        postData.append(url)
        postData.append(PayConstants.timeoutSeconds)
            .append(PayConstants.merchantId)
            .append(PayConstants.parserVersion)
            .append("422100")
            .append(PayConstants.sessionId)

        (data.content as? BaseRequestInfo)?.let {
            postData.append(it.toBase64String())
        }

        // DeviceInfo2 is created lazily here and again below, so the signature and the body read
        // the same shared instance.
        if (DeviceInfo2.instance == null) {
            DeviceInfo2.instance = DeviceInfo2()
        }
        DeviceInfo2.instance?.let { postData.append(it.toBase64String()) }

        postData.append(PayConfigManager.getInstance().config.LocalKey)
        // The hash is stored in the header's notifyUrl field and later sent as the Sign parameter.
        val md5 = Md5Hasher(1)
        val result = md5.hashString(postData.toString())
        val header = data.header as PayOrderData
        header.notifyUrl = result

        // Builds the common parameters from the header fields. ActionID appears only when
        // orderType is not -1, and HasCompress and IPAddress are always 0.
        val str = StringBuilder()
        if (header.orderType != -1) {
            str.append("ActionID=").append(header.orderType).append("&")
        }
        str.append("MerchantID=").append(header.createTime)
            .append("&AppID=").append(header.amount)
            .append("&Ver=").append(header.orderId)
            .append("&OsType=").append(header.retryCount)
            .append("&Format=").append(header.status)
            .append("&ReturnFormat=").append(header.channel)
            .append("&SignType=").append(header.flags)
            .append("&HasCompress=").append(0)
            .append("&IPAddress=").append(0)
            .append("&SessionID=").append(header.productName)
            .append("&AndroidIdForDeviceGUID=").append(header.productId)
            .append("&Sign=").append(header.notifyUrl)

        if (DeviceInfo2.instance == null) {
            DeviceInfo2.instance = DeviceInfo2()
        }
        val deviceContent = DeviceInfo2.instance!!.content
        val requestInfo = data.content as? BaseRequestInfo
        // 请求体：公共参数 & 请求内容 & 设备信息
        val postBytes = (if (requestInfo != null) {
            str.toString() + "&" + requestInfo.content + "&" + deviceContent
        } else {
            androidx.concurrent.futures.a_2.n(str.toString(), "&", deviceContent)
        }).toByteArray()
        // The request is posted to payBaseUrl. data.baseUrl only feeds the signature.
        url = PayConstants.payBaseUrl

        // The callback holds only a weak reference, so a pending request does not keep a finished
        // screen alive.
        val activityReference = WeakReference(this)

        val request = requestBuilder!!.newRequest()
        request.dataClass = ProtocolData.BaseProtocalData::class.java
        request.url = url
        request.setTimeouts(8000L)
        request.tag = 120006
        request.resolverClass = NdDataResolver::class.java
        request.body = postBytes
        // CreateOrderCallback gets the weak reference together with the request data, url and
        // body.
        request.callback = CreateOrderCallback(activityReference, data, url, postBytes)
        request.postByteArray()

    }

     /**
      * Hook for subclasses. submitOrderInner casts the content to OrderCreateContent and the
      * header to PayOrderData, so an override must keep those types or the casts throw.
      */
     open fun newOrderRequest(): OrderCreateRequestInfo {
        return OrderCreateRequestInfo()
    }

    /**
     * The channel type this screen pays with. findChannel matches it against each item's type.
     */
    abstract val channelType: Int

    /** The Play product type: a one-time product without a shop item ("0" or none), else a subscription. */
    val productType: String
        get() = if (iCDPayGooglePlayPay.isInvalidAmount(shopItemId)) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS

    /** The order of this payment as JSON, kept with its purchase. */
    val orderInfo: String? get() = JSON.toJSONString(PayConfig.getInstance().orderInfo)

    /** Drops the order of this payment: the next pay screen starts with a new one. */
    fun clearPayState() {
        PayConfig.getInstance().orderInfo = OrderInfo()
    }

    /** 上报接口 获取支付方式名称 **/
    open fun getPayMethodName(): String {
        // The payment method name sent as zffs in failure reports. Subclasses override it.
        return "GooglePlay"
    }

    /** 上报接口 */
    fun reportPayFailure(code: Int, msg: String?) {
        // This needs an order in PayConfig, because the coin fields are read with !!.
        val paySource = if (TextUtils.isEmpty(this.paySource)) "" else this.paySource
        val currentChangduCoins = PayConfig.getInstance().orderInfo!!.changduCoins2
        val currentGiftCoins = PayConfig.getInstance().orderInfo!!.giftCoins2
        // The sensor data comes from the intent, not from the restored field. If parsing throws, a
        // cleared pooled object is used instead.
        val rechargeSensorsData = intent?.getStringExtra("rechargesensorsdata") ?: ""
        val payMethod = this.getPayMethodName()

        var orderPay: JSONObject? = try {
            JSON.parseObject(rechargeSensorsData)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (orderPay == null) {
            orderPay = PoolRegistry.getPool(JSONObject::class.java).acquire() as JSONObject
            orderPay.clear()
        }
        // Failure fields are added on top of the sensor data and overwrite any keys with the same
        // names.
        orderPay["failure_reason"] = PayOrderApi.buildErrorParameter(code, msg)
        orderPay["pay_source"] = paySource
        orderPay["zffs"] = payMethod
        orderPay["current_coin"] = currentChangduCoins
        orderPay["current_gift"] = currentGiftCoins

        Logger.reportEvent2("orderFail", orderPay)
        PoolRegistry.getPool(JSONObject::class.java).release(orderPay)
    }

    /**
     * 上报接口
     *
     * @param msg 错误信息
     * @param rateStep 流程
     * @param isSuccess 是否成功
     * @param errorCode 错误码
     * @param requestContent 支付请求内容
     */
    fun reportPayStep(msg: String?, rateStep: String, isSuccess: Boolean, errorCode: Int, requestContent: String?) {
        // Updates the shared step recorder, if there is one, with the step, end time and network
        // state. Any error there is swallowed by runCatching.
        val payStepRecorder = PayStepRecorderHolder.recorderData
        payStepRecorder?.apply {
            runCatching {
                this.step = rateStep
                this.endTime = System.currentTimeMillis()
                this.wap = NetworkUtils.isCellularConnected(EventBus.context)
                this.wifi = NetworkUtils.isWifiConnected(EventBus.context)
                val appContext = EventBus.context
                // hasInternet stays false when there is no context, no active network or no
                // capabilities.
                var hasInternet = false
                if (appContext != null) {
                    val manager = appContext.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = manager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = NetworkUtils.getNetworkCapabilities(manager, activeNetwork)
                        if (capabilities != null) {
                            hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        }
                    }
                }
                this.network = hasInternet
                // stepCast is endTime minus starTime. For example, 1200 and 3500 give 2300.
                stepCast = endTime - starTime
            }
        }
        // A failed step is also sent as an orderFail event before the step event.
        if (!isSuccess) {
            this.reportPayFailure(errorCode, msg)
        }
        val obj = JSONObject()
        // Steps 111110020 and 111110050 carry the order id. Step 111110020 also carries the jump
        // url and the request content.
        if (rateStep === "111110020" || rateStep === "111110050") {
            obj["order_id"] = orderId
            if (rateStep === "111110020") {
                obj["jump_url"] = jumpUrl
                // 增加请求content
                try {
                    if (!requestContent.isNullOrEmpty()) {
                        obj["request_content"] = requestContent
                    }
                } catch (e: Exception) {
                }
            }
        }

        // 增加实际请求的 content
        try {
            // For step 111110040, the request content is sent under search_google_product_content.
            if (rateStep === "111110040") {
                if (!requestContent.isNullOrEmpty()) {
                    obj["search_google_product_content"] = requestContent
                }
            }
        } catch (e: Exception) {

        }

        obj["step"] = rateStep
        obj["is_success"] = isSuccess
        if (!isSuccess) {
            obj["error_parameter"] = PayOrderApi.buildErrorParameter(errorCode, msg)
        }
        // The uuid links this step event to the order's customData, which carries the same value.
        obj["uuid"] = uuid

        Logger.reportEvent2("orderPayProcess", obj)
    }

    /**
     * 支付成功 在回调方法中使用
     */
    fun notifyPaySuccess() {
        if (AdConfig2.getInstance().debugMode)
            Logger.logDebug("==================notifyPaySuccess=====sListener=${PayResultHolder.listener}")

        // The single listener is cleared before it is called, so each registration gets at most
        // one success. The listeners list is notified but kept.
        val pop = PayResultHolder.listener
        PayResultHolder.listener = null
        pop?.onPaySuccess()

        PayResultHolder.listeners.forEach {
            it.onPaySuccess()
        }
        // The result is set before finishing, so the caller receives RESULT_OK.
        this.setResult(Activity.RESULT_OK)

        super.finish()
    }

    /**
     * handlePayResult calls this with a successful PayEntity after setting payFinished. The
     * default does nothing.
     */
    open fun onPayEntityReceived(entity: ProtocolData.PayEntity) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 finishes the screen whether or not the payment succeeded. RESULT_OK
        // first notifies the listeners.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                notifyPaySuccess()
            }
            super.finish()
        }
    }

    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Once payFinished is set, the first touch finishes the screen and is consumed.
        if (payFinished) {
            super.finish()
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Writes the keys that onCreate reads back, so the two key lists must stay matched.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("KEY_COUPON", couponId)
        outState.putString("KEY_SHOP_ITEM", shopItemId)
        outState.putString("KEY_MONEY", money)
        outState.putString("KEY_ACTUAL_PRICE", actualPrice)
        outState.putInt("KEY_ID", payConfigId)
        outState.putString("KEY_ITEM_ID", itemId)
        outState.putString("KEY_MERCHANDISENAMEE", merchandiseName)
        outState.putLong("KEY_COUPON", couponId)
        outState.putString("olditemid", oldItemId)
        outState.putString("oldtoken", oldToken)
        outState.putInt("upgradeMode", upgradeMode)
        outState.putString("paysource", paySource)
        outState.putString("customdata", customData)
        outState.putString("rechargesensorsdata", rechargeSensorsData)
        outState.putString("uuid", uuid)
        outState.putString("key_order_id", orderId)
        outState.putString("key_jump_url", jumpUrl)
        outState.putString("page_source", pageSource)
        outState.putString("thirdPayParaJson", thirdPayParam)
    }

    override fun onDestroy() {
        // Errors from releaseResources are ignored so the request queue is still released.
        try {
            releaseResources()
        } catch (e: Throwable) {
        }
        requestBuilder?.release()
        super.onDestroy()
    }

    companion object {
        /**
         * The error code that handlePayResult passes to reportPayStep.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun handlePayResult(
            activity: PayActivity,
            protocalData: ProtocolData.BaseProtocalData?,
            rechargeSensorsData: String?
        ) {
            // A null response only finishes the screen and reports nothing.
            if (protocalData == null) {
                activity.superFinish()
            } else {
                if (protocalData.result) {
                    // A successful PayEntity goes to the subclass. Any other successful response
                    // counts as paid at once. A failed response shows errorMsg and finishes.
                    if (protocalData is ProtocolData.PayEntity) {
                        val payEntity = protocalData
                        if (!TextUtils.isEmpty(activity.money)) {
                            val tempChannelType = activity.channelType
                            val tempMoneyD = activity.money!!.toDouble()
                            val sp = activity.getSharedPreferences("CDPayConfig", 0)
                            val byteStream = ByteArrayOutputStream()
                            val dataStream = DataOutputStream(byteStream)
                            // Only channels that are in allowedChannels and not in
                            // excludedChannels store the amount.
                            if (listOf(*PayRules.allowedChannels)
                                    .contains(tempChannelType) && !listOf(*PayRules.excludedChannels)
                                    .contains(tempChannelType)
                            ) {
                                // cachedMoney is updated only when the stored money_key text
                                // parses. Otherwise it keeps its previous value.
                                val moneyValue = sp.getString("money_key", "")
                                try {
                                    PayRules.cachedMoney = moneyValue!!.toDouble()
                                } catch (e4: Throwable) {
                                }
                                val moneyKey = PayRules.cachedMoney
                                // 保存本次金额与缓存金额中较大的一个
                                val payInfoData = ("" + (if (tempMoneyD > moneyKey) tempMoneyD else moneyKey)).toByteArray()
                                val length = payInfoData.size
                                try {
                                    // Record layout: the channel type as a 4-byte big-endian int,
                                    // the text length as an int, then the text bytes.
                                    dataStream.writeInt(tempChannelType)
                                    dataStream.writeInt(length)
                                    dataStream.write(payInfoData)
                                } catch (e5: Exception) {
                                    e5.printStackTrace()
                                } finally {
                                    try {
                                        byteStream.close()
                                        dataStream.close()
                                    } catch (e6: Exception) {
                                    }
                                }
                                val tempString = byteStream.toString()
                                // commit writes synchronously on the calling thread.
                                sp.edit().putString("save_pay_info", tempString).commit()
                            }
                        }
                        if (TextUtils.equals(payEntity.JumpUrl, "")) {
                        }
                        // payFinished is set before the hook, so a touch during or after
                        // onPayEntityReceived finishes the screen.
                        activity.payFinished = true
                        activity.onPayEntityReceived(payEntity)
                    } else {
                        if (TextUtils.isEmpty(protocalData.errorMsg)) {
                            CommonUtils.showShortToast(R.string.recharge_success)
                        } else {
                            CommonUtils.showToast(protocalData.errorMsg, 0)
                        }
                        activity.notifyPaySuccess()
                    }
                } else {
                    CommonUtils.showToast(protocalData.errorMsg, 0)
                    activity.superFinish()
                }

                // The step report runs after every branch, including the failure branch that has
                // already finished the screen.
                activity.reportPayStep(
                    protocalData.errorMsg,
                    "111110020",
                    protocalData.result,
                    DEFAULT_VALUE,
                    rechargeSensorsData
                )
            }
        }

        /**
         * 找到指定类型的第一个 channel
         */
        fun findChannel(channelType: Int): PayConfigs.Channel? {
            // Only the first group of the configs for PayConstants.appId is searched. Any error
            // while getting it returns null.
            val payConfigManager = PayConfigManager.getInstance()
            val group: ChannelGroup
            try {
                val payConfigs = payConfigManager.getPayConfigs(PayConstants.appId)
                group = payConfigs.groups[0] as ChannelGroup
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            try {
                for (j in group.items.indices) {
                    val item = group.items[j]
                    if (item.type == channelType) {
                        // A matching item with no channels is skipped, and the search goes on to
                        // the next item.
                        if (item.channels == null || item.channels.size == 0) continue
                        return item.channels[0]
                    }
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            return null
        }
    }

        /**
         * Lets the companion's handlePayResult finish the screen through the base class without
         * going through subclass finish overrides.
         */
        private fun superFinish() {
            super.finish()
        }
}
