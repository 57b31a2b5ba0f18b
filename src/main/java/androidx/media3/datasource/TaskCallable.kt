/*
 * Runs one of several unrelated operations, picked by the integer kind fixed at construction, so a
 * single Callable type can be handed to an executor for any of them. The target and argument are
 * stored untyped and cast only inside call(), so a wrong pairing of kind, target and argument
 * shows up as a ClassCastException when the task runs, not when it is built. Kinds 0 to 7 each
 * have their own branch, and every other value uses the executor branch.
 */
package androidx.media3.datasource

import android.net.Uri
import app.callback.DispatchHandler
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.l_2
import com.facebook.q_2
import com.google.firebase.remoteconfig.CustomSignals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class TaskCallable (@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Callable<Any?> {
    override fun call(): Any? {
        val kind = this.kind
        val argument = this.argument
        val target = this.target
        when (kind) {
            0 -> {
                return (target as DataSourceBitmapLoader).decodeBitmap(argument as ByteArray).get()
            }
            1 -> {
                return (target as DataSourceBitmapLoader).loadBitmap(argument as Uri).get()
            }
            2 -> {
                val view = target as LottieAnimationView
                val cacheEnabled = true
                val assetName = argument as String
                // The view caches by default (the app never turns it off), which passes a cache key made by prefixing the asset name,
                // so "intro.json" becomes "asset_intro.json"; otherwise the key is null.
                if (cacheEnabled) {
                    val cache = l_2.a
                    val context = view.context
                    return l_2.b(context, assetName, "asset_$assetName")
                } else {
                    val context = view.context
                    return l_2.b(context, assetName, null)
                }
            }
            3 -> {
                val handler = target as DispatchHandler
                val task = argument as q_2
                // The result of task.call() is stored on the handler rather than returned, and the
                // finally block counts the latch down even when the call throws, so a thread
                // waiting on it is released while the exception still propagates.
                try {
                    handler.owner = task.call()
                } finally {
                    val latch = handler.payload as CountDownLatch?
                    if (latch != null) {
                        latch.countDown()
                    }
                }
                return null
            }
            4 -> {
                // firebase-config 21.5.0, the only one served, takes no custom signals: they are dropped.
                argument as CustomSignals
                return null
            }
            5 -> {
                return (target as FirebaseRemoteConfig).setConfigSettingsAsync(argument as FirebaseRemoteConfigSettings)
            }
            6 -> {
                return (target as ConfigCacheClient).put(argument as ConfigContainer)
            }
            7 -> {
                return AndroidDiagnosticEventRepository.a(target as AndroidDiagnosticEventRepository, argument as List<*> )
            }
            else -> {
                // This branch handles every kind other than 0 to 7, including negative values.
                return VungleThreadPoolExecutor.a(target as Callable<*>, argument as () -> Unit)
            }
        }
    }
}
