/*
 * Serves two separate jobs, chosen by which constructor is used. Built with a BillingHelper, it
 * acts as a BillingCallback: onPurchasesResult finds an existing purchase of itemId, picks a
 * subscription offer token and posts a PurchaseFlow event carrying the billing parameters. Built
 * with a dialog, it acts as a DialogShowCallback: showAd builds a ReturnAdDialog and installs it
 * in that dialog. The four Any? fields hold different types in each role, so calling the member
 * for the other role fails on a cast.
 */
package app.callback

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.codec.PoolRegistry
import analytics.Logger
import app.view.cache.EventBus
import com.alibaba.fastjson.JSONObject
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.tormelin.frame.dialogfragment.BaseDialogFragment
import com.tormelin.frame.dialogfragment.DialogShowCallback
import com.ralmetix.BillingCallback
import com.ralmetix.BillingHelper
import com.ralmetix.PurchaseFlow
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.network.data.RemoveInterAdRespVo
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.WeakCallback as VideoAdListener
import com.fenlevel.video.dialog.TalvoTecAdDialog
import java.lang.ref.WeakReference

/**
 * The field comments list the type each constructor stores; the members cast the fields back to
 * those types.
 */
class RecommendAdPurchaseHandler : DialogShowCallback, BillingCallback {

    // BillingHelper when purchasing, TalvoTecAdDialog when showing the ad
    val owner: Any?
    val itemId: String
    // Activity when purchasing, VideoAdListener when showing the ad
    val host: Any?
    // Product details list when purchasing, VideoActivityCallbacks when showing the ad
    val source: Any?
    val token: String
    // Base plan id when purchasing, RemoveInterAdRespVo when showing the ad
    val extra: Any?

    constructor(
        itemId: String,
        token: String,
        adListener: VideoAdListener?,
        activityCallbacks: VideoActivityCallbacks?,
        removeInterAdResp: RemoveInterAdRespVo?,
        dialog: TalvoTecAdDialog?
    ) {
        this.itemId = itemId
        this.token = token
        this.host = adListener
        this.source = activityCallbacks
        this.extra = removeInterAdResp
        this.owner = dialog
    }

    constructor(
        binding: BillingHelper?,
        itemId: String,
        activity: Activity?,
        skuList: List<Any?>?,
        token: String,
        basePlanId: String?
    ) {
        this.owner = binding
        this.itemId = itemId
        this.host = activity
        this.source = skuList
        this.token = token
        this.extra = basePlanId
    }

    /**
     * Uses this object's owner, source and extra, so it needs the BillingHelper constructor.
     */
    override fun onPurchasesResult(
        result: BillingResult,
        purchases: ArrayList<Purchase>
    ) {
        var preProduct: Purchase? = null

        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // The break leaves only the inner loop, so if several purchases list itemId, the last
            // one is kept.
            for (purchase in purchases) {
                for (product in purchase.products) {
                    if (itemId == product) {
                        preProduct = purchase
                        break
                    }
                }
            }
        }

        val binding = owner as BillingHelper?
        val skuList = source as List<*>?
        val tempDetail: ProductDetails? = if (skuList.isNullOrEmpty()) {
            null
        } else skuList[0] as ProductDetails?

        if (tempDetail == null) {
            binding!!.listener?.onPurchaseError("search product return null")
            return
        }
        val weakRef = WeakReference<BillingHelper>(binding)
        val offerDetails = tempDetail.subscriptionOfferDetails
        var selectedOfferToken = ""
        if (!offerDetails.isNullOrEmpty()) {
            val basePlanId = extra as String?
            if (!c_2.g(basePlanId)) {
                // The offer token for the matching base plan is taken, but the loop goes on unless
                // that offer's offerId passes c_2.g as false, so a later match for the same plan
                // can replace an earlier token.
                for (offer in offerDetails) {
                    if (basePlanId != offer.basePlanId) {
                        continue
                    }
                    selectedOfferToken = offer.offerToken
                    if (!c_2.g(offer.offerId)) break
                }
                if (c_2.g(selectedOfferToken)) {
                    // The pooled JSONObject is released once the event has been reported, so it
                    // must not be kept after this block.
                    val pool = PoolRegistry.getPool(JSONObject::class.java)
                    val jsonObject = pool.acquire() as JSONObject
                    jsonObject.put("msg", "not find Item Info By planId :$basePlanId")
                    Logger.reportEvent2("searchItemInfo", jsonObject)
                    pool.release(jsonObject)
                }

            }
            if (c_2.g(selectedOfferToken)) {

                // Falls back to the first offer when nothing was selected, including when
                // basePlanId was skipped.
                selectedOfferToken = offerDetails[0].offerToken

            }
        }

        val productDetailsParamsList: List<ProductDetailsParams> =
            arrayListOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(tempDetail)
                    .apply {
                        if (!c_2.g(selectedOfferToken)) {
                            setOfferToken(selectedOfferToken)
                        }
                    }
                    .build()
            )

        val billingFlowParamsBuilder: BillingFlowParams.Builder =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
        val purchase = preProduct
        // An acknowledged existing purchase turns the flow into a subscription update that
        // replaces its purchase token; the account id falls back to token when c_2.g(accountId) is
        // true.
        if (purchase != null && purchase.isAcknowledged) {
            val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
            billingFlowParamsBuilder.setObfuscatedAccountId(
                if (c_2.g(accountId)) token else accountId!!
            )

            billingFlowParamsBuilder.setSubscriptionUpdateParams(
                SubscriptionUpdateParams
                    .newBuilder()
                    .setOldPurchaseToken(purchase.purchaseToken)
                    .setSubscriptionReplacementMode(5)
                    .build()
            )
        } else {
            billingFlowParamsBuilder.setObfuscatedAccountId(token)
        }
        // The profile id is always set to token, whatever branch ran above.
        billingFlowParamsBuilder.setObfuscatedProfileId(token)
        val build: BillingFlowParams = billingFlowParamsBuilder.build()
        // The activity and helper are passed as weak references, so the event does not keep them
        // alive.
        EventBus.post(
            PurchaseFlow(
                WeakReference(host as Activity?),
                weakRef,
                tempDetail,
                build,
                1
            )
        )
    }

    override fun onExtras(result: HashMap<Any, Any?>?) {

    }

    /**
     * Needs the dialog constructor: owner, host, source and extra are cast to the ad-dialog types,
     * and the passed fragment is only type-checked.
     */
    override fun showAd(activity: FragmentActivity, baseDialogFragment: BaseDialogFragment) {
        baseDialogFragment as TalvoTecAdDialog
        val adListener = host as VideoAdListener?
        val callback = source as VideoActivityCallbacks?
        val adView = ReturnAdDialog(activity, itemId, token, adListener, callback)
        adView.bindData(extra as RemoveInterAdRespVo?)
        (owner as TalvoTecAdDialog).viewHolder = adView
    }


}
