/*
 * The transparent screen that full-screen ads which need an activity are shown on. The caller
 * leaves the ad, its parameters and its listener in the static fields and starts the screen; the
 * screen shows the ad on itself, and closes when the ad ends.
 */
package com.tormelin.advertise

import advertise.AdEventListener
import advertise.AdInfo
import advertise.AdvertiseCallback
import advertise.DelegateAdListener
import advertise.InterstitialAd2
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.view.cache.EventBus
import com.fenlevel.zone.ndaction.ActionRunnable
import loading.LoadingTask
import java.lang.ref.WeakReference

class AdvertiseAttachActivity : AppCompatActivity() {
    /** Shows the loading state while the ad opens; cancelled when the ad ends. */
    @JvmField
    var loadingTask: LoadingTask? = null

    /** Set while the ad is shown on this screen. */
    @JvmField
    var handled = false

    /** Set until the ad has been handed to this screen. */
    @JvmField
    var attachPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ad = pendingAd
        if (ad == null) {
            finish()
            return
        }
        val params = pendingBundle ?: pendingExtras ?: Bundle()
        val listener = pendingListener as? AdEventListener
        pendingAd = null
        pendingBundle = null
        pendingExtras = null
        pendingListener = null
        attachPending = false
        handled = true
        // The screen closes with its ad: a failure or a reward closes it in AdvertiseCallback, a
        // close here.
        val closing = object : DelegateAdListener(listener) {
            override fun onClosed(info: AdInfo?) {
                super.onClosed(info)
                handled = false
                finish()
            }
        }
        val callback = AdvertiseCallback(closing, ad, WeakReference(this), null)
        EventBus.post(ActionRunnable(2, this, ad, params, callback))
    }

    companion object {
        @JvmField
        var pendingAd: InterstitialAd2? = null

        @JvmField
        var pendingBundle: Bundle? = null

        @JvmField
        var pendingExtras: Bundle? = null

        @JvmField
        var pendingListener: Any? = null
    }
}
