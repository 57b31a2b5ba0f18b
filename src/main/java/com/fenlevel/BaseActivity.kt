/*
 * Serves as the shared base for app screens. It lazily builds one video player holder per activity
 * and prepares ads for a slot. It overrides finishing so that pages inside an activity group pop
 * instead of closing. It sets slide transitions, a title-less window and a black navigation bar on
 * creation, and it swallows failures from these steps and from pause cleanup.
 */
package com.fenlevel

import app.callback2.RefreshCallback as AdLoadCallback
import adstate.AdState
import advertise.AdManager2
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callbacks.PlayerEventHandler
import com.tormelin.AbstractActivityGroup
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.common.HolderRunnable
import com.fenlevel.common.LayoutVisibilityListener
import com.fenlevel.common.PlayerHolder
import com.fenlevel.player.VideoPlayerView
import analytics.Logger
import app.view.cache.EventBus
import app.cache3.MainThread
import tracking.ForegroundTracker
import app.player.VodPlayer as VideoPlayer
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

open class BaseActivity : BaseActivity2(), ActivityCompat.OnRequestPermissionsResultCallback {
    @JvmField
    var playerHolder: PlayerHolder? = null

    /**
     * A null class throws inside the try, as does any provider failure; both are logged at warning
     * level and give null.
     */
    fun createViewModel(cls: Class<out ViewModel>?): ViewModel? {
        try {
            val viewModelProvider = ViewModelProvider(this)
            return viewModelProvider[cls!!]
        } catch (th: Throwable) {
            Logger.log(Log.WARN, th)
        }
        return null
    }

    /**
     * The holder is built once; later calls return the same instance until onDestroy drops it.
     */
    fun ensurePlayerHolder(): PlayerHolder? {
        if (playerHolder == null) {
            val playerHolder = PlayerHolder(this)
            this.playerHolder = playerHolder
            // Lifecycle observers must be added on the main thread, so from another thread a
            // HolderRunnable built with the holder is posted through MainRunner instead.
            if (MainThread.looper.isCurrentThread()) {
                lifecycle.addObserver(playerHolder)
            } else {
                EventBus.post(this, HolderRunnable(playerHolder, 0))
            }
            val videoPlayerView = VideoPlayerView(this)
            playerHolder.playerView = videoPlayerView
            val player = VideoPlayer(this)
            videoPlayerView.setPlayer(player)
            player.player.setRenderMode(0)
            playerHolder.player = player
            // The player callback and the layout listener get a weak reference, so they alone do
            // not keep the holder alive.
            val weakReference: WeakReference<PlayerHolder> = WeakReference<PlayerHolder>(playerHolder)
            if (player != null) {
                player.callback = PlayerEventHandler(27, weakReference, playerHolder)
            }
            val viewTreeObserver: ViewTreeObserver? = videoPlayerView.getViewTreeObserver()
            viewTreeObserver?.addOnGlobalLayoutListener(
                LayoutVisibilityListener(weakReference, 0)
            )
        }
        return this.playerHolder
    }

    /** The screen's preview player holder, made on first use. */
    fun getPlayerHolder(): PlayerHolder = ensurePlayerHolder()!!

    /** This screen's ad manager (one per context, made on first use). */
    fun getAdManager(): AdManager2? = AdManager2.getInstance(this)

    fun requestAdForSlot(i: Int) {
        // Slot numbers of zero or below are ignored.
        if (i > 0) {

            val weakRef: WeakReference<Any> = WeakReference<Any>(this)

            try {
                val callback = AdLoadCallback(2, weakRef)
                // Preparation is skipped only when this slot is already current and AdState
                // reports a loaded ad; any exception from preparation is swallowed.
                if (AdvertisePrepareHelper.loadRequestType != i || !AdState.instance.loaded) {
                    AdvertisePrepareHelper.loadConfig(i, callback)
                }
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    final override fun finish() {
        // With no parent the activity finishes normally with the slide-out animation. With a
        // parent that is not an AbstractActivityGroup, nothing happens.
        if (getParent() != null) {
            val parent = getParent()
            if ((parent != null) && (parent is AbstractActivityGroup)) {
                val stack = parent.getActivityStack()
                // A group whose stack is null or holds at most one page finishes this activity
                // normally.
                if ((stack == null) || (stack.size <= 1)) {
                    super.finish()
                    overridePendingTransition(com.tormelin.libframe.R.anim.hold, com.tormelin.libframe.R.anim.out_to_right)
                    return
                }
            }

            // Inside an activity group with several pages, only the top page is popped.
            val parent2 = getParent()
            if ((parent2 != null) && (parent2 is AbstractActivityGroup)) {
                val stack = parent2.getActivityStack()
                // With more than one page, only the top entry is popped and this activity is not
                // finished.
                if (stack != null && stack.size > 1) {
                    stack.pop()
                    if (!stack.isEmpty()) {
                        stack.peek()
                    }
                    return
                }
            }
            return
        }
        super.finish()
        overridePendingTransition(com.tormelin.libframe.R.anim.hold, com.tormelin.libframe.R.anim.out_to_right)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        stateFlag = false

        overridePendingTransition(com.tormelin.libframe.R.anim.in_from_right, com.tormelin.libframe.R.anim.hold)

        try {
            // This call throws if content was already added to the window; the error is printed
            // and creation continues.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        val window = getWindow()

        // The navigation bar color is set by looking up the method at run time; if it cannot be
        // found or invoked, the error is printed and creation goes on.
        val cls: Class<*> = window.javaClass
        try {
            val method = cls.getMethod("setNavigationBarColor", Int::class.javaPrimitiveType)
            method.setAccessible(true)
            method.invoke(window, Color.BLACK)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e2: InvocationTargetException) {
            e2.printStackTrace()
        } catch (e3: NoSuchMethodException) {
            e3.printStackTrace()
        }
    }

    override fun onDestroy() {
        if (playerHolder != null) {
            playerHolder = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        ForegroundTracker.current = null
        super.onPause()
        try {
            // Cleanup failures are printed and not rethrown, so the pause still completes.
            cleanUpOnPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onPrepareDialog(id: Int, dialog: Dialog) {
        super.onPrepareDialog(id, dialog)
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
    }

    final override fun logEvent(str: String) {
        com.facebook.r_2.d(this, str, null)
    }
}
