/*
 * Defers one call as a Runnable: an integer kind chooses the branch, and the three untyped slots
 * target, first and second are cast to the types that branch expects. Whoever builds an instance
 * must pair the kind with matching argument types, because a mismatch shows up as a
 * ClassCastException only when run is called, not at construction. VideoLevelHolder posts kind 0
 * through EventBus to fill its level list. The other kinds forward to static helpers, Guava
 * futures, Media3 event listeners, Room and WorkManager, and kinds 18 to 20 reach private members
 * of Room and WorkManager classes by reflection.
 */
package app.binding.items

import app.ads3.AdShareUtils
import app.dialog.LimitTimeViewHolder as CropResult
import app.webview2.WebViewJsBridge
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsSession
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.RoomDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerWrapper
import com.applovin.impl.d2_2
import com.applovin.impl.e2_2
import com.applovin.impl.f1_2
import com.applovin.impl.f4_2
import com.applovin.impl.g1_2
import com.applovin.impl.k7
import com.applovin.impl.l8
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.network.e_2
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.i
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Dk
import com.inmobi.media.Ok
import com.inmobi.media.bo
import com.inmobi.media.ci
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.ja
import com.inmobi.media.l1
import com.inmobi.media.la
import com.inmobi.media.tj
import com.inmobi.media.va
import com.inmobi.media.vo
import com.inmobi.media.wj
import com.inmobi.media.y3
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.fenlevel.databinding.DialogLimitTimeLayoutBinding
import com.fenlevel.databinding.VideoFloatLevelLayoutBinding
import com.fenlevel.network.data.CoinFloatVo
import com.fenlevel.network.data.SeriesKrLevelVO
import com.fenlevel.zone.CDWebViewActivity
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import org.json.JSONObject

class DispatchRunnable(
    private val kind: Int,
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
)  : Runnable {

    override fun run() {
        // Kinds 0 to 28 each have their own branch, and every other value, negative ones included,
        // falls to the else branch.
        when (kind) {
            0 -> {
                val holder = target as VideoLevelHolder
                val item = first as SeriesKrLevelVO
                val binding = second as VideoFloatLevelLayoutBinding

                // Reading levelAdapter.value creates the adapter if bindViews has not already done
                // so, then the adapter gets the item's icon list; the review text comes from the
                // same item, so both views show one snapshot.
                holder.levelAdapter.value.setDataList(item.iconList)
                binding.tvReviewNumber.text = item.reviewNumber
            }
            1 -> {
                Dk.a(
                    target as l1,
                    first as Dk,
                    second as InMobiAdRequestStatus
                )
            }
            2 -> {
                Ok.b(
                    target as InMobiUnifiedIdInterface,
                    first as JSONObject,
                    second as Error
                )
            }
            3 -> {
                bo.a(
                    target as AdConfig.WebAssetCacheConfig,
                    first as bo,
                    second as Context
                )
            }
            4 -> {
                ja.a(
                    target as ja,
                    first as la,
                    second as Activity
                )
            }
            5 -> {
                ja.a(
                    target as ja,
                    first as ci,
                    second as Context
                )
            }
            6 -> {
                l1.a(
                    target as l1,
                    first as Function0<*>,
                    second as Function1<*, *>
                )
            }
            7 -> {
                tj.a(
                    target as wj,
                    first as ImageView,
                    second as Pair<*, *>
                )
            }
            8 -> {
                va.a(target as ci, first as va, second as String)
            }
            9 -> {
                y3.a(target as y3, first as ViewGroup, second as vo)
            }
            10 -> {
                UnityAds.a(target as IUnityAdsShowListener, first as String, second as Throwable)
            }
            11 -> {
                // The bridge keeps the activity behind a weak reference, so this is null once the
                // activity is collected; a live referent of another Activity type makes the cast
                // throw.
                val activity = (target as WebViewJsBridge).activityRef.get() as CDWebViewActivity?

                if (!i.isActivityDead(activity)) {
                    val bundle = Bundle()
                    @Suppress("UNCHECKED_CAST")
                    val context: Map<String, Any?>? = first as Map<String, Any?>?
                    context?.forEach {
                        // Each entry becomes a string extra, and a null value is stored as the
                        // text "null" because Kotlin's toString on a null receiver returns it;
                        // with no map the event goes out with an empty bundle.
                        bundle.putString(it.key, it.value.toString())
                    }
                    // second is the event name, and nothing is sent when getAnalyticsServices
                    // returns null.
                    AdShareUtils.getAnalyticsServices()?.onEvent(activity, second as String, bundle)
                }
            }
            12 -> {
                val crop = target as CropResult
                // Both animators are cancelled before anything restarts, so an earlier animation
                // does not keep running beside a new one; a field whose status is true keeps its
                // cancelled animator.
                crop.animator?.cancel()
                crop.animatorSecond?.cancel()
                val data = first as CoinFloatVo
                val binding = second as DialogLimitTimeLayoutBinding



                if (!data.desc1Status) {
                    crop.animator = CropResult.startAnimation(crop, binding.proIcon1)
                }

                // The second icon animates only while it is visible and its status is false:
                // visible with desc2Status false starts it, and a hidden icon stays stopped.
                if (binding.proIcon2.visibility == View.VISIBLE && !data.desc2Status) {
                    crop.animatorSecond = CropResult.startAnimation(crop, binding.proIcon2)
                }
            }
            13 -> {
                // second is passed without a cast, so any value, including null, completes the
                // future once the Runnable has run, unless the future was cancelled.
                val future = target as SettableFuture<Any?>
                if (!future.isCancelled) try { (first as Runnable).run(); future.set(second) } catch (e: Throwable) { future.setException(e) }
            }
            // The settable future adopts the result of applying second to target's value, and the
            // direct executor runs that function on whichever thread completes target.
            14 -> {
                (first as SettableFuture<Any?>).setFuture(Futures.transformAsync(
                    target as ListenableFuture<Any?>,
                    second as AsyncFunction<Any?, Any?>,
                    MoreExecutors.directExecutor(),
                ))
            }
            15 -> {
                (target as AudioRendererEventListener.EventDispatcher).inputFormatChanged(
                    first as Format,
                    second as DecoderReuseEvaluation,
                )
            }
            16 -> {
                // The listener gets the dispatcher's window index and media period id, so the
                // error is tied to the period this dispatcher was created for.
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (first as DrmSessionEventListener).onDrmSessionManagerError(
                    dispatcher.windowIndex,
                    dispatcher.mediaPeriodId,
                    second as Exception,
                )
            }
            17 -> {
                // Same pattern as kind 16: the dispatcher supplies the window index and period id,
                // and second supplies the load data.
                val dispatcher = target as MediaSourceEventListener.EventDispatcher
                (first as MediaSourceEventListener).onDownstreamFormatChanged(
                    dispatcher.windowIndex,
                    dispatcher.mediaPeriodId,
                    second as MediaLoadData,
                )
            }
            // Room's query interceptor database reports a query and its arguments to its callback
            // (the class is internal and the callback private, so it is read by name).
            18 -> {
                // Arguments arrive as an array here and are copied into a list, because onQuery
                // takes a list.
                queryCallback(target!!).onQuery(
                    first as String,
                    (second as Array<Any?>).toList(),
                )
            }
            19 -> {
                // Here the arguments are already a list and are passed on as they are.
                queryCallback(target!!).onQuery(
                    first as String,
                    second as List<*>,
                )
            }
            // WorkManager's Processor ends a run once the worker's future is done; a failed future
            // asks for a reschedule. Its onExecuted is private, so it is called by name.
            20 -> {
                // A normal result is the reschedule flag, and any exception from get counts as
                // true, including one from a failed or cancelled future or from a null result that
                // cannot be cast to Boolean. For example, a future holding false leads to
                // onExecuted(wrapper, false).
                val needsReschedule = try { (first as ListenableFuture<*>).get() as Boolean } catch (e: Exception) { true }
                // The method is looked up on Processor itself with a WorkerWrapper and a primitive
                // boolean parameter, and getDeclaredMethod throws NoSuchMethodException if no such
                // method exists.
                Processor::class.java.getDeclaredMethod("onExecuted", WorkerWrapper::class.java, Boolean::class.javaPrimitiveType)
                    .apply { isAccessible = true }
                    .invoke(target as Processor, second as WorkerWrapper, needsReschedule)
            }
            // The settable future follows the future that updateWork returns for the request in
            // second.
            21 -> {
                (target as androidx.work.impl.utils.futures.SettableFuture<androidx.work.WorkManager.UpdateResult>).setFuture(
                    (first as WorkManagerImpl).updateWork(second as WorkRequest)
                )
            }
            22 -> {
                com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2, first as String, second as String)
            }
            23 -> {
                e2_2.a(target as e2_2, first as d2_2, second as List<*>)
            }
            24 -> {
                f1_2.a(target as f1_2, first as List<*>, second as CustomTabsSession)
            }
            25 -> {
                f1_2.b(target as f1_2, first as g1_2, second as CustomTabsSession)
            }
            26 -> {
                f4_2.d(target as f4_2, first as String, second as Runnable)
            }
            27 -> {
                f4_2.f(target as f4_2, first as View, second as List<*>)
            }
            28 -> {
                k7.b(target as k_2, first as String, second as com.applovin.impl.sdk.ad.b)
            }

            else -> {
                l8.a(target as l8, first as e_2, second as AppLovinPostbackListener)
            }
        }
    }

    /**
     * Reads the private queryCallback field declared on the database object's own runtime class,
     * not on a superclass. getDeclaredField throws NoSuchFieldException when that class lacks the
     * field, and a null field value fails the cast.
     */
    private fun queryCallback(database: Any) = database.javaClass.getDeclaredField("queryCallback")
        .apply { isAccessible = true }.get(database) as RoomDatabase.QueryCallback
}
