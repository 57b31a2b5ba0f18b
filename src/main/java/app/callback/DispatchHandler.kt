/*
 * Bundles many unrelated callbacks into one object: a constructor records a kind code and two
 * untyped slots, owner and payload, and each interface method casts those slots back to the types
 * its caller stored. Methods that serve several features branch on kind, so one class creates
 * dialogs, attaches presenters, closes dialogs, uploads account data and applies results depending
 * on that code. For account changes, runInBackground does the blocking HTTP work and returns the
 * type that onResult casts for the same kind, so a value from one can be handed to the other.
 * Splash ad loading, route dispatch and purchase refresh each live in their own method. If a slot
 * holds the wrong type for the method called, the cast throws ClassCastException.
 */
package app.callback

import advertise.AdUnit
import advert.AdLoader
import advertise.InterstitialAd2 as CachedAd
import app.callback.MultiPurposeListener as AdLoadCallback
import app.callback.WeakCallback as AdShowCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import background.BackgroundTask
import choice.ChoiceCallback as ChoiceTarget
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.tormelin.auth.google.GoogleAuthApi
import com.tormelin.common.PurchaseQuery
import com.tormelin.common.ToastHelper
import com.tormelin.common.data.IDrawablePullover
import com.tormelin.extend.HttpClientHolder as HttpHelper
import com.tormelin.extend.RequestListener
import com.tormelin.frame.dialogfragment.BaseDialogFragment
import com.tormelin.frame.dialogfragment.DialogAttachListener
import com.tormelin.frame.dialogfragment.DialogCreator
import com.tormelin.frame.inflate.InflateCallback
import com.tormelin.frame.inflate.InflateViewHolder
import com.tormelin.net.utils.NetThreads
import com.ralmetix.PayClient
import com.ralmetix.PurchaseResultTask
import com.changu.imageviewlib.roundimageview.RoundedImageView
import com.facebook.FacebookException
import com.facebook.internal.T_2
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.OnSuccessListener
import com.fenlevel.OpenScreenAdHelper as SplashAdHelper
import com.fenlevel.account.PersonalActivity
import com.fenlevel.account.ResetPasswordActivity
import com.fenlevel.advertise.AdConfigCallback as AdConfigListener
import com.fenlevel.advertise.LongTimeNoRevenueRewardDialog
import com.fenlevel.advertise.LongTimeNoRevenueDialog as LongTimeNoRevenueRewardHolder
import com.fenlevel.advertise.AdCandidate as SplashAdRequest
import com.fenlevel.advertise.SplashLoadListener
import com.fenlevel.cashcoin.BonusHelper
import com.fenlevel.cashcoin.dialog.TipAndSubDialog
import com.fenlevel.common.PlayerHolder
import com.fenlevel.dialog.ActivityDialog
import com.fenlevel.dialog.ActivityDialogHolder
import com.fenlevel.dialog.ActivityDialogListener
import com.fenlevel.dialog.AdUnlockExtraData
import com.fenlevel.dialog.AdUnlockExtraDialog
import com.fenlevel.dialog.DialogCloseListener
import com.fenlevel.network.data.ADConfigRspVO
import com.fenlevel.network.data.BaseData
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.network.data.GoldCoinVo
import com.fenlevel.network.data.HeavenlyWelfareVO
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.UploadPicResp
import com.fenlevel.shop.ShopItemData as ShopItem
import com.fenlevel.shop.ShopItemEvents
import com.fenlevel.shop.ShopItemHolder
import com.fenlevel.user.UserManager
import com.fenlevel.video.TipAndSubSource
import com.fenlevel.video.VideoChoiceTarget
import com.fenlevel.video.dialog.ChoiceDialog
import com.fenlevel.video.dialog.SpeedChoiceDialog as ChoiceHolder
import com.fenlevel.video.dialog.EarnGoldSpinnerDialog
import pay.PaySource as ActionCallback
import com.fenlevel.zone.ndaction.AdUnitProvider
import com.fenlevel.zone.ndaction.ShopItemAction
import datetime.DateFormats
import textformat.StringFormatter
import app.dialog.RewardDialogHolder as AdUnlockExtraHolder
import holders.PayItemAction
import app.dialog.TipSubData as TipAndSubData
import app.dialog.VipPayDialog as TipAndSubHolder
import http.CallEvents
import app.iobuffer.IoUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Objects
import app.cache3.MainThread
import app.view.cache.EventBus
import net.CallAdapters
import okhttp3.Response
import okhttp3.ResponseBody
import okio.ByteString
import okio.F_2
import pay.PendingPay
import player.PlayerListener
import track.activity.ActivityElementTrackData as PromoData
import com.fenlevel.dialog.DialogHost as DialogAction
import app.startup.ResourceUtils
import retrofit2.Call
import router.RouteExecutor
import router.RouterCallback
import router.RouterLoader
import app.router.RouterRequest
import app.router.RouteReporter
import routerconfig.RouterConfig
import routemeta.RouteEntry as RouteMeta
import sync.AccountSyncTask
import track.ExposureTracker
import app.auth.ApiRequestBuilder as UrlBuilder
import util.AppEnv

/**
 * Each listener method reads only the slots its own feature fills, so a single instance is
 * normally used through just one of these interfaces.
 */
class DispatchHandler : DialogCreator, DialogAttachListener, RouteExecutor, ShopItemEvents, DialogCloseListener,
    CallEvents, OnSuccessListener<Any?>, InflateCallback, PurchasesResponseListener, T_2, AdConfigListener,
    BackgroundTask, PlayerListener {
    /**
     * Set once by a constructor and read by attachPresenter, onClose, onResult, runInBackground
     * and createDialog to pick a branch. A kind a method does not list falls into that method's
     * else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The first captured value. Depending on the caller it is a WeakReference to a holder, an
     * Activity, a route map entry, a LayoutInflater, a nickname String or another listener.
     */
    @JvmField
    var owner: Any? = null

    /**
     * The second captured value. It is mutable because inflateView fills it lazily with a cloned
     * inflater when the instance is kind 15.
     */
    @JvmField
    var payload: Any? = null

    /**
     * General form used when the caller supplies the kind and both slots directly.
     */
    constructor(kind: Int, owner: Any?, payload: Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Kind 12: owner is the private "odt_storage" SharedPreferences of the given context, and
     * payload is the object returned by com.facebook.applinks.b().
     */
    constructor(context: Context) {
        kind = 12
        owner = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
        payload = com.facebook.applinks.b()
    }

    /**
     * For every kind except 18, owner starts as an empty HashMap and payload as null. Kind 18
     * leaves both slots at their null defaults.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 18) {
            owner = HashMap<Any, Any>()
            payload = null
        }
    }

    /**
     * Kind 10 keeps the raw OkHttp response in owner and the body, which may be null, in payload.
     */
    constructor(body: ResponseBody?, rawResponse: Response) {
        this.kind = 10
        this.owner = rawResponse
        this.payload = body
    }

    /**
     * Kind 14: onSuccess later reads owner as the Activity that launches the sign-in UI and
     * payload as the GoogleAuthApi that receives failures.
     */
    constructor(googleAuthApi: GoogleAuthApi, activity: Activity) {
        this.kind = 14
        this.payload = googleAuthApi
        this.owner = activity
    }

    /**
     * Kind 3: routeRequest reads the entry's key as the RouterRequest and its value as the
     * RouteMeta, and reads the loader from payload.
     */
    constructor(loader: RouterLoader?, mapEntry: Map.Entry<*, *>?, callback: RouterCallback?) {
        this.kind = 3
        this.payload = loader
        this.owner = mapEntry
    }

    /**
     * Kind 15: payload stays null until inflateView first runs off the main thread.
     */
    constructor(inflater: LayoutInflater) {
        this.kind = 15
        this.owner = inflater
    }

    /**
     * The holder is held weakly, so the call returns silently once the holder has been collected.
     */
    override fun onItemBind(holder: ShopItemHolder, data: ShopItem) {
        val activity = (owner as WeakReference<TipAndSubHolder?>).get() ?: return
        activity.shopListener?.onItemBound(data)
    }

    /**
     * Decides whether a ready cached ad can serve this splash config or a new load must start, and
     * records the outcome in the helper's pendingPair. The cached ad in payload is either reused
     * or released on every path.
     */
    override fun onConfigLoaded(config: ADConfigRspVO?, item: SplashAdRequest?) {
        val connector = (owner as WeakReference<SplashAdHelper?>).get() ?: return
        val advertiseReport = payload as CachedAd?
        if (item == null) {
            AdLoader.release(advertiseReport)
            return
        }
        val splashItems = item.units
        // The cache is reused only if it has not expired and its adUnitId equals the adUnitId of
        // one of the candidate units. In every other case it is released and the code falls
        // through to a fresh load.
        if (advertiseReport != null) {
            if (advertiseReport.isExpired()) {
                AdLoader.release(advertiseReport)
            } else if (splashItems?.any { Objects.equals((it as AdUnit).adUnitId, advertiseReport.adUnitId) } == true) {
                if (AppEnv.isDebug()) {
                    SplashAdHelper.logDebug("use cache advertise:$advertiseReport")
                }
                // Clearing lastTime means the two-minute throttle below will not block the next
                // config. The helper's own cache is cleared because the ad now travels inside
                // pendingPair.
                connector.lastTime = 0L
                connector.clearCachedAd()
                connector.pendingPair = Pair(item, advertiseReport)
                return
            } else {
                AdLoader.release(advertiseReport)
            }
        }
        // From here on no cached ad applies, so the pair carries null as its second value.
        connector.pendingPair = Pair(item, null)
        if (splashItems.isNullOrEmpty()) {
            return
        }
        // This throttle allows one load per two minutes. For example, with lastTime set 60000 ms
        // ago, 60000 is below 120000, so the method returns without loading. A lastTime of 0 means
        // no load is in flight.
        if (connector.lastTime > 0L && System.currentTimeMillis() - connector.lastTime < 2 * 60_000) {
            if (AppEnv.isDebug()) {
                SplashAdHelper.logDebug("no need to load splash advertise because isThirdSplashAdvertiseLoading")
            }
            return
        }
        val d = item.config
        val openScreenAds = d?.openScreenAds
        // Without openScreenAds settings there is no show limit to check, so nothing is loaded.
        if (d == null || openScreenAds == null) {
            if (AppEnv.isDebug()) {
                SplashAdHelper.logDebug("no need to load splash advertise because dayCountLimit:" + connector.getPopRecord().count)
            }
            return
        }
        val dayShowLimit = openScreenAds.dayShowLimit
        // A dayShowLimit of zero or less turns the daily cap off.
        if (dayShowLimit > 0) {
            val dayCounterRecord = connector.getPopRecord()
            // A stored count applies only when its dateKey equals today's formatted date. A record
            // from an earlier day counts as 0. With a limit of 3 and today's count at 3, loading
            // stops.
            val dayCount = if (DateFormats.day.formatter.format(System.currentTimeMillis()) == dayCounterRecord.dateKey) {
                dayCounterRecord.count
            } else {
                0
            }
            if (dayCount >= dayShowLimit) {
                if (AppEnv.isDebug()) {
                    SplashAdHelper.logDebug("no need to load splash advertise because dayCountLimit:" + connector.getPopRecord().count)
                }
                return
            }
        }
        // The request extras carry the candidate's position and an explicit null content URL.
        val parent: Bundle = Bundle().apply {
            putInt("pos_key", item.position)
            putString("AD_CONTENT_URL", null)
        }
        // The timestamp is set before loading, so another config arriving within two minutes is
        // skipped. It is reset to 0 if AdLoader.load reports that nothing started, so the next
        // config can retry.
        connector.lastTime = System.currentTimeMillis()
        // Both callbacks hold the helper only weakly, so the pending load does not keep it alive.
        val reference = WeakReference(connector)
        // The loader gets its own copy of the unit list, while AdUnitProvider gets the original
        // list.
        val list = ArrayList(splashItems)
        val transport = AdLoadCallback(connector, reference, item, false, 14)
        val activityRef = connector.lifeObserver.activityRef
        // The activity may be null if no reference was recorded or it has been collected. The
        // listener still receives a WeakReference in both cases.
        val activity = if (activityRef == null) null else activityRef.get() as Activity?
        val showCallback = AdShowCallback(reference, 7)
        val unitProvider = AdUnitProvider(splashItems)
        val reportListener = SplashLoadListener(WeakReference(activity), transport, unitProvider, showCallback)
        if (!AdLoader.load(list, parent, reportListener, 0, reportListener)) {
            connector.lastTime = 0L
        }
    }

    /**
     * Nothing is done when idle.
     */
    override fun onIdle() {}

    /**
     * Kind 2 binds a GoldCoinVo to a spinner presenter. Every other kind binds a HeavenlyWelfareVO
     * to a long-time-no-revenue presenter. In both cases the dialog in payload gets the new
     * presenter as its viewHolder.
     */
    override fun attachPresenter(activity: FragmentActivity, holder: BaseDialogFragment) {
        when (kind) {
            2 -> {
                val presenter = EarnGoldSpinnerHolder(activity)
                presenter.bindData(owner as GoldCoinVo?)
                (payload as EarnGoldSpinnerDialog).viewHolder = presenter
            }
            else -> {
                val presenter = LongTimeNoRevenueRewardHolder(activity)
                presenter.bindData(owner as HeavenlyWelfareVO?)
                (payload as LongTimeNoRevenueRewardDialog).viewHolder = presenter
            }
        }
    }

    /**
     * Converts the Retrofit call into the request form that the RequestListener in owner expects,
     * then reports success.
     */
    override fun onRequestSuccess(call: Call<*>) {
        val request = CallAdapters.toRequestCall(call)
        (owner as RequestListener).onCallSuccess(request)
    }

    override fun onNotify(type: Int, args: Bundle?) {}

    override fun onRestore(result: Bundle?) {}

    /**
     * Here payload holds the PlayerHolder directly, not through a reference.
     */
    override fun onPlayerAction() {
        (payload as PlayerHolder).handleAction()
    }

    /**
     * Does nothing if the holder has been collected or has no player view.
     */
    override fun onMuteShow() {
        val holder = (owner as WeakReference<PlayerHolder?>).get() ?: return
        holder.playerView?.setMuteShow(true)
    }

    /**
     * Mirrors onRequestSuccess but reports failure to the same listener.
     */
    override fun onRequestFailure(call: Call<*>) {
        val request = CallAdapters.toRequestCall(call)
        (owner as RequestListener).onCallFailure(request)
    }

    /**
     * The subscription launched is the ShopItem stored in payload. action must be non-null, or the
     * !! throws NullPointerException.
     */
    override fun onPayItemSelected(selItem: ShopItem, list: PayInfoList?, action: ActionCallback?) {
        val activity = (owner as WeakReference<TipAndSubHolder?>).get() ?: return
        TipAndSubHolder.launchSubscribePay(activity, payload as ShopItem, list, action!!)
    }

    /**
     * Passes the web login result, or the error, to the handler in owner together with the login
     * request stored in payload.
     */
    override fun j(bundle: Bundle?, e: FacebookException?) {
        val handler: WebLoginMethodHandler = owner as WebViewLoginMethodHandler
        val request = payload as LoginClient.Request
        handler.onComplete(request, bundle, e)
    }

    override fun onProgress(percent: Float, type: Int, total: Int) {}

    /**
     * Inflates without attaching to parent, so the parent only supplies layout params and the
     * caller adds the view.
     */
    fun inflateView(resId: Int, parent: ViewGroup?): View {
        // Off the main thread a cloned inflater is created once and reused
        val inflater = if (MainThread.looper.isCurrentThread) {
            owner as LayoutInflater
        } else {
            // The lock on this ensures that threads racing here create one clone between them and
            // then all share it.
            synchronized(this) {
                if (payload == null) {
                    val source = owner as LayoutInflater
                    payload = source.cloneInContext(source.context)
                }
                payload as LayoutInflater
            }
        }
        return inflater.inflate(resId, parent, false)
    }

    /**
     * Starts the pay flow for a bound shop item and records that the item was shown.
     * PendingPay.action is a shared slot, so each bind replaces the action stored by the previous
     * one.
     */
    override fun bindShopItem(holder: InflateViewHolder?) {
        val shopHolder = holder as ShopItemHolder? ?: return
        val activity = (owner as WeakReference<TipAndSubHolder?>).get() ?: return
        val item = shopHolder.data as ShopItem?
        val info = activity.payInfoAdapter?.dataList?.getOrNull(0) as PayInfoList?
        val reportInfo = activity.reportInfo
        val reference = WeakReference(activity)
        PendingPay.action = PayItemAction(reference, item, info, reportInfo)
        val hostActivity = activity.getActivity()
        // ShopItemAction runs only when the host activity and the item both exist, but the
        // exposure report below is sent either way.
        if (hostActivity != null && item != null) {
            val itemAction = ShopItemAction()
            itemAction.setItem(item)
            itemAction.reportInfo = reportInfo
            itemAction.payInfo = info
            itemAction.execute(hostActivity)
        }
        val view = shopHolder.getRoot()
        ExposureTracker.reportItemShow(view, activity.reportSource, activity.reportInfo, item?.trackData, false)
    }

    /**
     * Dispatches one route request according to its RouteMeta type, then reports the request to
     * RouteReporter as complete or error.
     */
    override fun routeRequest() {
        val requestMap = owner as Map.Entry<*, *>
        val request = requestMap.key as RouterRequest
        val meta = requestMap.value as RouteMeta
        (payload as RouterLoader).handler
        // These values are used only by the debug log line.
        val params = arrayOf<Any?>(request.serialNumber, meta.getClassName())
        if (RouterConfig.debug) {
            Log.d(
                "DRouterCore",
                StringFormatter.format(
                    "request \"%s\", class \"%s\" start execute",
                    params
                )
            )
        }
        // 1: activity, 2: fragment, 3: view, 4: error
        when (meta.routerType) {
            // Uses the intent from meta if one is present. Otherwise it builds one from the route
            // class, falling back to the class name when no class object is available.
            1 -> {
                val context = request.context
                var intent = meta.intent
                if (intent == null) {
                    intent = Intent()
                    val clazz = meta.routerClass
                    if (clazz != null) {
                        intent.setClass(context, clazz)
                    } else {
                        intent.setClassName(context, meta.getClassName())
                    }
                }
                // Assigning flags replaces every flag already on the intent. That is why NEW_TASK
                // is added afterwards rather than before.
                if ((request.extra as Bundle).containsKey("router_start_activity_flags")) {
                    val flags = (request.extra as Bundle).getInt("router_start_activity_flags")
                    intent.flags = flags
                }
                val isActivityContext = context is Activity
                // Starting an activity from a non-Activity context requires NEW_TASK. Because it
                // is added after the flags assignment above, a flags extra cannot clear it.
                if (!isActivityContext) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("router_start_activity_request_number", request.serialNumber)
                // Every request extra is copied into the intent, including the
                // router_start_activity_* control keys.
                intent.putExtras((request.extra as Bundle))
                // The default of 1024 is never used for a result start. startActivityForResult
                // runs only when a code was supplied and the context is an Activity. Otherwise a
                // plain start is made.
                val setRequestCode = (request.extra as Bundle).containsKey("router_start_activity_request_code")
                val requestCode =
                    if (setRequestCode) (request.extra as Bundle).getInt("router_start_activity_request_code") else 1024
                if (isActivityContext && setRequestCode) {
                    ActivityCompat.startActivityForResult(
                        context as Activity,
                        intent,
                        requestCode,
                        intent.getBundleExtra("router_start_activity_options")
                    )
                } else {
                    ContextCompat.startActivity(context, intent, intent.getBundleExtra("router_start_activity_options"))
                }
                // The transition is applied only from an Activity context and only when the array
                // has exactly two entries, used as the enter and exit animations.
                val animation = (request.extra as Bundle).getIntArray("router_start_activity_animation")
                if (isActivityContext && animation != null && animation.size == 2) {
                    (context as Activity).overridePendingTransition(animation[0], animation[1])
                }
                RouteReporter.release(request, "complete")
            }
            2 -> {
                val newInstance = (request.extra as Bundle).getBoolean("router_start_fragment_new_instance", true)
                RouteReporter.release(request, "complete")
            }
            3 -> {
                val inflate = (request.extra as Bundle).getBoolean("router_start_view_new_instance", true)
                RouteReporter.release(request, "complete")
            }
            4 -> RouteReporter.release(request, "error")
        }
    }

    /**
     * Kind 16 closes the callback in owner and then the optional one in payload. Any other kind
     * reports the bonus data in payload to the BonusHelper in owner.
     */
    override fun onClose() {
        when (kind) {
            16 -> {
                (owner as InflateCallback).onClose()
                (payload as InflateCallback?)?.onClose()
            }
            else -> (owner as BonusHelper).onBonusClosed(payload as BonusGetRespVO?)
        }
    }

    /**
     * Replaces the stored purchase with a fresher copy that has the same orderId when the query
     * succeeded. For example, an OK result whose list contains that orderId uses the listed
     * purchase, while any other response code keeps the original.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, purchaseList: MutableList<Purchase>) {
        val originalPurchase = owner as Purchase
        var recentPurchase: Purchase? = null
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchaseList) {
                if (purchase != null && purchase.orderId == originalPurchase.orderId) {
                    recentPurchase = purchase
                    break
                }
            }
        }
        val query = payload as PurchaseQuery
        val handler = (query.payClient as PayClient).purchaseHandler
        // The chosen purchase and the query result are handed to the pay client's handler as a
        // task on the shared network executor.
        NetThreads.executor.execute(PurchaseResultTask(handler, recentPurchase ?: originalPurchase, result))
    }

    /**
     * Applies what runInBackground returned for the same kind.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            // Kind 21 expects the uploaded avatar URL, which is empty on failure. It updates the
            // user only when the URL is non-null and passes the c_2.g check.
            21 -> {
                val headUrl = result as String?
                if (headUrl != null && !com.facebook.appevents.cloudbridge.c_2.g(headUrl)) {
                    UserManager.currentUser?.avatar = headUrl
                    val pullover: IDrawablePullover = AppEnv.getDrawablePullover()
                    // The avatar view is refreshed from the local image Uri in payload rather than
                    // from the returned URL. A sync task carrying the new URL is then posted.
                    val imageUrl = (payload as Uri).toString()
                    val view: RoundedImageView? = (owner as PersonalActivity).viewHolder?.layout?.avatarImage
                    pullover.pullForImageView(imageUrl, 0, view)
                    EventBus.post(AccountSyncTask(headUrl, 5))
                }
            }
            // Kind 22 reverses the slots: payload is the activity and owner is the nickname. The
            // toast is shown even when the request failed.
            22 -> {
                val data = result as BaseData?
                ToastHelper.show(data?.message, 1)
                if (data != null && data.isSuccess()) {
                    val activity = payload as PersonalActivity
                    val nickName: String = owner as String
                    UserManager.currentUser?.nickName = nickName
                    val holder = activity.viewHolder
                    if (holder != null) {
                        holder.layout.nickNameText.text = nickName
                    }
                    EventBus.post(AccountSyncTask(nickName, 4))
                }
            }
            else -> {
                // Any other kind handles the reset-email reply. A null reply does nothing, a
                // failure shows its message, and a success switches the form to its sent state.
                val data = result as BaseData?
                if (data != null) {
                    if (data.isSuccess()) {
                        val activity = owner as ResetPasswordActivity
                        val holder = activity.viewHolder
                        if (holder != null) {
                            val binding = holder.layout
                            binding.tipText.text = ResourceUtils.getStringRes(2131886653)
                            binding.emailInput.visibility = View.GONE
                            binding.submitButton.text = ResourceUtils.getStringRes(2131886654)
                            // resetEmailSent is set only when the view holder exists, together
                            // with the UI change.
                            activity.resetEmailSent = true
                        }
                    } else {
                        ToastHelper.show(data.message, 1)
                    }
                }
            }
        }
    }

    /**
     * Expects a BeginSignInResult and starts its pending intent from the Activity in owner with
     * request code 126.
     */
    override fun onSuccess(result: Any?) {
        val signInResult = result as BeginSignInResult
        try {
            (owner as Activity).startIntentSenderForResult(
                signInResult.pendingIntent.intentSender,
                126,
                null,
                0,
                0,
                0
            )
        } catch (e: IntentSender.SendIntentException) {
            // If the intent cannot be sent, the failure is reported to the auth callback with code
            // 905 and the pending state of the GoogleAuthApi is cleared.
            Log.e(GoogleAuthApi.TAG, "Couldn't start One Tap UI: " + e.localizedMessage)
            val api = payload as GoogleAuthApi
            GoogleAuthApi.getAuthCallback(api).onFailure(905, e)
            GoogleAuthApi.clearPending(api)
        }
    }

    /**
     * Performs blocking HTTP requests, so it should be called off the main thread. Its return
     * value for each kind is what onResult casts.
     */
    override fun runInBackground(): Any? {
        when (kind) {
            // Kind 21 reads the picked image from the Uri in payload, re-encodes it as JPEG at
            // quality 100, uploads it and then saves the returned thumbnail as the avatar. It
            // returns that thumbnail only if both requests succeed, and an empty string otherwise.
            21 -> {
                val urlBuilder = com.google.android.gms.measurement.internal.a_2.h("account/app/account/uploadPic", "path")
                urlBuilder.path = "account/app/account/uploadPic"
                var stream: InputStream? = null
                var thumbnail: String? = null
                // A failure to open or decode the image yields a null bitmap, which leads to an
                // empty result. The stream is closed in every case.
                val bitmap: Bitmap? = try {
                    stream = (owner as PersonalActivity).contentResolver.openInputStream(payload as Uri)
                    BitmapFactory.decodeStream(stream)
                } catch (e: Exception) {
                    null
                } finally {
                    IoUtils.closeQuietly(stream)
                }
                var avatar = ""
                if (bitmap != null) {
                    val output = ByteArrayOutputStream()
                    // Whether or not compression succeeds, the stream is closed and the bitmap is
                    // recycled, because only the byte array is needed afterwards.
                    val bytes: ByteArray? = try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                        output.toByteArray()
                    } catch (e: Exception) {
                        null
                    } finally {
                        IoUtils.closeQuietly(output)
                        if (!bitmap.isRecycled) {
                            try {
                                bitmap.recycle()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    if (bytes != null) {
                        val parts = HashMap<String, Any>()
                        parts["imageFile"] = bytes
                        // The upload sends the bytes as the imageFile part, with a 15-second
                        // timeout.
                        val request = HttpHelper.get().newBuilder()
                        request.responseClass = UploadPicResp::class.java
                        request.urlBuilder = urlBuilder
                        request.headerParamBuilder = urlBuilder
                        request.params = parts
                        request.isPost = true
                        request.timeout(15000L)
                        val resp = request.upload() as UploadPicResp?
                        if (resp != null && resp.isSuccess()) {
                            val data = resp.data
                            if (data != null) {
                                thumbnail = data.thumbnail
                            }
                            // The second request runs only when the thumbnail passes the c_2.g
                            // check. Its 5-second timeout matches the nickname update.
                            if (!com.facebook.appevents.cloudbridge.c_2.g(thumbnail)) {
                                val infoUrl = UrlBuilder()
                                infoUrl.path = "account/app/account/uploadInfo"
                                val body = org.json.JSONObject()
                                body.put("avatar", thumbnail)
                                val infoRequest = HttpHelper.get().newBuilder()
                                infoRequest.responseClass = BaseData::class.java
                                infoRequest.urlBuilder = infoUrl
                                infoRequest.headerParamBuilder = infoUrl
                                infoRequest.postData = body.toString()
                                infoRequest.isPost = true
                                infoRequest.timeout(5000L)
                                val info = infoRequest.execute() as BaseData?
                                if (info != null && info.isSuccess()) {
                                    ToastHelper.show(info.message, 1)
                                    avatar = thumbnail!!
                                }
                            }
                        }
                    }
                }
                return avatar
            }
            // Kind 22 posts the nickname held in owner and returns the server reply, or null.
            22 -> {
                val urlBuilder = com.google.android.gms.measurement.internal.a_2.h("account/app/account/uploadInfo", "path")
                urlBuilder.path = "account/app/account/uploadInfo"
                val body = org.json.JSONObject()
                body.put("nickName", owner as String?)
                val request = HttpHelper.get().newBuilder()
                request.responseClass = BaseData::class.java
                request.urlBuilder = urlBuilder
                request.headerParamBuilder = urlBuilder
                request.postData = body.toString()
                request.isPost = true
                request.timeout(5000L)
                return request.execute() as BaseData?
            }
            else -> {
                val urlBuilder = UrlBuilder()
                urlBuilder.path = "account/app/account/email/sendResetEmail"
                val body = org.json.JSONObject()
                body.put("bindEmail", payload as String?)
                val request = HttpHelper.get().newBuilder()
                request.responseClass = BaseData::class.java
                request.urlBuilder = urlBuilder
                request.headerParamBuilder = urlBuilder
                request.postData = body.toString()
                request.isPost = true
                return request.execute() as BaseData?
            }
        }
    }

    /**
     * Reports that a shop item view was seen. It stops quietly when the holder or its root view is
     * missing. Here payload holds the TipAndSubHolder directly, not a WeakReference.
     */
    override fun applyShopItem(holder: InflateViewHolder?) {
        val shopHolder = holder as ShopItemHolder? ?: return
        val view = shopHolder.getRoot() ?: return
        ExposureTracker.reportItemView(
            view,
            (shopHolder.data as ShopItem).trackData,
            (payload as TipAndSubHolder).reportInfo
        )
    }

    /**
     * Builds the dialog for this kind and binds owner as its data. Kinds 0 and 1 build the same
     * choice dialog and differ only in the target type passed to ClickHandler. Kind 28 builds an
     * activity dialog. Every kind that is not listed builds the ad-unlock dialog.
     */
    override fun createDialog(activity: FragmentActivity): DialogFragment {
        when (kind) {
            0 -> {
                val dialog = ChoiceDialog()
                val holder = ChoiceHolder(activity)
                holder.bindData(owner as ChoiceData?)
                dialog.viewHolder = holder
                val target = payload as ChoiceTarget?
                holder.clickListener = ClickHandler(0, target, dialog)
                return dialog
            }
            1 -> {
                val dialog = ChoiceDialog()
                val holder = ChoiceHolder(activity)
                holder.bindData(owner as ChoiceData?)
                dialog.viewHolder = holder
                val target = payload as VideoChoiceTarget?
                holder.clickListener = ClickHandler(1, target, dialog)
                return dialog
            }
            7 -> {
                val dialog = TipAndSubDialog()
                val presenter = TipAndSubHolder(activity, owner as TipAndSubSource?)
                presenter.bindData(payload as TipAndSubData?)
                dialog.viewHolder = presenter
                return dialog
            }
            28 -> {
                val dialog = ActivityDialog()
                val holder = ActivityDialogHolder(activity, 2131492972)
                holder.bindData(owner as PromoData?)
                dialog.viewHolder = holder
                dialog.dialogListener = ActivityDialogListener(payload as DialogAction?, 0)
                return dialog
            }
            else -> {
                val dialog = AdUnlockExtraDialog()
                // The Runnable in payload is wrapped as the dialog's listener.
                dialog.dialogListener = com.google.firebase.crashlytics.internal.concurrency.a_2(payload as Runnable?)
                val holder = AdUnlockExtraHolder(activity, 1)
                holder.bindData(owner as AdUnlockExtraData?)
                dialog.viewHolder = holder
                return dialog
            }
        }
    }

    companion object {
        // Writes each name as a quoted, escaped JSON string and collects the encoded bytes
        @JvmStatic
        fun ofNames(vararg names: String): DispatchHandler {
            try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = okio.l_2()
                for (index in names.indices) {
                    val name = names[index]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.e
                    buffer.B(34)
                    val length = name.length
                    var last = 0
                    for (pos in 0 until length) {
                        val ch = name[pos]
                        val replacement: String
                        // An ASCII character is replaced only if the table has an entry for its
                        // code. Other ASCII characters, and any non-ASCII character other than
                        // U+2028 and U+2029, are copied unchanged.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < pos) {
                            buffer.I(last, pos, name)
                        }
                        buffer.J(replacement)
                        last = pos + 1
                    }
                    if (last < length) {
                        buffer.I(last, length, name)
                    }
                    buffer.B(34)
                    // One byte is consumed from the head of the buffer before the remaining b_3
                    // bytes are read out as this name's ByteString.
                    buffer.readByte()
                    strings[index] = buffer.readByteString(buffer.b_3)
                }
                val copies = names.clone()
                F_2.c
                @Suppress("UNCHECKED_CAST")
                return DispatchHandler(13, copies, okio.b.h(*(strings as Array<ByteString>)))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}
