/*
 * Decides whether a consent prompt should be shown and starts a consent-info request only while
 * consentRequested is false, queuing listeners until consentReady is set. The
 * UserMessagePlatformApi is resolved lazily through ServiceLoader into AbstractDecoder.umpApi,
 * falling back to UmpFactoryGetInstance1, and then reused. notifyCallbacks hands requestTime and
 * cdConsentShown to every queued listener and empties the queue. All state is plain object fields
 * with no synchronization.
 */
package consent

import android.app.Activity
import app.router.TaskDispatcher
import app.locale2.AdConfig2
import app.codec.AbstractDecoder
import com.tormelin.ump.UmpFactoryGetInstance1
import com.tormelin.ump.UserMessagePlatformApi
import com.facebook.appevents.DispatchRunnable as k_2
import com.fenlevel.ConsentCallback
import com.fenlevel.splash.SplashCallback
import java.util.ServiceLoader

object ConsentManager {

    @JvmField
    val pendingTasks = ArrayList<Any>()
    var pendingCallback: k_2? = null

    @JvmField
    var useCdPlatform = false
    @JvmField
    var cdConsentShown = false
    var consentRequested = false
    @JvmField
    var consentReady = false
    val callbacks = ArrayList<ConsentListener>()
    @JvmField
    var requestTime: Long = 0

    fun shouldShowConsent(): Boolean {
        // If the dispatcher's AdConfig2 target has ads disabled, no prompt is needed; the cast
        // throws if the target is another type.
        if ((TaskDispatcher.getInstance().target as AdConfig2).adsDisabled) return false
        if (useCdPlatform) {
            // load the platform implementation once, falling back to the default one
            if (AbstractDecoder.umpApi == null) {
                val iterator = ServiceLoader.load(UserMessagePlatformApi::class.java).iterator()
                if (iterator.hasNext()) {
                    AbstractDecoder.umpApi = iterator.next()
                }
                if (AbstractDecoder.umpApi == null) {
                    AbstractDecoder.umpApi = UmpFactoryGetInstance1()
                }
            }
            val api = AbstractDecoder.umpApi as UserMessagePlatformApi
            // On the CD platform only its own flag and whether the prompt was already shown here
            // count.
            return api.needShowByCd() && !cdConsentShown
        }
        // For example, needShowByCd true and canRequestAds false gives true.
        return AbstractDecoder.getUmpApi().needShowByCd() && !AbstractDecoder.getUmpApi().canRequestAds()
    }

    @JvmStatic
    fun flushPending() {
        if (pendingTasks.isNotEmpty()) {
            // queued entries never have the expected task type
            throw ClassCastException()
        }
        pendingCallback?.run()
        pendingCallback = null
    }

    fun requestConsent(act: Activity, callback: SplashCallback?) {
        if (callback != null) callbacks.add(callback)
        // A repeated call starts no new request; it only tries delivery, which is a no-op until
        // consentReady is true.
        if (consentRequested) {
            notifyCallbacks()
            return
        }
        consentRequested = true
        val time = System.currentTimeMillis()
        // load the platform implementation once, falling back to the default one
        if (AbstractDecoder.umpApi == null) {
            val iterator = ServiceLoader.load(UserMessagePlatformApi::class.java).iterator()
            if (iterator.hasNext()) {
                AbstractDecoder.umpApi = iterator.next()
            }
            if (AbstractDecoder.umpApi == null) {
                AbstractDecoder.umpApi = UmpFactoryGetInstance1()
            }
        }
        val api = AbstractDecoder.umpApi as UserMessagePlatformApi
        api.requestConsentInfoUpdate(act, ConsentCallback(time))
    }

    @JvmStatic
    fun notifyCallbacks() {
        if (!consentReady) return
        if (callbacks.isEmpty()) return
        // Clearing before the loop means a listener that re-queues itself waits for the next
        // delivery.
        val snapshot = ArrayList(callbacks)
        callbacks.clear()
        for (cb in snapshot) cb.onConsentResult(requestTime, cdConsentShown)
    }
}
