/*
 * Runs one deferred action on `target`, chosen by the integer `kind`, so a single Runnable class
 * can be posted in place of many separate callbacks. Each branch casts `target` to the type it
 * expects. A `kind` paired with a target of another type therefore fails with ClassCastException
 * only when `run` executes. The actions restart button pulse animations, hide views, advance a
 * pager, start an ad load, guard a request, or call private library methods by name through
 * `ReflectMethod.callPrivate`. The instance keeps no state beyond `target` and `kind`; anything
 * that must persist between runs is stored on the target objects.
 */
package app.dispatch2

import android.animation.AnimatorSet
import app.util3.AppHelper
import app.callback.WeakCallback
import app.ui.cash.CashResultDialog
import com.airbnb.lottie.LottieTask
import com.fenlevel.databinding.DialogExchangeActiveDayLayoutBinding
import app.dialog.ExchangeNoEnoughDialog as CropResult
import app.dialog.RewardDialogHolder
import app.dialog.VipPayDialog
import java.lang.ref.WeakReference
import app.fensatix.ErrorLogger
import request.RouterRequest
import store.StoreH10Holder
import app.store.StoreH2Holder
import app.util.CommonUtils
import app.reflect.ReflectMethod

/**
 * Runnable that performs one of several posted actions on [target], selected by [kind].
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0–9, 27 and 28 hand `target` to a static method of another class. The else branch
        // catches every kind above 28 and also any negative kind.
        when (kind) {
            0 -> com.inmobi.ads.InMobiAudio.a(target as com.inmobi.ads.InMobiAudio)
            1 -> com.inmobi.media.A0_2.a(target as com.inmobi.media.A0_2)
            2 -> com.inmobi.media.D4_2.a(target as com.inmobi.media.D4_2)
            3 -> com.inmobi.media.M8.a(target as com.inmobi.media.Q5)
            4 -> com.inmobi.media.Sn.c(target as com.inmobi.media.Sn)
            5 -> com.inmobi.media.W1.a(target as com.inmobi.media.W1)
            6 -> com.inmobi.media.ci.a(target as com.inmobi.media.ci)
            7 -> com.inmobi.media.hi.a(target as com.inmobi.media.hi)
            8 -> com.inmobi.media.mo.a(target as com.inmobi.media.mo)
            9 -> com.inmobi.media.z2.a(target as com.inmobi.media.z2)
            10 -> {
                val h = target as RewardDialogHolder
                // A new pulse starts only when no set is stored or the stored one has stopped
                // running, so repeated posts never stack animations on the same button.
                val running = h.pendingTask as AnimatorSet?
                if (running == null || !running.isRunning) {
                    // A null binding starts nothing and leaves `pendingTask` as it was; otherwise
                    // the new set is stored for the next check.
                    val binding = h.binding as DialogExchangeActiveDayLayoutBinding?
                    if (binding != null) {
                        val v = binding.btn
                        val set = AppHelper.pulseAnimation(v)
                        set.start()
                        h.pendingTask = set
                    }
                }
            }
            11 -> {
                val h = target as CropResult
                // Same guard as kind 10, but the running set is kept in the dialog's own
                // `animatorSet` field.
                val running = h.animatorSet
                if (running == null || !running.isRunning) {
                    val binding = h.binding
                    if (binding != null) {
                        val v = binding.btn
                        val set = AppHelper.pulseAnimation(v)
                        set.start()
                        h.animatorSet = set
                    }
                }
            }
            12 -> {
                val binding = (target as VipPayDialog).binding
                // With a null binding, `setViewVisible` receives null for the view.
                CommonUtils.setViewVisible(binding?.tipView, false)
            }
            13 -> {
                val h = target as CashResultDialog
                val action = h.action
                // An ad load starts only when an action is set and `adPresenter` is non-null.
                if (action != null) {
                    // The dialog reaches the callback only through a WeakReference, so the pending
                    // load does not itself keep the dialog reachable.
                    val ref = WeakReference(h)
                    h.adPresenter?.loadAd(action, WeakCallback(ref, 6))
                }
            }
            14 -> {
                val h = target as StoreH10Holder
                // The `!!` throws NullPointerException if the holder has no auto-scroll state.
                val state = h.autoScrollState!!
                if (state.enabled) {
                    val binding = h.binding
                    if (binding != null) {
                        val vp = binding.viewPager
                        vp.isFakeDragging
                        if (h.pageAdapter().itemCount > 1) {
                            // The page index wraps at the end. With 3 items and currentItem 2,
                            // next = (2 + 1) % 3 = 0, a smooth scroll back to the first page.
                            val next = (vp.currentItem + 1) % h.pageAdapter().itemCount
                            vp.setCurrentItem(next, true)
                        }
                        // Runs whenever scrolling is enabled and a binding exists, even with one
                        // page or none. The cycle ends only when `enabled` is false or the binding
                        // is null.
                        h.scheduleNext()
                    }
                }
            }
            15 -> {
                val h = target as StoreH2Holder
                // Any Throwable raised while hiding the list is caught and dropped, so kind 15
                // never throws out of `run`.
                try {
                    val binding = h.binding
                    val list = binding?.recyclerView
                    CommonUtils.setViewVisible(list, false)
                } catch (e: Throwable) {
                }
            }
            16 -> {
                val h = target as RouterRequest
                // `process` runs only while `isCrashed` reports false for RouterRequest. A throw
                // from it goes to `recordCrash` instead of leaving `run`.
                if (!ErrorLogger.isCrashed(RouterRequest::class.java)) {
                    try {
                        h.process()
                    } catch (e: Throwable) {
                        ErrorLogger.recordCrash(RouterRequest::class.java, e)
                    }
                }
            }
            // Kinds 17, 19–22 and 23 find library methods by name at run time. A renamed method
            // fails when the task runs, not when the code compiles.
            17 -> ReflectMethod.callPrivate(androidx.constraintlayout.helper.widget.Carousel::class.java, "lambda\$updateItems\$0", target as androidx.constraintlayout.helper.widget.Carousel)
            // Every element of the list must be a View. INVISIBLE hides each view but keeps its
            // layout space.
            18 -> for (view in target as ArrayList<*>) (view as android.view.View).visibility = android.view.View.INVISIBLE
            19 -> ReflectMethod.callPrivate(androidx.fragment.app.Fragment::class.java, "lambda\$performCreateView\$0", target as androidx.fragment.app.Fragment)
            20 -> ReflectMethod.callPrivate(androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector::class.java, "releaseInternal", target as androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector)
            // The provider's posted flush and the tracker's auto-close callback (private steps of
            // media3 and Room).
            21 -> ReflectMethod.callPrivate(androidx.media3.exoplayer.video.CompositingVideoSinkProvider::class.java, "flushInternal", target as androidx.media3.exoplayer.video.CompositingVideoSinkProvider)
            22 -> ReflectMethod.callPrivate(androidx.room.InvalidationTracker::class.java, "onAutoCloseCallback", target as androidx.room.InvalidationTracker)
            // Passes null where the other reflective calls pass an instance, with the worker given
            // as the argument.
            23 -> ReflectMethod.callPrivate(androidx.work.CoroutineWorker::class.java, "_init_\$lambda\$0", null, target as androidx.work.CoroutineWorker)
            24 -> {
                val h = target as LottieTask<Any?>
                val result = h.result
                // Nothing happens while no result is set. The task tells its listeners under its
                // lock, over a copy of them (Lottie keeps these steps private).
                if (result != null) {
                    // A non-null value goes to the success listeners; otherwise the result's
                    // exception goes to the failure listeners.
                    val composition = result.value
                    if (composition != null) {
                        ReflectMethod.callPrivate(LottieTask::class.java, "notifySuccessListeners", h, composition)
                    } else {
                        ReflectMethod.callPrivate(LottieTask::class.java, "notifyFailureListeners", h, result.exception)
                    }
                }
            }
            25 -> target as com.angcyo.dsladapter.HoverItemDecoration
            26 -> {
                val adapter = target as com.angcyo.dsladapter.DslAdapter
                adapter.j(1)
            }
            27 -> com.applovin.adview.AppLovinFullscreenActivity.b(target as com.applovin.adview.AppLovinFullscreenActivity)
            28 -> com.applovin.impl.communicator.MessagingServiceImpl.d(target as com.applovin.impl.communicator.CommunicatorMessageImpl)
            else -> com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.m(target as com.applovin.impl.mediation.ads.MaxFullscreenAdImpl)
        }
    }
}
