/*
 * Implements many unrelated callback interfaces in one class, so a single object built from a kind
 * code, an owner and an argument can stand in for each of them. Where one interface method serves
 * several call sites, kind picks the branch. Most methods cast owner and argument to the types
 * that branch expects and forward them to a static method or, through ReflectMethod.callPrivate,
 * to a named private lambda method of a library class. If kind does not match the owner and
 * argument that were passed, the cast throws ClassCastException. kind, owner and argument are
 * fixed at construction; the only shared mutable state touched here is SettingsLoader.started.
 */
package app.task.dispatch

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.alibaba.fastjson.JSONObject
import com.applovin.impl.h5_2
import com.tormelin.advertise.AdType
import com.facebook.F_2
import com.facebook.internal.B_2
import com.facebook.t_2
import com.google.ads.mediation.applovin.AppLovinInitializer
import com.google.ads.mediation.applovin.AppLovinWaterfallAppOpenAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.kwai.network.sign.c6
import com.kwai.network.sign.d0_2
import com.kwai.network.sign.dr
import com.kwai.network.sign.fq
import com.kwai.network.sign.jn
import com.kwai.network.sign.wl
import advertise.AdCallback
import advertise.AdError2 as AdErrorInfo
import advertise.AdInfo
import advertise.AdUnit
import app.ads3.AdShareUtils
import app.startup.ResourceUtils
import advertise.AdCallback as DelegateAdCallback
import app.fensatix.ErrorLogger
import app.reflect.ReflectMethod
import appsettings.SettingsFetchTask
import appsettings.SettingsLoader
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.L_2

/**
 * Shared callback implementation; [kind] selects which target the call is forwarded to.
 */
class CallbackDispatcher(val kind:Int,val owner:Any?,val argument:Any?):EventReporter,
    ListenerSet.Event<Any>,ListenerSet.IterationFinishedEvent<Any>,
    CallbackToFutureAdapter.Resolver<Any?> ,Function<Any?,Any?>,AppLovinInitializer.OnInitializeSuccessListener,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?,Any?>,AdCallback, d0_2.a_2.g_2,d0_2.a_2.e_2,
    d0_2.a_2.c_2,d0_2.a_2.b, fq.b{
    /**
     * Events reported through this interface are discarded.
     */
    override fun onEvent(event: String, params: Bundle?) {

    }


    /**
     * Completes the future from owner, an L_2 used through invokeOnCompletion and getCompleted. A
     * null cause sets the completed value, a CancellationException cancels the future, and any
     * other throwable fails it. The returned argument serves as the resolver's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = owner as L_2
        deferred.invokeOnCompletion { e -> if (e == null) completer.set(deferred.getCompleted()) else if (e is java.util.concurrent.CancellationException) completer.setCancelled() else completer.setException(e) }
        return argument
    }



    /**
     * owner is the receiver instance. Kinds 21 and 22 resume fetch-handler lambdas with a Date or
     * a header map as argument; every other kind resumes the realtime client lambda with argument
     * as a Task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when(kind){
            21->{
                val arg=argument as Date?
                ReflectMethod.callPrivate(ConfigFetchHandler::class.java, "lambda\$fetchIfCacheExpiredAndNotThrottled\$3", owner, arg, task)
            }
            22->{
                val arg=argument as HashMap<*,*>?
                ReflectMethod.callPrivate(ConfigFetchHandler::class.java, "lambda\$fetchNowWithTypeAndAttemptNumber\$1", owner, arg, task)
            }
            else->{
                val arg=argument as Task<Void>?
                ReflectMethod.callPrivate(ConfigRealtimeHttpClient::class.java, "lambda\$beginRealtimeHttpStream\$1", owner, arg, task)
            }
        }

    }

    /**
     * Runs inside the synchronization guard and returns the lambda's result to it. Kind 19 passes
     * an iterable of persisted events; every other kind passes a string map to a different
     * uploader lambda.
     */
    override fun execute(): Any? {
        return when(kind){
            19->{
                val list = argument as Iterable<PersistedEvent>?
                ReflectMethod.callPrivate(Uploader::class.java, "lambda\$logAndUpdateState\$5", owner, list)
            }
            else->{
                val hashMap = argument as HashMap<String, String>?
                ReflectMethod.callPrivate(Uploader::class.java, "lambda\$logAndUpdateState\$7", owner, hashMap)
            }
        }

    }


    override fun onReady(adUnit: AdUnit?) {

    }

    /**
     * owner must be a WeakReference; if its activity has been collected, null goes to
     * ResourceUtils.release. errorInfo!! throws on a null error, so the delegate in argument never
     * receives null.
     */
    override fun onFailed(errorInfo: AdErrorInfo?) {
        val weakReference = owner as WeakReference<*>
        val activity = weakReference.get() as Activity?
        ResourceUtils.release(activity)
        val obj = argument as DelegateAdCallback
        obj.onFailed(errorInfo!!)
    }

    override fun onClicked(adInfo: AdInfo?) {

    }

    /**
     * putAdInfo always runs first. Only when owner is null does this method pick a supported ad
     * from the strategy and overwrite the platform, type, source and id fields.
     */
    override fun report(info: JSONObject?) {
        val u=argument as AdStrategy?
        AdShareUtils.putAdInfo(info,owner as AdUnit?,u)
        if(null==owner){
            val supportedAd = AdShareUtils.selectSupportedAd(u)
            if(null!=info&&null!=supportedAd){
                val i=with(AdShareUtils) { supportedAd.sdkType.getPlatformName() }
                info.put("ad_platform",i)
                val adType = supportedAd.adType

                /**
                 *
                 * 广告 type
                 * 0：未知
                 * 1：BANNER
                 * 2：NATIVE
                 * 3：激励视频
                 * 4：开屏
                 * 5：插屏
                 * 7：激励插屏
                 */
                val type =  when(adType){
                    AdType.BANNER->1
                    AdType.NATIVE->2
                    AdType.REWARDED_VIDEO->3
                    AdType.SPLASH->4
                    AdType.INTERSTITIAL->5
                    AdType.REWARD_INTERSTITIAL->7
                    else->0
                }
                info.put("ad_type",type)
                // On this path ad_source is always written as an empty string.
                info.put("ad_source","")
                info.put("ad_id",supportedAd.gdsId)

            }
        }

    }

    /**
     * This method is not an override, and both branches call a static lambda (null receiver) with
     * owner as the selector parameters. Kind 13 passes argument as an int array to the video-track
     * lambda; other kinds pass it as a string to the text-track lambda. The result is cast
     * unchecked to List<Nothing>.
     */
    fun create(groupIndex: Int, group: TrackGroup, supportedTrackIndices: IntArray): List<Nothing> {
        return when(kind){
            13->{
                ReflectMethod.callPrivate(DefaultTrackSelector::class.java, "lambda\$selectVideoTrack\$1", null,
                    owner as DefaultTrackSelector.Parameters?,
                    argument as IntArray?,
                    groupIndex,
                    group,
                    supportedTrackIndices
                )
            }
            else->{
                ReflectMethod.callPrivate(DefaultTrackSelector::class.java, "lambda\$selectTextTrack\$3", null,
                    owner as DefaultTrackSelector.Parameters?,
                    argument as String?,
                    groupIndex,
                    group,
                    supportedTrackIndices
                )
            }
        } as List<Nothing>

    }

    /**
     * In this ListenerSet event, owner is the event time and argument is the payload; kind selects
     * which analytics callback fires. Any kind without its own branch reports track selection
     * parameters.
     */
    override fun invoke(listener: Any) {
        when(kind){
            2->{
                (listener as AnalyticsListener).onPlaybackParametersChanged(
                    owner as AnalyticsListener.EventTime,
                    (argument as PlaybackParameters)
                )
            }
            3->{
                (listener as AnalyticsListener).onAvailableCommandsChanged(
                    owner as AnalyticsListener.EventTime,
                    (argument as Player.Commands)
                )
            }
            5->{
                (listener as AnalyticsListener).onAudioAttributesChanged(
                    owner as AnalyticsListener.EventTime,
                    (argument as AudioAttributes)
                )
            }
            6->{
                (listener as AnalyticsListener).onMetadata(
                    owner as AnalyticsListener.EventTime,
                    (argument as Metadata)
                )
            }
            7->{
                (listener as AnalyticsListener).onTracksChanged(
                    owner as AnalyticsListener.EventTime,
                    (argument as Tracks)
                )
            }
            // Kind 8 passes a raw cue list to the list overload of onCues, while kind 11 passes a
            // CueGroup.
            8->{
                (listener as AnalyticsListener).onCues(
                    owner as AnalyticsListener.EventTime,
                    (argument as MutableList<androidx.media3.common.text.Cue>)
                )
            }
            9->{
                (listener as AnalyticsListener).onDeviceInfoChanged(
                    owner as AnalyticsListener.EventTime,
                    (argument as DeviceInfo)
                )
            }
            // Both the VideoSize overload and the four-value overload fire, so a listener
            // overriding either one sees the change. For example, a 1920x1080 size with rotation 0
            // and ratio 1.0 sends 1920, 1080, 0 and 1.0.
            10->{
                val size = argument as VideoSize
                (listener as AnalyticsListener).onVideoSizeChanged(owner as AnalyticsListener.EventTime, size)
                listener.onVideoSizeChanged(owner as AnalyticsListener.EventTime, size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio)
            }
            11->{
                (listener as AnalyticsListener).onCues(
                    owner as AnalyticsListener.EventTime,
                    (argument as CueGroup)
                )
            }
            else->{
                (listener as AnalyticsListener).onTrackSelectionParametersChanged(
                    owner as AnalyticsListener.EventTime,
                    (argument as TrackSelectionParameters)
                )
            }
        }

    }

    /**
     * Passes owner as the app-open ad and argument as a string to the static a.
     */
    override fun onInitializeSuccess() {
        AppLovinWaterfallAppOpenAd.a(owner as AppLovinWaterfallAppOpenAd?,argument as String?)
    }

    /**
     * The iteration-finished callback runs the collector's setPlayer lambda with argument as the
     * player and the flags accumulated for this listener.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        ReflectMethod.callPrivate(DefaultAnalyticsCollector::class.java, "lambda\$setPlayer\$1", owner, argument as Player?, listener as AnalyticsListener, flags)
    }




    /**
     * Starts the settings fetch at most once while SettingsLoader.started stays set. It returns
     * early while ErrorLogger marks SettingsLoader as crashing and needs both owner's h flag and a
     * true result from F_2. Throwables from every step go to ErrorLogger instead of propagating.
     */
    fun initialize(){
        val appId = argument as String?

        if (ErrorLogger.isCrashing(SettingsLoader::class.java))  {
            return
        }
        try {


            // A null owner makes the flag false, so no fetch starts.
            val adConfigurationManager: B_2? =owner as B_2?
            val isAdaptiveBannerEnabled = adConfigurationManager?.h ?: false

            // If F_2 is marked as crashing or throws, the result is false and the fetch is
            // skipped; otherwise the value comes from F_2.g.a() after F_2.e().
            val isInitialized: Boolean = if (!ErrorLogger.isCrashing(F_2::class.java)) {
                try {
                    F_2.e()
                    F_2.g.a()
                } catch (th: Throwable) {
                    ErrorLogger.handleThrowable(F_2::class.java, th)
                    false
                }
            } else {
                false
            }

            if (isAdaptiveBannerEnabled && isInitialized) {

                if (ErrorLogger.isCrashing(SettingsLoader))  {
                    return
                }
                try {

                    // The fetch is started only once
                    if (SettingsLoader.started) return

                        // The flag is set before the task is submitted, so if execute throws, the
                        // error is logged and later calls still return early without retrying.
                        SettingsLoader.started = true

                        // Submits SettingsFetchTask built from appId and 0 to the executor
                        // returned by t_2.d().
                        t_2.d().execute(SettingsFetchTask(appId,0))

                } catch (th: Throwable) {
                    ErrorLogger.handleThrowable(SettingsLoader, th)
                }

            }
        } catch (th2: Throwable) {
            ErrorLogger.handleThrowable(SettingsLoader::class.java, th2)
        }
    }

    /**
     * Forwards input as h5_2 to the static x, together with owner and argument.
     */
    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b.x(owner as com.applovin.impl.sdk.ad.b?,argument as MotionEvent?,input as h5_2?)
    }

    /**
     * Forwards the three long values to dr.f, with owner and argument as the first two arguments.
     */
    override fun a(i: Long, j: Long, j2: Long) {
        dr.f(owner as dr?,argument as wl?,i,j,j2)
    }

    /**
     * Kind 26 calls c6.c with argument as jn.e_2; every other kind calls c6.a with argument as
     * jn.b.
     */
    override fun a(eventAction: d0_2.a_2?) {
        when(kind){
            26->c6.c(owner as c6?,argument as jn.e_2?,eventAction)
            else->c6.a(owner as c6?,argument as jn.b?,eventAction)
        }
    }

    override fun a(
        event: d0_2.a_2?,
        state: Int,
        netType: Int,
        mobileType: Int,
        prevMobileType: Int
    ) {
        // Forwards the event and the four network values unchanged to c6.b, with argument as jn.f.
        c6.b(owner as c6?,argument as jn.f?,event,state,netType,mobileType,prevMobileType)
    }

    override fun a(
        action: d0_2.a_2?,
        i: Int,
        exportWidth: Int
    ): Boolean {
        // Returns c6.d's result directly, with argument as jn.c_2.
        return c6.d(owner as c6?,argument as jn.c_2?,action,i,exportWidth)

    }

}
