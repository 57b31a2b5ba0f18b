/*
 * Implements many single-method callback interfaces from media3, constraintlayout, Play Billing
 * and OkHttp logging in one class. The kind value given at construction picks the branch in each
 * method that has more than one. Methods without a kind check always make the same call, and
 * several of them pass this on so that helper calls can build on this instance. A method with no
 * branch for the current kind falls to its else branch. For example, kind 0 used as an
 * ExtractorsFactory returns Ac3Extractor's extractors.
 */
package dispatch

import android.graphics.Bitmap
import android.net.Uri
import android.view.SurfaceView
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.b
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.datasource.BitmapUtil
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder
import androidx.media3.exoplayer.source.chunk.ChunkExtractor
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.amr.AmrExtractor
import androidx.media3.extractor.c_2
import androidx.media3.extractor.flac.FlacExtractor
import androidx.media3.extractor.flv.FlvExtractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.ogg.OggExtractor
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.Ac3Extractor
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.inmobi.media.jh
import java.lang.reflect.Constructor
import com.tormelin.extend.NetSupport.Logger
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger(val kind: Int) : PurchasesUpdatedListener, HttpLoggingInterceptor.Logger,
    Interpolator, DebugViewProvider, ListenerSet.Event<Any?>, CacheKeyFactory,
    ListenerSet.IterationFinishedEvent<Any?>, BitmapFactoryImageDecoder.BitmapDecoder, ChunkExtractor.Factory,
    ExtractorsFactory, Id3Decoder.FramePredicate {
    /**
     * Every OkHttp log message goes to Logger.log unchanged, whatever kind is.
     */
    override fun log(message: String) {
        Logger.log(message)
    }

    /**
     * Kinds 22 and 25, and any value outside 18 to 28, have no branch here and return
     * Ac3Extractor's extractors.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            18 -> c_2.d()
            19 -> AmrExtractor.FACTORY.createExtractors()
            20 -> FlacExtractor.FACTORY.createExtractors()
            21 -> FlvExtractor.FACTORY.createExtractors()
            23 -> MatroskaExtractor.FACTORY.createExtractors()
            24 -> Mp3Extractor.FACTORY.createExtractors()
            26 -> FragmentedMp4Extractor.FACTORY.createExtractors()
            27 -> Mp4Extractor.FACTORY.createExtractors()
            28 -> OggExtractor.FACTORY.createExtractors()
            else -> Ac3Extractor.FACTORY.createExtractors()
        }
    }

    /**
     * Forwards the encoded bytes and i unchanged, for every kind.
     */
    override fun decode(bytes: ByteArray, i: Int): Bitmap {
        return BitmapUtil.decode(bytes, i, null)
    }

    /**
     * The debug preview surface is built from the requested width and height only.
     */
    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView {
        return b.a(width, height)
    }

    /**
     * As a ListenerSet.Event, the listener is cast to Player.Listener and told that the first
     * frame was rendered; a listener of any other type throws ClassCastException.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }

    /**
     * As an iteration-finished event, the listener is cast to AnalyticsListener and nothing more is
     * done, as in DefaultAnalyticsCollector's own empty iteration-finished event.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        listener as AnalyticsListener
    }

    /**
     * Every argument goes to MediaParserChunkExtractor.FACTORY as given; the factory makes no
     * extractor (null) for a text format.
     */
    override fun createProgressiveMediaExtractor(i: Int, format: Format, z: Boolean, list: List<Format>, output: TrackOutput?, playerId: PlayerId): ChunkExtractor? {
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, output, playerId)
    }

    /**
     * Kind 22 uses Id3Decoder's no-frames predicate, and every other kind Mp3Extractor's, which
     * keeps the COMM and MLLT frames (COM and MLL in ID3 2.2), with the same five ints.
     */
    override fun evaluate(i: Int, j: Int, k: Int, l: Int, m: Int): Boolean {
        return when (kind) {
            22 -> Id3Decoder.NO_FRAMES_PREDICATE.evaluate(i, j, k, l, m)
            else -> (j == 'C'.code && k == 'O'.code && l == 'M'.code && (m == 'M'.code || i == 2)) || (j == 'M'.code && k == 'L'.code && l == 'L'.code && (m == 'T'.code || i == 2))
        }
    }

    /**
     * The cache key comes only from the DataSpec, whatever kind is.
     */
    override fun buildCacheKey(spec: DataSpec): String {
        return androidx.media3.datasource.cache.a_2.a(spec)
    }

    /**
     * The uri and the response-header map are passed along with this, so the result can build on
     * this factory's createExtractors.
     */
    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        return c_2.a(this, uri, map)
    }

    /**
     * This and the following chunk-factory methods pass this to helpers in a_2, so each result is
     * built from this instance.
     */
    override fun getOutputTextFormat(format: Format): Format {
        return androidx.media3.exoplayer.source.chunk.a_2.b(this, format)
    }

    /**
     * Kind 0 sends billing updates to jh.b, and any other kind sends them to jh.a; a null purchase
     * list is passed on as is.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase?>?) {
        when (kind) {
            0 -> jh.b(billingResult, list)
            else -> jh.a(billingResult, list)
        }
    }

    override fun experimentalParseSubtitlesDuringExtraction(z: Boolean): ChunkExtractor.Factory {
        return androidx.media3.exoplayer.source.chunk.a_2.a(this, z)
    }

    /**
     * Kinds 3 to 8 each map to one of Transition's interpolators (ease in-out, ease in, ease out,
     * linear, anticipate, overshoot); any other kind, kind 0 included, uses its bounce.
     */
    override fun getInterpolation(f: Float): Float {
        return when (kind) {
            3 -> Transition.getInterpolator(0, null).getInterpolation(f)
            4 -> Transition.getInterpolator(1, null).getInterpolation(f)
            5 -> Transition.getInterpolator(2, null).getInterpolation(f)
            6 -> Transition.getInterpolator(3, null).getInterpolation(f)
            7 -> Transition.getInterpolator(6, null).getInterpolation(f)
            8 -> Transition.getInterpolator(5, null).getInterpolation(f)
            else -> Transition.getInterpolator(4, null).getInterpolation(f)
        }
    }

    /**
     * Passes this together with the subtitle parser factory to c_2.c and returns the
     * ExtractorsFactory it gives back, which is this instance; so one setter serves as both the
     * extractors' and the chunks' factory.
     */
    override fun setSubtitleParserFactory(factory: SubtitleParser.Factory): HttpLogger {
        return c_2.c(this, factory) as HttpLogger
    }

    /**
     * Passes this with the flag to c_2.b and returns the ExtractorsFactory it gives back.
     */
    override fun experimentalSetTextTrackTranscodingEnabled(z: Boolean): ExtractorsFactory {
        return c_2.b(this, z)
    }

    /**
     * Kind 16 returns the FLAC extension's extractor constructor (null while its native library is
     * missing), and every other kind the MIDI extension's, as DefaultExtractorsFactory looks them up.
     */
    fun getConstructor(): Constructor<out Extractor>? {
        return when (kind) {
            16 -> if (Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null) == true) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType) else null
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
        }
    }

    /**
     * This is the chunk-factory variant of the subtitle setter; it passes this to a_2.c.
     */
    fun setSubtitleParserFactory_2(factory: SubtitleParser.Factory): ChunkExtractor.Factory {
        return androidx.media3.exoplayer.source.chunk.a_2.c(this, factory)
    }
}
