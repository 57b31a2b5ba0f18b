/*
 * Implements several unrelated interfaces on one class, and the integer type given at construction
 * decides which behavior each interface method takes. createExtractors picks an extractor set for
 * types 0 to 3, apply converts its input for types 5 to 22, c reacts to an enable flag for types
 * 26 to 28, and the settings lookup picks a table for types 14 and 15. Methods that do not branch
 * ignore type and delegate straight to a helper. Every branching method has an else arm that
 * catches all unlisted values, so a type meant for one interface still gets that method's fallback
 * if another method is called.
 */
package androidx.media3.extractor.ts

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import androidx.arch.core.util.Function
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.c_2
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.wav.WavExtractor
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.PreferenceUtils
import com.applovin.impl.h5_2
import com.applovin.impl.k3_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.u3_2
import com.applovin.impl.y2
import android.widget.Toast
import com.tormelin.advertise.admob.AdvertiseImpl
import com.tormelin.common.CommonUtils
import com.facebook.F_2
import com.facebook.appevents.m_2
import com.facebook.appevents.n_2
import com.facebook.internal.D_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.s_2
import com.facebook.internal.x_2
import com.facebook.t_2
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.kwai.network.sign.K_2
import app.fensatix.ErrorLogger

/**
 * type never changes after construction, so each instance keeps one fixed behavior per interface
 * method.
 */
class DispatchingAdapter (@JvmField val type: Int) : ExtractorsFactory, Function<Any?, Any?>, l_2.d_2, s3_2.b, OnAdInspectorClosedListener, s_2 {
    /**
     * Ignores type and casts the input to a nullable Long before delegating.
     */
    override fun a(o: Any?): Any? {
        return u3_2.b(o as Long?)
    }

    /**
     * A false flag never changes any state here; only a true flag registers features or sets a
     * flag.
     */
    override fun c(enabled: Boolean) {
        when (type) {
            26 -> {
                val sdk = t_2.a
                if (enabled) {
                    // The three registrations happen only when F_2.c() returns true, and each one
                    // pairs a K_2 instance with one feature.
                    if (F_2.c()) {
                        x_2.a(K_2(10), FeatureManager.Feature.CrashReport )
                        x_2.a(K_2(11), FeatureManager.Feature.ErrorReport )
                        x_2.a(K_2(12), FeatureManager.Feature.AnrReport )
                    }
                }
            }
            27 -> {
                val sdk = t_2.a
                // After a failure has been recorded for n_2 through ErrorLogger, this check skips
                // the setup on every later call.
                if (enabled && !ErrorLogger.isCrashed(n_2::class.java)) {
                    try {
                        val listener = m_2()
                        // The listener is added to D_2.e before D_2.d() runs, so it is already in
                        // that collection when d runs.
                        D_2.e.add(listener)
                        D_2.d()
                    } catch (e: Throwable) {
                        // Any Throwable is caught and recorded against n_2, so the same setup is
                        // not tried again.
                        ErrorLogger.recordCrash(n_2::class.java, e)
                    }
                }
            }
            28 -> {
                if (enabled) {
                    // This and the default branch only ever set their flag to true, so a later
                    // false call does not clear it.
                    t_2.l = true
                } else {
                    val sdk = t_2.a
                }
            }
            else -> {
                if (enabled) {
                    t_2.m = true
                } else {
                    val sdk = t_2.a
                }
            }
        }
    }

    /**
     * Types 5 and 6 cast their input to a List and a nullable Long; every other type casts to
     * h5_2. That includes types not listed, such as 0 to 4 and 14, which fall through to y2.x and
     * throw ClassCastException when the input is not an h5_2.
     */
    override fun apply(input: Any?): Any? {
        val currentType = type
        when (currentType) {
            5 -> {
                return WorkSpec.WORK_INFO_MAPPER.apply(input as List<WorkSpec.WorkInfoPojo>)
            }
            6 -> {
                return (input as Long? ) ?: 0L
            }
            17 -> {
                return AppLovinNativeAdImpl.t(input as h5_2 )
            }
            7 -> {
                return k3_2.h(input as h5_2 )
            }
            8 -> {
                return b.J(input as h5_2 )
            }
            9 -> {
                return b.t(input as h5_2 )
            }
            10 -> {
                return b.z(input as h5_2 )
            }
            11 -> {
                return b.N(input as h5_2 )
            }
            12 -> {
                return b.D(input as h5_2 )
            }
            13 -> {
                return b.u(input as h5_2 )
            }
            19 -> {
                return y2.t(input as h5_2 )
            }
            20 -> {
                return y2.u(input as h5_2 )
            }
            21 -> {
                return y2.y(input as h5_2 )
            }
            22 -> {
                return y2.v(input as h5_2 )
            }
            else -> {
                return y2.x(input as h5_2 )
            }
        }
    }

    override fun createExtractors(): Array<out Extractor> {
        val currentType = type
        when (currentType) {
            // Types 0 to 3 get the AC-4, ADTS, PS and TS extractors. Any other value, including
            // the types used by the other interface methods, gets the WAV extractor.
            0 -> {
                return Ac4Extractor.FACTORY.createExtractors()
            }
            1 -> {
                return AdtsExtractor.FACTORY.createExtractors()
            }
            2 -> {
                return PsExtractor.FACTORY.createExtractors()
            }
            3 -> {
                return TsExtractor.FACTORY.createExtractors()
            }
            else -> {
                return WavExtractor.FACTORY.createExtractors()
            }
        }
    }

    override fun experimentalSetTextTrackTranscodingEnabled(z: Boolean): ExtractorsFactory {
        val currentType = type
        // Does not branch on type; the helper receives this factory and the flag.
        return c_2.b(this, z)
    }

    override fun onAdInspectorClosed(error: AdInspectorError?) {
        // The error is passed through unchanged, even when it is null.
        CommonUtils.showToast(error?.message, Toast.LENGTH_LONG)
    }

    override fun setSubtitleParserFactory(subtitleParserFactory: SubtitleParser.Factory): ExtractorsFactory {
        val currentType = type
        return c_2.c(this, subtitleParserFactory)
    }

    override fun a(resolver: ContentResolver?, name: String?): String? {
        val currentType = type
        when (currentType) {
            // Type 14 reads Settings.System and 15 reads Settings.Secure; any other value, for
            // example 16, reads Settings.Global.
            14 -> {
                return Settings.System.getString(resolver, name)
            }
            15 -> {
                return Settings.Secure.getString(resolver, name)
            }
            else -> {
                return Settings.Global.getString(resolver, name)
            }
        }
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        val currentType = type
        // Does not branch on type; the URI and response headers are forwarded together with this
        // factory.
        return c_2.a(this, uri, responseHeaders)
    }
}
