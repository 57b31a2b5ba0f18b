/*
 * Collects the fields of one recharge order, filled in from either a batch item or a shop item,
 * and turns them into either an nd action url or a third-party payment launch. pay picks the
 * route: when there is no pay info, the code is "12" or noPay is set, it runs the rechargepay
 * action from buildUrl; otherwise the private pay builds a payment link from the chosen pay info
 * and passes it, with the order details, to startThirdPay. buildSensorsData supplies the analytics
 * JSON that both routes attach. All fields are public and mutable, so one of the from methods
 * should run before pay.
 */
package com.fenlevel.zone.ndaction

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.payment.PayConstants
import app.startup.ResourceUtils
import app.task.dispatch.AnalyticsTracker
import app.util3.AppHelper
import app.view.cache.EventBus
import analytics.Logger
import com.alibaba.fastjson.JSONObject
import com.tormelin.common.CommonUtils
import com.tormelin.localprice.LocalPriceHelper
import com.fenlevel.DeviceUtil
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.network.data.BatchNormalItem
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.shop.ShopItemData
import com.fenlevel.user.UserManager
import order.PayOrderActionBuilder
import pay.PaySource
import util.ResourceKeyHelper

class RechargeOrder {
    @kotlin.jvm.JvmField
    var noPay: Boolean = false

    /**
     * Price in hundredths, set only by fromShopItem and sent as Amount in the payment link.
     */
    @kotlin.jvm.JvmField
    var priceMoney: Int = 0

    /**
     * Decimal price; buildUrl sends it only when it is positive, and startThirdPay receives it as
     * a string.
     */
    @kotlin.jvm.JvmField
    var price: Double = 0.toDouble()

    @kotlin.jvm.JvmField
    var itemId: String = ""

    /**
     * Product id taken from the shop item and used for the local price order parameters.
     */
    @kotlin.jvm.JvmField
    var googleItemId: String = ""

    @kotlin.jvm.JvmField
    var code: String = ""

    @kotlin.jvm.JvmField
    var codeValue: String? = ""

    @kotlin.jvm.JvmField
    var shopItemId: String = ""

    /**
     * Passed to startThirdPay as an Int, with null becoming 0.
     */
    @kotlin.jvm.JvmField
    var chargeId: Long? = null

    @kotlin.jvm.JvmField
    var customData: String = ""

    @kotlin.jvm.JvmField
    var paySource: PaySource? = null

    /**
     * Fallback used when payInfo is unset; its qtgmChannel is reported as pre_zffs.
     */
    @kotlin.jvm.JvmField
    var prePayInfo: PayInfoList? = null

    @kotlin.jvm.JvmField
    var payInfo: PayInfoList? = null

    @kotlin.jvm.JvmField
    var extraJson: JSONObject? = null

    /**
     * Each string field is added only when c_2.g is false for it, while the sensors JSON is always
     * added. Only the encoded query is kept and passed to ResourceKeyHelper.join between the
     * rechargepay prefix and a closing parenthesis, so the scheme and authority only serve to
     * build the query.
     */
    fun buildUrl(): String {
        val builder = Uri.Builder().scheme("https").authority("www.example.com")
        if (price > 0) {
            builder.appendQueryParameter("money", price.toString())
        }
        if (com.facebook.appevents.cloudbridge.c_2.g(itemId).not()) {
            builder.appendQueryParameter("itemid", itemId)
        }
        if (com.facebook.appevents.cloudbridge.c_2.g(code).not()) {
            builder.appendQueryParameter("code", code)
        }
        if (com.facebook.appevents.cloudbridge.c_2.g(codeValue).not()) {
            builder.appendQueryParameter("codevalue", codeValue)
        }
        if (com.facebook.appevents.cloudbridge.c_2.g(customData).not()) {
            builder.appendQueryParameter("customdata", customData)
        }
        if (com.facebook.appevents.cloudbridge.c_2.g(shopItemId).not()) {
            builder.appendQueryParameter("shopitemid", shopItemId)
        }
        // The source name, not the PaySource object, is what goes into the query.
        val paySource = paySource?.sourceName
        if (com.facebook.appevents.cloudbridge.c_2.g(paySource).not()) {
            builder.appendQueryParameter("paysource", paySource)
        }
        val sensorsData = buildSensorsData()
        builder.appendQueryParameter("rechargesensorsdata", sensorsData)
        return ResourceKeyHelper.join("ndaction:rechargepay(", builder.build().encodedQuery ?: "", ")")
    }

    fun pay(context: Context) {
        val payInfo = payInfo ?: prePayInfo

        // the code of the selected pay info, or the item code when none was selected
        val code: Any? = if (this.payInfo != null) this.payInfo?.code else code

        // Any one of these three conditions sends the order through the nd action instead of
        // direct payment. For example, fromBatchItem always sets noPay, so batch orders always
        // take this route.
        if (payInfo == null || code == "12" || noPay) {
            val url = buildUrl()
            ResourceUtils.executeNdAction(com.facebook.appevents.g_2.c(context), url)
        } else {
            pay(context, payInfo)
        }
    }

    private fun pay(context: Context, payInfo: PayInfoList) {
        val activity = com.facebook.appevents.g_2.c(context)
        RequestPayHelper.prepare(RequestPayNdAction.Companion)
        val account: AccountRespVO? = UserManager.currentUser
        val sensorsData = buildSensorsData()
        val pkgId = paySource?.sourceName

        var orderCreateAction: String? = ""
        // If building the order action fails, it stays as the empty string and the payment carries
        // on.
        try {
            orderCreateAction = PayOrderActionBuilder.build(
                    AnalyticsTracker.getPageInfo(context)?.first as String?,
                    null,
                    pkgId,
                    codeValue,
                    account?.coin ?: 0,
                    account?.bonus ?: 0,
                    sensorsData
            )
        } catch (e: Exception) {
        }

        val itemId = itemId
        val googItemId = googleItemId
        val shopItemId = shopItemId
        val pkgItemId = pkgId
        val pkgItemPrice = price
        val customData = customData
        val pay = payInfo
        val payOrderAction = orderCreateAction ?: ""
        val href = pay.href

        // Without an href the payment link is empty, but startThirdPay is still called.
        val url = if (!href.isNullOrEmpty()) {
            val uri = Uri.parse(pay.href)
            // The leading slash is removed because the builder adds its own separator before an
            // appended path.
            val paths = uri.encodedPath?.removePrefix("/")
            // The href's own query is kept and the order parameters are appended after it; pmId is
            // sent under both pm_id and paymentType.
            val targetUri = Uri.Builder().authority(uri.authority)
                    .encodedQuery(uri.encodedQuery)
                    .scheme(uri.scheme)
                    //不要用appendPath()
                    .appendEncodedPath(paths)
                    .appendQueryParameter("shopItemId", shopItemId)//平台的支付项id
                    .appendQueryParameter("couponid", "0")
                    .appendQueryParameter("ItemId", itemId)
                    .appendQueryParameter("Amount", priceMoney.toString())
                    .appendQueryParameter("PackageId", pkgItemId)
                    .appendQueryParameter("CustomData", customData)
                    .appendQueryParameter("orderCreateAction", payOrderAction)
                    .appendQueryParameter("pm_id", pay.pmId)
                    .appendQueryParameter("paymentType", pay.pmId)

            val payCodeVal = pay.code.toString()
            targetUri.appendQueryParameter("code", payCodeVal)

            val payChanelId = pay.payId.toString()
            targetUri.appendQueryParameter("PayChanelId", payChanelId)
                    .appendQueryParameter("CountryCode", pay.country)
                    .appendQueryParameter("core", DeviceUtil.getCoreName())
                    .appendQueryParameter("bu", "video")//固定
                    .appendQueryParameter("productId", "6833")//固定

            try {
                if (!TextUtils.isEmpty(itemId)) {
                    // ExtInfo joins the app package name and the item id with a pipe; anything
                    // thrown here only drops that one parameter.
                    targetUri.appendQueryParameter("ExtInfo", "${EventBus.appContext.packageName}|$itemId")
                }
            } catch (ignored: Throwable) {
            }

            // The check passes when either id is non-empty, but the lookup always uses googItemId.
            if (!TextUtils.isEmpty(googItemId.ifEmpty { itemId })) {
                try {
                    //生成支付参数
                    LocalPriceHelper.getOrderParam(googItemId, pay.code)
                            .forEach { (k, v) ->
                                targetUri.appendQueryParameter(k, v.toString())
                            }
                } catch (ignored: Throwable) {
                }
            }

            //附加公共参数
            try {
                // Common event parameters are appended last, and a null value is sent as an empty
                // string. A failure is logged with 5 and does not drop the link.
                val params = AppHelper.buildEventParams()
                params.keys().forEach { key ->
                    val value = params.opt(key)?.toString() ?: ""
                    targetUri.appendQueryParameter(key, value)
                }
            } catch (e: Exception) {
                Logger.log(5, e)
            }

            targetUri.build().toString()
        } else {
            ""
        }

        // The same channel details are also passed as a JSON string; here ProductId is a number,
        // while the link carries it as text.
        val extra = org.json.JSONObject().apply {
            put("PayChanelId", pay.payId)
            put("CountryCode", pay.country)
            put("paymentType", pay.pmId)
            put("pm_id", pay.pmId)
            put("code", pay.code)
            put("PaymentMethod", pay.payWay)
            put("Core", DeviceUtil.getCoreName())
            put("ProductId", 6833)
        }.toString()
        // Errors from launching the payment are logged and swallowed, so pay returns normally.
        try {
            CommonUtils.startThirdPay(
                    activity, payInfo.zffsName, pkgItemPrice.toString(), itemId, shopItemId, chargeId?.toInt()
                    ?: 0, customData, pkgItemId, extra, url,
                    orderCreateAction, payInfo.code, googItemId, payInfo.tpSide
            )
        } catch (e: Throwable) {
            Logger.log(5, Exception(e))
        }
    }

    /**
     * Pay source fields are written first and extraJson entries after them, so extraJson can
     * overwrite them; pre_zffs and sfzf_strategy_id are put last and win over any matching keys.
     */
    fun buildSensorsData(): String {
        val json = JSONObject()
        val paySource = paySource
        if (paySource != null) {
            AnalyticsTracker.appendPaySource(json, paySource)
        }
        extraJson?.apply {
            json.putAll(this)
        }
        json.put("pre_zffs", prePayInfo?.qtgmChannel)
        json.put("sfzf_strategy_id", paySource?.strategyId)

        return json.toString()
    }

    /**
     * Copies only the batch fields, so priceMoney, googleItemId, chargeId and payInfo keep their
     * earlier values; noPay is forced, so pay always uses the nd action.
     */
    fun fromBatchItem(data: BatchNormalItem) {
        itemId = data.itemId ?: ""
        price = data.price.toDouble()
        customData = data.customData ?: ""
        code = data.code.toString()
        shopItemId = data.shopItemId.toString()
        codeValue = data.codeValue
        extraJson = RechargeTypes.buildRechargeJson(data)

        noPay = true
    }

    fun fromShopItem(data: ShopItemData) {
        val itemId = data.allItemIdList
        val subscriptItem = data.subscriptItem
        val rechargeItem = data.rechargeItem

        // An allItemIdList entry takes precedence; otherwise the recharge item, then the
        // subscription item, supplies the id.
        this.itemId = if (itemId != null) itemId.itemId ?: "" else rechargeItem?.itemId ?: subscriptItem?.itemId ?: ""
        // Converted to hundredths and rounded to the nearest one, e.g. 1.99 gives 199.
        priceMoney = Math.round((rechargeItem?.price ?: subscriptItem?.price ?: 0.0).times(100)).toInt()

        // Follows the same order as priceMoney: the recharge price, then the subscription price,
        // then 0.
        price = rechargeItem?.price ?: subscriptItem?.price ?: 0.00
        customData = if (itemId != null) itemId.customData ?: "" else rechargeItem?.customData
                ?: subscriptItem?.customData ?: ""
        code = data.code().toString()
        // shopItemId changes only when a subscription item carries one; otherwise it keeps its
        // earlier value.
        subscriptItem?.shopItemId?.let {
            shopItemId = it.toString()
        }

        // Uses the recharge id, then the subscription id, and 0 when neither item exists.
        chargeId = if (rechargeItem != null) rechargeItem.id else if (subscriptItem != null) subscriptItem.id else 0L
        googleItemId = data.productId
        // With an allItemIdList entry its codeValue is taken as is, even if null; without one it
        // falls back through the recharge and subscription items to "12".
        codeValue = if (itemId != null) itemId.codeValue else rechargeItem?.codeValue ?: subscriptItem?.codeValue
                ?: "12"
        extraJson = data.extraJson

        // noPay is true both when there is no allItemIdList entry and when its isNP is null.
        noPay = itemId?.isNP ?: true

        // A no-pay order is rewritten to code "12" with the channel name that PayConstants maps to
        // 12.
        if (noPay) {
            code = "12"
            codeValue = PayConstants.payChannelNames.get(12) as String?
        }

        //支付参数
        payInfo = itemId?.toPayInfo
    }

}
