/*
 * Lets one object stand in for many unrelated library callbacks. Each interface method casts
 * [target] to the one type that method needs and forwards the call, mostly to a static helper on
 * that type, returning its result unchanged. [kind] is read only by methods with more than one
 * branch: subtitles, critical sections, deferred handlers, player events, canvas operations and
 * task continuations. Every other method ignores it. An instance therefore works only for the
 * interfaces whose expected target type matches what was passed in, and calling any other method
 * throws a ClassCastException at its cast.
 */
// SpecialEffectsController is internal to the fragment library, and the track-info factory and
// seek converter are protected in media3: this file implements and names them all the same.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.wrapper

import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.impl.WorkDatabase
import app.orderdb.OrderDaoBundle
import app.router.TaskDispatcher
import store.StoreH10Holder as BannerHolder
import app.view.cache.EventBus
import com.applovin.impl.h5_2
import com.applovin.impl.sdk.ad.e_2
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.d_2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.tormelin.frame.dialogfragment.DismissListener
import com.facebook.appevents.g_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.inmobi.media.B1_2
import com.fenlevel.cashcoin.CashCoinLazyFactory
import com.fenlevel.databinding.StoreH10ItemLayoutBinding
import dispatch.KindedFunction1
import visibility.VisibleStateListener
import java.util.concurrent.CountDownLatch

/** Shared callback; [kind] picks the behaviour for callbacks implemented more than once. */
class DispatchAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : EventListener.Factory, OnSuccessListener<Any?>, DismissListener, VisibleStateListener,
    InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener,
    ListenerSet.Event<Player.Listener>, ListenerSet.IterationFinishedEvent<Player.Listener>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter, Consumer<CuesWithTiming>, SupportSQLiteOpenHelper.Factory,
    Function<h5_2, Any?>, c_2.b, ActivityResultCallback<ActivityResult>, SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?> {

    /**
     * Builds the per-call event listener by handing the target listener and the call to Util.a, so
     * target must be an EventListener.
     */
    override fun create(call: Call): EventListener {
        return Util.a(this.target as EventListener, call)
    }

    /**
     * The c_2.a_2 result goes to d_2.b together with the target, which must be a d_2; the helper's
     * return value is returned unchanged.
     */
    override fun a(result: c_2.a_2) = d_2.b(this.target as d_2, result)

    /**
     * Function.apply over an h5_2: target must be an e_2, and whatever the helper returns is
     * passed back typed as Any?.
     */
    override fun apply(input: h5_2): Any? {
        return com.applovin.impl.sdk.ad.b.a(this.target as e_2, input)
    }

    /**
     * Kind 13 routes each cue batch to the extractor given as target. Any other kind treats target
     * as an ImmutableList.Builder and appends, so cues collect in arrival order until the builder
     * is built. For example, three batches under kind 13 make three SubtitleExtractor.a calls,
     * while under kind 0 they leave the builder holding three elements.
     */
    override fun accept(cuesWithTiming: CuesWithTiming) {
        when (this.kind) {
            13 -> callPrivate(SubtitleExtractor::class.java, "lambda\$parseAndWriteToOutput\$0", this.target as SubtitleExtractor, cuesWithTiming)
            else -> (this.target as ImmutableList.Builder<CuesWithTiming>).add(cuesWithTiming)
        }
    }

    /**
     * IterationFinishedEvent form: runs after a listener iteration with the accumulated event
     * flags, and target must be the SimpleBasePlayer that the listener hears the events of.
     */
    override fun invoke(listener: Player.Listener, flagSet: FlagSet) {
        listener.onEvents(this.target as SimpleBasePlayer, Player.Events(flagSet))
    }

    /**
     * Body of a SynchronizationGuard critical section; the guard decides when it runs, and the
     * chosen branch's value becomes the section's result. Kind 19 returns the result of
     * EventStore.cleanUp, 20 the loaded client metrics, 21 the result of Uploader.c, and every
     * other kind has the WorkInitializer schedule its active contexts and returns null.
     */
    override fun execute(): Any? = when (this.kind) {
        19 -> {
            (this.target as EventStore).cleanUp()
        }
        20 -> {
            (this.target as ClientHealthMetricsStore).loadClientMetrics()
        }
        21 -> {
            callPrivate(Uploader::class.java, "lambda\$logAndUpdateState\$6", this.target as Uploader)
        }
        else -> {
            (this.target as WorkInitializer).ensureContextsScheduled().let { null }
        }
    }

    /**
     * Dismissing triggers the CashCoinLazyFactory held as target; kind is not consulted.
     */
    override fun onDismiss() {
        (this.target as CashCoinLazyFactory).invoke()
    }

    /**
     * Deferred handler, run with the Provider once it is available. Kind 26 hands the provider to
     * the native-component proxy. Any other kind treats target as a
     * CrashlyticsRemoteConfigListener and subscribes it to the provided remote config's rollouts.
     */
    override fun handle(provider: Provider<Any?>) { if (this.kind == 26) {
        callPrivate(CrashlyticsNativeComponentDeferredProxy::class.java, "lambda\$new\$0", this.target as CrashlyticsNativeComponentDeferredProxy, provider)
    } else {
        (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", this.target as CrashlyticsRemoteConfigListener)
    } }

    /**
     * Adaptive selections are random selections, as the RandomTrackSelection.Factory held in
     * target makes them (with a Random of their own: the factory's is private).
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return (this.target as RandomTrackSelection.Factory).let { RandomTrackSelection(definition.group, definition.tracks, definition.type, java.util.Random()) }
    }

    /**
     * SQLite open-helper factory: here target is a Context, not a helper; the helper is WorkManager's
     * database helper (no backup directory, data loss allowed on recovery) for the configuration.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(this.target as Context).name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }

    /**
     * The unchecked cast to List<Nothing> only satisfies the Factory<Nothing> type argument in the
     * class header. Generics are erased, so the cast is not checked at runtime and the real
     * element type is whatever the helper returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<Nothing> {
        return callPrivate(DefaultTrackSelector::class.java, "lambda\$selectImageTrack\$4", null, this.target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, formatSupports) as List<Nothing>
    }

    /**
     * Target is the Kotlin lambda registered for the fragment result; the key and bundle are
     * forwarded unchanged.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (this.target as Function2<String, Bundle, Unit>).invoke(requestKey, bundle)
    }

    /**
     * ListenerSet.Event form: kind 7 means target is a Tracks snapshot and any other kind a
     * MediaMetadata. The listener hears of the changed tracks or media metadata.
     */
    override fun invoke(listener: Player.Listener) = if (this.kind == 7) {
        listener.onTracksChanged(this.target as Tracks)
    } else {
        listener.onMediaMetadataChanged(this.target as MediaMetadata)
    }

    /**
     * Accessibility action on the drag handle; the Boolean reports whether the command was
     * handled, as AccessibilityViewCommand requires.
     */
    override fun perform(view: View, commandArguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return callPrivate(BottomSheetDragHandleView::class.java, "lambda\$onBottomSheetStateChanged\$0", this.target as BottomSheetDragHandleView, view, commandArguments) as Boolean
    }

    /**
     * Committed input content is forwarded with its flags and extras for the View held as target.
     * The Boolean returned tells the input method whether the content was consumed.
     */
    override fun onCommitContent(inputContentInfoCompat: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        return callPrivate(InputConnectionCompat::class.java, "lambda\$createOnCommitContentListenerUsingPerformReceiveContent\$0", null, this.target as View, inputContentInfoCompat, i, bundle) as Boolean
    }

    /**
     * Visibility changes matter only when the pager has more than one page, so a single banner
     * never starts or stops scrolling. Becoming active starts auto scroll. Becoming inactive
     * removes the holder's pageChangeTask through EventBus, keyed on g_2.d of the pager, which
     * receives null once binding is gone.
     */
    override fun onSlideChanged(isActive: Boolean) {
        val holder: BannerHolder = this.target as BannerHolder
        if (holder.getPagerAdapter().itemCount > 1) {
            if (isActive) {
                holder.startAutoScroll()
            } else {
                val binding: StoreH10ItemLayoutBinding? = holder.binding
                EventBus.cancel(g_2.getActivityFromView(binding?.bannerPager), holder.pageChangeTask)
            }
        }
    }

    /**
     * Maps a seek time to the FLAC sample index used as the binary-search target. For example, at
     * 44100 Hz a time of 2,000,000 µs becomes sample 88200.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (this.target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * Canvas operation: kind 24 draws through the MaskableFrameLayout helper, and any other kind
     * through the NavigationView one.
     */
    override fun run(canvas: Canvas) { if (this.kind == 24) {
        callPrivate(MaskableFrameLayout::class.java, "lambda\$dispatchDraw\$1", this.target as MaskableFrameLayout, canvas)
    } else {
        callPrivate(NavigationView::class.java, "lambda\$dispatchDraw\$0", this.target as NavigationView, canvas)
    } }

    /**
     * Task continuation: kind 28 lets SessionReportingCoordinator.b take the finished task, while
     * any other kind counts down the CountDownLatch held as target and returns null.
     */
    override fun then(task: Task<Any?>): Any? = when (this.kind) {
        28 -> callPrivate(SessionReportingCoordinator::class.java, "onReportSendComplete", this.target as SessionReportingCoordinator, task)
        else -> (this.target as CountDownLatch).countDown().let { null }
    }

    /**
     * Activity result for the cropper: resultCode -1 is Activity.RESULT_OK. The Uri comes from the
     * returned intent and falls back to pendingUri when the intent carries none. The
     * CropImageActivity is always reached through host's TaskDispatcher target.
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        val cropperDialog: OrderDaoBundle = this.target as OrderDaoBundle
        if (activityResult.resultCode == -1) {
            val uri: Uri? = activityResult.data?.data ?: cropperDialog.pendingUri as Uri?
            val cropperAttachedActivity: CropImageActivity = (cropperDialog.host as TaskDispatcher).target as CropImageActivity
            // With no Uri at all, the activity is treated like a cancelled result: it finishes
            // with result 0 (RESULT_CANCELED). Otherwise the Uri is stored in a and loaded into
            // its c view, if that view exists.
            if (uri == null) {
                cropperAttachedActivity.setResult(0)
                cropperAttachedActivity.finish()
            } else {
                field(CropImageActivity::class.java, "cropImageUri").set(cropperAttachedActivity, uri)
                val cropImageView: CropImageView? = field(CropImageActivity::class.java, "cropImageView").get(cropperAttachedActivity) as CropImageView?
                if (cropImageView != null) {
                    cropImageView.setImageUriAsync(uri)
                }
            }
        } else {
            val cropperAttachedActivity2: CropImageActivity = (cropperDialog.host as TaskDispatcher).target as CropImageActivity
            cropperAttachedActivity2.setResult(0)
            cropperAttachedActivity2.finish()
        }
    }

    /**
     * Operation cancellation forwards to the static helper with the operation held as target.
     */
    override fun onCancel() = (this.target as SpecialEffectsController.Operation).let { it.cancel(field(Fragment::class.java, "mContainer").get(it.fragment) as ViewGroup) }

    /**
     * The success result is passed with the KindedFunction1 target to B1_2.a; kind is ignored.
     */
    override fun onSuccess(result: Any?) = B1_2.a(this.target as KindedFunction1, result)

    /**
     * The steps above are private lambdas and members of the served libraries (their shrunk builds
     * had given them other names): each is called by its name in the served build.
     */
    private companion object {
        fun callPrivate(owner: Class<*>, name: String, receiver: Any?, vararg args: Any?): Any? =
            owner.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(receiver, *args)

        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    }
}
