/*
 * The root of the app's activities. setContentLayout inflates the screen's layout on a later turn of
 * the main loop and hands it through a RefreshCallback: the view becomes the content (inflated),
 * then the screen finds its views (bindViews, bindContentView) and sets itself up (onContentCreate).
 * The status bar is transparent unless isTransparentStatusBar() says no, with dark icons when
 * useDarkStatusBarForDefault(). showWaiting shows the waiting overlay over the window, labelled
 * with a string id (0: no label), until hideWaiting, a pause or its timeout.
 */
package com.tormelin.frame.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.callback2.RefreshCallback
import app.startup.DelayedShowTask
import app.startup.WaitingHandler
import app.startup.WaitingOverlay
import app.view.cache.EventBus
import com.tormelin.common.SmartBarUtils
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.lang.ref.WeakReference

open class BaseActivity : AppCompatActivity() {
    /** True from setContentLayout until its view is the content. */
    @JvmField
    var pendingInflate = false

    /** True once the activity has saved its state, until it resumes. */
    @JvmField
    var stateFlag = false

    /** True while the activity is resumed (an ad that loads is shown only then). */
    @JvmField
    var isForeground = false

    private var waiting: WaitingOverlay? = null

    /**
     * The screen's context takes its strings from the app's string store first (the downloaded
     * language), and inflates its layouts through ViewPump's chain once the app has set it up; the
     * frame's AbsActivityGroup attaches its wrapped context the same way (a_2.b(newBase, true)).
     */
    override fun attachBaseContext(newBase: Context) {
        val context = app.locale.wrap(newBase)
        super.attachBaseContext(ViewPump.d?.let { ViewPumpContextWrapper(context, it) } ?: context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTransparentStatusBar()) {
            SmartBarUtils.setTranslucentStatus(this, useDarkStatusBarForDefault())
        }
    }

    open fun isTransparentStatusBar(): Boolean = true

    open fun useDarkStatusBarForDefault(): Boolean = false

    /** For a screen that sets its status bar itself: transparent, light icons for mode 0, else dark. */
    fun setStatusBarMode(mode: Int) = SmartBarUtils.setTranslucentStatus(this, mode != 0)

    fun setContentLayout(layoutId: Int) {
        pendingInflate = true
        val callback = RefreshCallback(layoutId, WeakReference(this))
        val container = FrameLayout(this)
        // The layout comes on a later turn of the main loop, once onCreate has set the screen up.
        EventBus.post {
            val view = LayoutInflater.from(this).inflate(layoutId, container, false)
            callback.inflated(view, container)
            callback.attach(view)
        }
    }

    /** The content view is in place: the screen finds its views and sets itself up. */
    open fun onContentViewReady(view: View?) {
        bindViews(view)
        bindContentView(view)
        if (view != null) onContentCreate(view)
    }

    open fun bindViews(view: View?) {
    }

    open fun bindContentView(view: View?) {
    }

    open fun onContentCreate(view: View) {
    }

    /** Sets the texts of the content from the downloaded strings; screens that show such texts do it. */
    open fun applyRewordTransform() {
    }

    open fun getPageId(): String = javaClass.simpleName

    open fun logEvent(name: String) {
    }

    fun showWaiting(labelResId: Int) {
        val overlay = waiting ?: WaitingOverlay().also {
            it.activityRef = WeakReference(this)
            it.windowManager = windowManager
            it.handler = WaitingHandler(it)
            it.fullscreen = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
            waiting = it
        }
        if (overlay.visible) return
        val show = DelayedShowTask(WeakReference(overlay), labelResId, 0)
        overlay.showTask = show
        overlay.handler.post(show)
        // Any message to the overlay's handler hides it.
        overlay.handler.sendEmptyMessageDelayed(0, WaitingOverlay.TIMEOUT_MS.toLong())
    }

    fun hideWaiting() {
        waiting?.let {
            it.handler.removeMessages(0)
            it.hide()
        }
    }

    /** Called by screens when they pause: the waiting overlay goes. */
    open fun cleanUpOnPause() {
        hideWaiting()
    }

    override fun onResume() {
        super.onResume()
        stateFlag = false
        isForeground = true
        syncWindowPlaySwitch()
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

    /** On each resume a screen that shows the picture-in-picture switch brings it in line with the system's permission. */
    open fun syncWindowPlaySwitch() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateFlag = true
    }

    override fun onDestroy() {
        hideWaiting()
        super.onDestroy()
    }
}
