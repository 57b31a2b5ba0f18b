package com.fenlevel.zone.ndaction

import app.ads.StrategyItem as AdEntity
import advertise.AdError2
import advertise.AdInfo
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.AdListener2
import app.ads3.AdShareUtils
import app.task.dispatch.AdResultReporter
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Runs an ad action: loads and shows the strategy's ads for the activity, the listener hearing the
 * result; a load failure is reported as an ADRequest event. The callers name the same action
 * several ways.
 */
object AdActionHelper {

    @JvmStatic
    fun showAd(context: Context?, executeData: AdStrategy, listener: AdListener2?) {
        val loader = NdActionAdLoader(listener, executeData)
        val activity = context as? FragmentActivity
        if (activity == null || activity.isFinishing) {
            loader.onFailed(AdError2(AdSdkType.NONE, AdType.NONE, "", "", 9998, "activity life lost", null))
            return
        }
        val activityRef = WeakReference<FragmentActivity?>(activity)
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()
        executeData.finished = false
        val loadCallback = AdShowCallback(activityRef, startTime, executeData)
        val consent = UmpPermissionCallback(
            activityRef, loader, executeData, ArrayList<AdEntity?>(executeData.advertises), null, loadCallback
        )
        // No consent form is required before an ad action: the ads are shown at once.
        consent.onResult(System.currentTimeMillis() - startTime.element, true)
    }

    // The callers' other names for showAd.
    fun loadAndShow(context: Context?, executeData: AdStrategy, listener: AdListener2?) = showAd(context, executeData, listener)
    fun runAction(context: Context?, executeData: AdStrategy, listener: AdListener2?) = showAd(context, executeData, listener)
    fun perform(context: Context?, executeData: AdStrategy, listener: AdListener2?) = showAd(context, executeData, listener)
    fun execute(context: Context?, executeData: AdStrategy, listener: AdListener2?) = showAd(context, executeData, listener)
    @JvmStatic
    fun requestAd(context: Context?, executeData: AdStrategy, listener: AdListener2?) = showAd(context, executeData, listener)

    /** Reports the outcome of an ad request of the strategy, with the time it took. */
    @JvmStatic
    fun reportLoadFailure(
        activityRef: WeakReference<out Activity?>,
        durationMillis: Long,
        adInfo: AdInfo?,
        error: AdError2?,
        executeData: AdStrategy,
        success: Boolean
    ) {
        val context = activityRef.get()
        val reporter = AdResultReporter(success, error, adInfo, executeData, durationMillis)
        AdShareUtils.postTracking(AdShareUtils.createTrackingParams(context), reporter, "ADRequest")
    }
}
