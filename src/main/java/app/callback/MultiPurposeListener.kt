/*
 * Adapts one object to many unrelated callback interfaces, with the integer kind fixed at
 * construction choosing which branch a method takes. Three untyped slots, primary, secondary and
 * tertiary, hold that branch's state, and every method casts them to the types it expects. So a
 * caller must build an instance with the constructor for the role it will play, and a mismatched
 * method throws ClassCastException. Examples of roles: the Retrofit callback routes success to
 * primary, failure to secondary and completion to tertiary. The kind-7 network observer registers
 * in its constructor and must be unregistered through shutdown. The kind-15 ad queue pairs a count
 * map with a queue that removeIdleRequests prunes.
 */
package app.callback

import advertise.AdError2 as AdError
import advertise.AdUnit
import ad.AdEvent
import ads.AdLoadListener
import admanager.AdManager
import ads.LoadedAd as AdRequest
import advertise.AdUnit as LoadedAd
import analytics.Analytics as AnalyticsManager
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import anim.PathFrameAnimation
import state.DisableFlag as BillingClientHolder
import bitmaps.BitmapConfigs
import app.ui.cash.CashResultDialog as CashEarnResultHolder
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Scale
import coil.target.GenericViewTarget
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsResult
import com.angcyo.dsladapter.DslAdapterItem
import com.tormelin.analytics.AnalyticsImpl
import com.tormelin.frame.dialogfragment.BaseDialogFragment
import com.tormelin.frame.dialogfragment.DialogProvider
import com.tormelin.frame.dialogfragment.ViewHolderBinder
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.NetConfigs
import com.tormelin.net.utils.ConnectException
import com.tormelin.net.utils.NetExecutors
import com.ralmetix.PayListener
import com.facebook.FacebookException
import com.facebook.internal.P_2
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import advertise.RewardAdCallback as LaunchListener
import com.fenlevel.OpenScreenAdHelper as SplashAdHelper
import com.fenlevel.advertise.AdCandidate as AdPlacement
import com.fenlevel.cashcoin.ChoiceCallback
import app.dialog.WithdrawalWayDialog as WithdrawalWayChoiceHolder
import app.callback.DispatchHandler as MultiPurposeCallback
import com.fenlevel.cashcoin.dialog.ExchangeWithdrawalWayChoiceDialog
import com.fenlevel.home.crash.CashEarnResultDialog
import com.fenlevel.network.data.AddtionTaskVO
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.network.data.WithdrawalModuleVo
import com.fenlevel.network.data.WithdrawalWayVo
import com.fenlevel.push.PushValueLoader
import com.fenlevel.splash.AnimatorEndListener
import com.fenlevel.splash.SplashResultHolder
import com.fenlevel.splash.StartupAdFragment
import com.fenlevel.splash.ViewResultSplashFragment
import com.fenlevel.task.BrowseTaskController as TaskListener
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.dialog.EarnMoreRewardDialog
import com.fenlevel.video.dialog.EpisDetailDialog
import com.fenlevel.welfare.WelfareViewModel
import com.fenlevel.zone.ndaction.AdStrategy as ActionHandler
import app.view.cache.EventBus as AppRuntime
import billing.OnCompletionListener as CompletionCallback
import debug.DebugLog
import app.episode.data.EpisDialogData as EpisDetailData
import hardware.FixedHardwareBitmapPolicy
import coil.util.Logger
import parsing.JsonValueLoader
import pkce.PkceUtils
import net.melsatia.CallListener as CompleteListener
import net.melsatia.FailureCallback
import net.melsatia.FailureListener
import app.dispatch.DispatchRunnable
import app.message.EventListener2
import com.airbnb.lottie.model.content.Mask as ShapeMask
import app.dispatch4.TaggedHandler as LimitedHardwarePolicy
import tasks.ResultTask
import analytics.Logger as AdLoadReporter
import tracking.DeepLinkCallback
import tracking.DeepLinkInfo
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.Collections
import java.util.LinkedList
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.random.asKotlinRandom
import kotlin.reflect.KProperty
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback shared by several features; [kind] selects the behaviour and the three slots hold its state.
 */
class MultiPurposeListener(
    @JvmField val kind: Int
) : ViewHolderBinder, com.facebook.applinks.a_2, DialogProvider, Callback<Any?>, coil.network.e_2,
    ReadWriteProperty<DslAdapterItem, Any?>, P_2, AdLoadListener, TaskListener, OnSuccessListener<Any?>,
    PayListener, ProductDetailsResponseListener, EventListener2 {

    /**
     * Role-dependent slot: for example, the FailureListener that receives successful Retrofit
     * responses, the request count map for kind 15, or the payload forwarded on property changes
     * for kind 9.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Role-dependent slot: for example, the FailureCallback for Retrofit, the request queue for
     * kind 15, the registered network callback for kind 7, or the change callback for kind 9.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Role-dependent slot: for example, the CompleteListener for Retrofit, the ConnectivityManager
     * for kind 7, the delegated property's current value for kind 9, or weak references to screens
     * and view models.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * The arguments come in the order tertiary, primary, secondary, which differs from the slot
     * order, so a caller swapping two of them breaks the casts later.
     */
    constructor(kind: Int, tertiary: Any?, primary: Any?, secondary: Any?) : this(kind) {
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Here the argument order is secondary, tertiary, primary; the kind comes last.
     */
    constructor(secondary: Any?, tertiary: Any?, primary: Any?, flag: Boolean, kind: Int) : this(kind) {
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    /**
     * Each slot holds a Lazy, so the JSON parse and both push loaders run only when the slot is
     * first read; the two loaders receive this instance.
     */
    constructor(title: String, content: String, parameterJson: String) : this(16) {
        tertiary = lazy(JsonValueLoader(parameterJson, 1))
        primary = lazy(PushValueLoader(this, 0))
        secondary = lazy(PushValueLoader(this, 1))
    }

    /**
     * Kind 15 starts with an empty per-request count map and an empty FIFO queue;
     * removeIdleRequests reads both and keeps them in step.
     */
    constructor() : this(15) {
        primary = HashMap<AdRequest, Int>()
        secondary = LinkedList<AdRequest>()
    }

    /**
     * Kind 8 feeds buildOptions: primary is read for the network policy, and secondary is asked
     * per size whether a hardware config may be used.
     */
    constructor(imageLoader: coil.i, systemCallbacks: coil.util.p_2, logger: Logger?) : this(8) {
        tertiary = imageLoader
        primary = systemCallbacks
        // Pick the hardware bitmap policy for this API level.
        secondary = if (Build.VERSION.SDK_INT >= 26 && !coil.util.d_2.a) {
            // Traced by SDK level: 26 or 27 gives LimitedHardwarePolicy(logger, 13); 30 gives
            // FixedHardwareBitmapPolicy(true). Any level below 26, or the coil.util.d_2.a flag
            // being set, gives FixedHardwareBitmapPolicy(false).
            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                LimitedHardwarePolicy(logger, 13)
            } else {
                FixedHardwareBitmapPolicy(true)
            }
        } else {
            FixedHardwareBitmapPolicy(false)
        }
    }

    /**
     * Kind 24 builds per-mask animations from the list. Every other kind builds a login request
     * state: a nonce, a PKCE code verifier and a scope set.
     */
    constructor(items: List<*>?, kind: Int) : this(kind) {
        when (kind) {
            24 -> {
                secondary = items
                // Kind 24 needs a non-null list. The two output lists are index-aligned with it:
                // tertiary[i] animates the path of mask i, and primary[i] animates that mask's
                // opacity.
                tertiary = ArrayList<Any?>(items!!.size)
                primary = ArrayList<Any?>(items.size)
                for (index in 0 until items.size) {
                    val pathAnimations = tertiary as ArrayList<Any?>
                    val path = (items[index] as ShapeMask).maskPath
                    pathAnimations.add(PathFrameAnimation(path.keyframes as List<*>))
                    val alpha = (items[index] as ShapeMask).opacity
                    (primary as ArrayList<Any?>).add(alpha.createAnimation())
                }
            }

            else -> {
                // A random UUID string has 36 characters with hyphens and no spaces, so it always
                // passes the nonce checks in the require below.
                val nonce = UUID.randomUUID().toString()
                // The code verifier is a secret, so it is drawn from a secure source.
                val random = SecureRandom().asKotlinRandom()
                // The length is drawn uniformly from 43 to 128 inclusive, using the same secure
                // random as the characters.
                val length = IntRange(43, 128).random(random)
                // The alphabet has 66 characters (26 + 26 + 10 + 4 symbols), and each verifier
                // character is drawn from it independently.
                val allowedChars = CharRange('a', 'z') + CharRange('A', 'Z') + CharRange('0', '9') +
                        '-' + '.' + '_' + '~'
                val verifierChars = ArrayList<Char>(length)
                for (i in 0 until length) {
                    verifierChars.add(allowedChars.random(random))
                }
                val codeVerifier = verifierChars.joinToString("")
                // require throws IllegalArgumentException if any check fails, and construction is
                // aborted.
                require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && PkceUtils.isValidCodeVerifier(codeVerifier))
                // The scopes are copied into a set, so duplicates collapse and "openid" is always
                // present. For example, ["email", "openid"] gives {email, openid}, and a null list
                // gives {openid}.
                val scopeStrings = if (items != null) HashSet<Any?>(items) else HashSet()
                scopeStrings.add("openid")
                // An unmodifiable view stops holders of tertiary from changing the scopes after
                // construction.
                tertiary = Collections.unmodifiableSet(scopeStrings)
                primary = nonce
                secondary = codeVerifier
            }
        }
    }

    /**
     * Kind 7 starts observing at once and only for networks with the INTERNET capability. The
     * registration lasts until shutdown is called on this same instance.
     */
    constructor(connectivityManager: ConnectivityManager, systemCallbacks: coil.util.p_2) : this(7) {
        tertiary = connectivityManager
        primary = systemCallbacks

        // The callback object is kept in secondary because shutdown must pass the identical
        // instance to unregister it.
        val networkCallback = coil.network.f(this)
        secondary = networkCallback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    /**
     * Kind 9 backs a delegated property: tertiary is the current value, primary is the payload
     * sent with item updates, and secondary is notified as (old, new) on each change.
     */
    constructor(initialValue: Boolean?, payload: Any?, onValueChanged: (Any?, Any?) -> Unit) : this(9) {
        tertiary = initialValue
        primary = payload
        secondary = onValueChanged
    }

    /**
     * Puts the "id" field into the bundle held in tertiary, then completes the handler with the
     * request in secondary. If the field is missing, getString throws JSONException, and the login
     * instead completes with an error result whose text is "Caught exception" joined with the
     * exception message by ": ".
     */
    override fun a(obj: JSONObject?) {
        val bundle = tertiary as Bundle
        val handler = primary as GetTokenLoginMethodHandler
        try {
            bundle.putString("com.facebook.platform.extra.USER_ID", obj?.getString("id"))
            handler.onComplete(secondary as LoginClient.Request, bundle)
        } catch (e: JSONException) {
            // For example, a message "No value for id" produces "Caught exception: No value for
            // id"; a null message leaves just "Caught exception".
            val client = handler.loginClient
            val pendingRequest = handler.loginClient.pendingRequest
            val message = e.message
            val parts = ArrayList<String>()
            parts.add("Caught exception")
            if (message != null) {
                parts.add(message)
            }
            client.complete(
                LoginClient.Result.createErrorResult(pendingRequest, null, TextUtils.join(": ", parts))
            )
        }
    }

    /**
     * The weak reference lets the view model be collected; if it is gone, the call does nothing.
     */
    override fun onUnlockStateChanged(activity: FragmentActivity, addTask: Boolean) {
        val task = (tertiary as WeakReference<WelfareViewModel>).get() ?: return
        val addtionTask = primary as AddtionTaskVO
        val welfareListIndex = secondary as String
        task.completeAdditionTask(addtionTask, welfareListIndex, addTask)
    }

    override fun onPurchasesResult(
        billingResult: BillingResult,
        purchases: ArrayList<Purchase>
    ) {
        // The result is not handled inline: it is posted through AppRuntime, wrapped with this
        // listener and the purchases.
        AppRuntime.post(ResultTask(this, billingResult, purchases, false, 16))
    }

    /**
     * Same lookup as onUnlockStateChanged, but the task is always completed with false for the add
     * flag.
     */
    override fun showDialogFor(activity: FragmentActivity) {
        val model = (tertiary as WeakReference<WelfareViewModel>).get() ?: return
        val taskVO = primary as AddtionTaskVO
        val welfareListIndex: String = secondary as String
        model.completeAdditionTask(taskVO, welfareListIndex, false)
    }

    /**
     * Kind 0 builds the earn-more holder, kind 1 builds the episode detail holder, and any other
     * kind builds the cash result holder. In each case the dialog in secondary receives it as
     * viewHolder.
     */
    override fun bind(activity: FragmentActivity, fragment: BaseDialogFragment) {
        when (kind) {
            0 -> {
                val holder = EarnMoreRewardDialog2(activity)
                val callback = tertiary as MultiPurposeCallback
                val current = holder.inflateCallback
                // An existing inflate callback is kept by wrapping it together with the new one,
                // rather than overwritten.
                holder.inflateCallback = if (current == null) callback else MultiPurposeCallback(16, callback, current)
                holder.bindData(primary as EarnMoreRewardData)
                (secondary as EarnMoreRewardDialog).viewHolder = holder
            }

            1 -> {
                val holder = EpisDetailDialog2(activity, tertiary as VideoActivityCallbacks)
                holder.bindData(primary as EpisDetailData)
                (secondary as EpisDetailDialog).viewHolder = holder
            }

            else -> {
                val holder = CashEarnResultHolder(activity, tertiary as ActionHandler)
                holder.bindData(primary as BonusGetRespVO)
                (secondary as CashEarnResultDialog).viewHolder = holder
            }
        }
    }

    /**
     * Returns true as soon as any current network reports INTERNET, and false when there are none
     * or none report it; a null capabilities result counts as no.
     */
    override fun d(): Boolean {
        val cm = tertiary as ConnectivityManager

        cm.allNetworks.forEach {
            cm.getNetworkCapabilities(it)?.let { caps ->
                if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses the same error-result text as the JSON path; a null exception or a null message gives
     * just "Caught exception".
     */
    override fun e(exception: FacebookException?) {
        val handler = primary as GetTokenLoginMethodHandler
        val client = handler.loginClient
        val pendingRequest = handler.loginClient.pendingRequest
        val message = exception?.message
        val parts = ArrayList<String>()
        parts.add("Caught exception")
        if (message != null) {
            parts.add(message)
        }
        client.complete(
            LoginClient.Result.createErrorResult(pendingRequest, null, TextUtils.join(": ", parts))
        )
    }

    /**
     * Returns whatever the constructor or the last setValue stored; reading has no side effects.
     */
    override fun getValue(thisRef: DslAdapterItem, property: KProperty<*>): Any? = tertiary

    /**
     * Kind 14 only reports the error and resets the splash helper's lastTime to 0 if the helper
     * still exists. Other kinds also tear down the startup fragment's progress bar and finish it
     * with false.
     */
    override fun onLoadError(error: AdError) {
        when (kind) {
            14 -> {
                AdLoadReporter.reportAdError(error, "splashAdLoad", false)
                val weakReference = tertiary as WeakReference<SplashAdHelper>
                val splashAdHelperRef = weakReference.get() ?: return
                splashAdHelperRef.lastTime = 0L
            }

            else -> {
                AdLoadReporter.reportAdError(error, "launchAdLoad", false)
                (tertiary as WeakReference<StartupAdFragment>).get()?.apply {
                    // Listeners are removed before cancel, because cancelling a ValueAnimator
                    // fires its cancel and end callbacks, which would otherwise still run.
                    progressAnimator?.apply {
                        removeAllListeners()
                        removeAllUpdateListeners()
                        cancel()
                    }
                    progressAnimator = null
                    finish(false)
                }
            }
        }
    }

    /**
     * The method does nothing while the queue holds one request or none, so a single idle request
     * is kept.
     */
    fun removeIdleRequests() {
        val queue = secondary as LinkedList<AdRequest>
        if (queue.size <= 1) return
        // Drop and release queued requests whose count is missing or zero.
        val iterator = queue.iterator()
        // Example: queue [A, B, C] with counts {A: 2, C: 0} removes and releases B and C, leaving
        // [A].
        while (iterator.hasNext()) {
            val requestKey = iterator.next()
            val map = primary as HashMap<AdRequest, Int>
            val countListeners = map[requestKey]
            if (countListeners == null || countListeners == 0) {
                // Removing through the iterator avoids ConcurrentModificationException, and the
                // map entry goes with it so the two collections stay in step.
                iterator.remove()
                map.remove(requestKey)
                AdManager.release(requestKey)
            }
        }
    }

    /**
     * Only kind 14 forwards events to analytics; every other kind ignores them.
     */
    override fun onEvent(key: String, paramArray: Bundle?) {
        when (kind) {
            14 -> {
                AnalyticsManager.getInstance().onEvent(AppRuntime.context, key, paramArray)
            }

            else -> {}
        }
    }

    /**
     * A canceled call notifies neither the FailureCallback nor the CompleteListener.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // The DEBUG lookup is guarded, so a failure while reading the config just turns the log
        // off.
        if (call.isCanceled) {
            val debugValue: Any? = try {
                NetConfigs.get(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }
            if ((debugValue as Boolean?) ?: false) {
                DebugLog.log(">>>>>>>>>>>>>result>>>>>>>>>RequestCallbacks onFailure===call.isCanceled")
            }
            return
        }

        (secondary as FailureCallback?)?.onFailure(t)
        (tertiary as CompleteListener?)?.onEnd(call)
    }

    /**
     * When the holder in tertiary reports disabled, the response is dropped and onComplete is not
     * called either.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) {
        val productDetailsList = result.productDetailsList
        if ((tertiary as BillingClientHolder).isDisabled()) {
            return
        }

        // The product details are processed on the IO executor, and onComplete is called right
        // after scheduling, so it may run before that task finishes.
        NetExecutors.io.execute(ResultTask(this, billingResult, productDetailsList, false, 18))
        (secondary as CompletionCallback).onComplete()
    }

    /**
     * A cancelled call is only logged: none of the three listeners is told, matching onFailure.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (call.isCanceled) {
            val debugValue: Any? = try {
                NetConfigs.get(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }
            if ((debugValue as Boolean?) ?: false) {
                DebugLog.log(">>>>>>>>>>>>>result>>>>>>>>>RequestCallbacks onResponse===call.isCanceled")
            }
            return
        }

        val ts = response.headers()["REQUEST_TIME"]
        ts?.toLongOrNull()

        // A 2xx response goes to primary, and any other status to secondary as a ConnectException.
        // Either slot may be null, in which case that notice is skipped.
        if (response.isSuccessful) {
            (primary as FailureListener?)?.onResponse(response)
        } else {
            // The error text is the HTTP message followed directly by the error body. For example,
            // 404 "Not Found" with a body of {} gives "Not Found{}".
            var msg = response.message()
            try {
                // Reading the error body consumes it. If reading throws, the trace is printed and
                // the bare HTTP message is sent.
                msg += response.errorBody()?.string().orEmpty()
            } catch (tr: Throwable) {
                tr.printStackTrace()
            }
            (secondary as FailureCallback?)?.onFailure(
                ConnectException(
                    response.code(),
                    msg,
                    call.request().url.toString()
                )
            )
        }

        (tertiary as CompleteListener?)?.onEnd(call)
    }

    /**
     * With no pending link, the callback in primary is answered at once with only the source set.
     * Otherwise the link string, or an empty string, is delivered on the activity's UI thread.
     */
    override fun onSuccess(result: Any?) {
        val pendingDynamicLinkData = result as PendingDynamicLinkData?
        val analytics = secondary as AnalyticsImpl

        if (pendingDynamicLinkData == null) {
            val eventData = DeepLinkInfo()
            eventData.source = analytics.sdkType.ordinal
            (primary as DeepLinkCallback).onResult(eventData)
            return
        }

        val eventData = DeepLinkInfo()
        eventData.source = analytics.sdkType.ordinal
        eventData.link = pendingDynamicLinkData.link?.toString().orEmpty()
        pendingDynamicLinkData.clickTimestamp
        pendingDynamicLinkData.minimumAppVersion

        // If the activity has been collected, or no reference was given, nothing is delivered for
        // a link that was found.
        val activityRef = tertiary as WeakReference<Activity>?
        if (activityRef == null || activityRef.get() == null) {
            return
        }

        activityRef.get()!!.runOnUiThread(
            DispatchRunnable(25, this, eventData)
        )
    }

    /**
     * Turns the builder and the resolved size into decode options: the bitmap config, the network
     * cache policy, the scale and whether RGB_565 is allowed. The options are passed to
     * coil.request.j in a fixed positional order.
     */
    fun buildOptions(
        requestBuilder: coil.request.g_2,
        size: coil.size.f,
    ): coil.request.j {
        // Fall back to ARGB_8888 when the requested config can't be used.
        val requestedConfig = if (!requestBuilder.g.isEmpty() && requestBuilder.e !in coil.util.j.a ||
            BitmapConfigs.isHardware(requestBuilder.e) &&
            (!isConfigValidForHardware(requestBuilder, requestBuilder.e) || !(secondary as coil.util.m_2).a(size))
        ) {
            // Reached when the builder's list g is non-empty and its config e is outside
            // coil.util.j.a, or when e is a hardware config that isConfigValidForHardware or the
            // policy in secondary rejects.
            Bitmap.Config.ARGB_8888
        } else {
            requestBuilder.e
        }

        // Disable the network policy while offline.
        val networkPolicy = if ((primary as coil.util.p_2).d) requestBuilder.q else CachePolicy.DISABLED
        // FIT is forced whenever either size dimension equals coil.size.b.b; only when neither
        // does is the builder's own scale kept.
        val scale = if (size.a != coil.size.b.b && size.b_3 != coil.size.b.b) requestBuilder.x else Scale.FIT

        // RGB_565 stays off whenever the builder's g list is non-empty or the chosen config is
        // ALPHA_8, even if the builder's m flag allows it.
        val allowRgb565 = requestBuilder.m &&
                requestBuilder.g.isEmpty() &&
                requestedConfig != Bitmap.Config.ALPHA_8

        // The argument order must match the constructor's parameters exactly; the two nulls fill
        // positions that these options leave empty.
        return coil.request.j(
            requestBuilder.a,
            requestedConfig,
            null,
            size,
            scale,
            coil.util.g_2.a(requestBuilder),
            allowRgb565,
            requestBuilder.n,
            null,
            requestBuilder.i,
            requestBuilder.j,
            requestBuilder.y,
            requestBuilder.o,
            requestBuilder.p,
            networkPolicy
        )
    }

    /**
     * The new value is stored before the comparison. Notification happens only when the old and
     * new values differ by equals, so writing the same value twice causes no callback and no
     * update.
     */
    fun assignValue(thisRef: DslAdapterItem, property: KProperty<*>, value: Any?) {
        val oldValue = tertiary
        tertiary = value
        if (oldValue != value) {
            (secondary as (Any?, Any?) -> Unit).invoke(oldValue, value)
            thisRef.C = true
            thisRef.f(com.angcyo.dsladapter.j(thisRef, false, true, primary, 1950))
        }
    }

    override fun setValue(
        thisRef: DslAdapterItem,
        property: KProperty<*>,
        value: Any?
    ) {
        // Delegated property writes go through assignValue, so they get the same change check.
        assignValue(thisRef, property, value)
    }

    /**
     * Unregisters the callback from the kind-7 constructor. A second call would have
     * ConnectivityManager reject a callback that is no longer registered.
     */
    override fun shutdown() {
        val cm = tertiary as ConnectivityManager
        cm.unregisterNetworkCallback(secondary as coil.network.f)
    }

    /**
     * Only kind 20 has a readable form; every other kind falls back to the default identity
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            20 -> {
                "RequestingInfo{" +
                        "advertises=" + tertiary + ", " +
                        "bundle=" + primary + ", " +
                        "listener=" + secondary +
                        "}"
            }

            else -> super.toString()
        }
    }

    override fun onExtras(map: HashMap<*, *>) {
    }

    /**
     * Kind 14 resets lastTime on the helper in secondary and on the weakly held one. If an ad
     * arrived, it replaces the cached ad with a (placement, ad) pair. Other kinds hand the ad to a
     * live, running startup fragment, or else park or release it.
     */
    override fun onLoadSuccess(ad: LoadedAd?) {
        when (kind) {
            14 -> {
                (secondary as SplashAdHelper).lastTime = 0L
                val splashAdHelper = (tertiary as WeakReference<SplashAdHelper>).get()
                splashAdHelper?.let {
                    it.lastTime = 0L

                    if (ad != null) {
                        it.clearCachedAd()
                        it.pendingPair = Pair(primary as AdPlacement, ad)
                    }
                }
            }

            else -> {
                val startupAdFragment = (tertiary as WeakReference<StartupAdFragment>).get()
                // The fragment counts as usable only if it still exists and its host activity is
                // not dead.
                if (startupAdFragment != null && !com.facebook.appevents.i.isActivityDead(startupAdFragment.hostActivity())) {
                    if (!startupAdFragment.isStopped && ad != null) {
                        val fragmentRef = WeakReference(startupAdFragment)
                        val onAnimationEnd = com.applovin.impl.mediation.ads.e_2(
                            20, fragmentRef,
                            secondary as ActionHandler, ad
                        )

                        val animator = startupAdFragment.progressAnimator
                        var startY = 0.0f
                        if (animator != null) {
                            // The new animation starts where the old one stood, so the bar does
                            // not jump back. For example, a bar at 0.4 animates from 0.4 to 1.0
                            // over 500 ms.
                            startY = animator.animatedValue as Float
                            // Listeners are dropped before cancel so the old animator's end
                            // callback does not also fire.
                            animator.removeAllListeners()
                            animator.removeAllUpdateListeners()
                            animator.cancel()
                        }
                        val valueAnimator = ValueAnimator.ofFloat(startY, 1.0f)
                        valueAnimator.setDuration(500L)
                        valueAnimator.addUpdateListener(
                            com.google.android.material.motion.a_2(startupAdFragment, 2)
                        )
                        valueAnimator.addListener(
                            AnimatorEndListener(onAnimationEnd, 2)
                        )
                        valueAnimator.start()

                        startupAdFragment.progressAnimator = valueAnimator
                    } else {
                        // A stopped fragment, or a null ad, gets no animation. A non-null ad is
                        // kept as the helper's pending ad or, with no helper, released, so it is
                        // not leaked before the fragment finishes.
                        if (ad != null) {
                            val splashAdHelper = SplashAdHelper.instance?.get() as SplashAdHelper?
                            if (splashAdHelper != null) {
                                splashAdHelper.pendingAd = ad as AdUnit
                            } else {
                                AdManager.release(ad)
                            }
                        }

                        startupAdFragment.finish(false)
                    }
                } else {
                    // With the fragment or its activity gone, the ad is still parked or released,
                    // but no finish is requested.
                    if (ad != null) {
                        val splashAdHelper = SplashAdHelper.instance?.get() as SplashAdHelper?
                        if (splashAdHelper != null) {
                            splashAdHelper.pendingAd = ad as AdUnit
                        } else {
                            AdManager.release(ad)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 3 builds a full-width withdrawal-way choice dialog that closes on an outside touch. Any
     * other kind builds the splash result fragment with close and skip disabled, binding the
     * action handler and ad request as a pair.
     */
    override fun create(activity: FragmentActivity): DialogFragment {
        return when (kind) {
            3 -> {
                val dialog = ExchangeWithdrawalWayChoiceDialog()
                dialog.widthRatio = 1.0f
                dialog.cancelOnTouchOutside = true
                val listener = primary as ChoiceCallback
                val wayType = tertiary as WithdrawalWayVo
                val model = WithdrawalWayChoiceHolder(activity, wayType, listener)
                model.bindData(secondary as WithdrawalModuleVo)
                dialog.viewHolder = model
                dialog
            }

            else -> {
                val fragment = ViewResultSplashFragment()
                val resultHolder = SplashResultHolder(activity, com.fenlevel.appweibo.R.layout.ls_fragment_display)
                resultHolder.closeEnabled = false
                resultHolder.skipEnabled = false
                resultHolder.launchListener = tertiary as LaunchListener
                val actionHandler = primary as ActionHandler
                val request = secondary as AdRequest
                resultHolder.bindData(Pair(actionHandler, request))
                fragment.viewHolder = resultHolder
                fragment
            }
        }
    }

    override fun onAdEvent(event: AdEvent) {
    }

    private fun onAdShow(event: AdEvent) {
    }

    private fun onAdDismiss(event: AdEvent) {
    }

    private fun onReport(bundle: Bundle, eventName: String) {
    }

    companion object {
        @JvmStatic
        fun onConnectivityChange(
            observer: MultiPurposeListener,
            network: Network?,
            isOnline: Boolean,
        ) {
            // The changed network is judged by the reported isOnline, and every other network by
            // its INTERNET capability. For example, losing Wi-Fi while cellular has INTERNET still
            // yields online.
            val manager = observer.tertiary as ConnectivityManager
            val cached = manager.allNetworks.any {
                if (it == network) {
                    isOnline
                } else {
                    val caps = manager.getNetworkCapabilities(it)
                    caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }

            val systemCallbacks = observer.primary as coil.util.p_2
            // If get returns null, the online state is not stored; a() is called on the holder
            // instead.
            val imageLoader = systemCallbacks.b.get() as coil.i?
            if (imageLoader != null) {
                val logger = imageLoader.f
                // The state is logged only when the logger's level is 4 or lower.
                if (logger != null && logger.level <= 4) {
                    logger.log(
                        "NetworkObserver",
                        4,
                        if (cached) "ONLINE" else "OFFLINE",
                        null
                    )
                }
                systemCallbacks.d = cached
            } else {
                systemCallbacks.a()
            }
        }

        /** Resolves the error drawable for [throwable] and wraps it in an error result. */
        @JvmStatic
        fun errorResult(
            requestBuilder: coil.request.g_2,
            throwable: Throwable
        ): coil.request.d_2 {
            // A NullRequestDataException first tries the lookup using D and l. Only if that gives
            // null does it use the C, B and k lookup that every other throwable gets.
            return coil.request.d_2(
                when (throwable) {
                    is NullRequestDataException -> {
                        val placeholderRes = requestBuilder.F.l
                        coil.util.g_2.b(requestBuilder, null, requestBuilder.D, placeholderRes) ?: run {
                            val fallbackRes = requestBuilder.F.k
                            coil.util.g_2.b(requestBuilder, requestBuilder.C, requestBuilder.B, fallbackRes)
                        }
                    }

                    else -> {
                        val errorRes = requestBuilder.F.k
                        coil.util.g_2.b(requestBuilder, requestBuilder.C, requestBuilder.B, errorRes)
                    }
                }, requestBuilder, throwable
            )
        }

        /** Returns false when [config] is a hardware config that this request can't use. */
        @JvmStatic
        fun isConfigValidForHardware(
            requestBuilder: coil.request.g_2,
            config: Bitmap.Config,
        ): Boolean {
            // Non-hardware bitmaps always fit these requirements.
            if (!BitmapConfigs.isHardware(config)) {
                return true
            }
            // When the builder's l flag is off, hardware configs are refused outright.
            if (!requestBuilder.l) {
                return false
            }

            // An attached view without hardware acceleration can't use a hardware bitmap.
            val target = requestBuilder.c
            // Only attached views are checked, because a detached view always reports no hardware
            // acceleration and would otherwise be rejected; non-view targets always pass.
            if (target is GenericViewTarget<*>) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
