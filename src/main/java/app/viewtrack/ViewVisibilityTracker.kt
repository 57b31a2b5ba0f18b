/*
 * Tracks whether a view is really visible to the user. It combines the view's own visibility, its
 * attachment to the window, its on-screen rectangle from global layouts, an enabled flag and,
 * optionally, the dialog-fragment pause state. ViewAttachListener reports attach and detach,
 * onGlobalLayout refreshes the geometry, and the fragment callbacks set paused. Each of these
 * paths ends in updateVisibility, which posts layoutRunnable 800 ms after the combined result last
 * changed.
 */
package app.viewtrack

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import app.view.cache.EventBus
import com.tormelin.frame.dialogfragment.BaseDialogFragment
import com.tormelin.frame.dialogfragment.DialogFragmentLifeCallBack
import com.tormelin.frame.dialogfragment.DialogFragmentRegistry
import com.ralmetix.DispatchTask
import java.lang.ref.WeakReference

/**
 * 一般 View 可见度追踪：
 * - Activity/Fragment 生命周期可见度
 * - 是否挂载到 View 树中
 * - View 是否自身可见
 *
 * @param view 要追踪的 View 视图
 * @param adLoader [SingleAdLoader] 实例
 * @param shouldPauseWhenHidden true：Fragment 隐藏后需要停止追踪可见度
 */
open class ViewVisibilityTracker(
    var view: View?,
    @JvmField val adLoader: SingleAdLoader?,
    val shouldPauseWhenHidden: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener, DialogFragmentLifeCallBack {
    val visibleRect = Rect()
    /**
     * Last combined isVisibleToUser result, used to detect changes; wasVisible, by contrast, holds
     * only the geometry check.
     */
    @JvmField var lastVisible = false
    val layoutRunnable = DispatchTask(this, 2)

    /** 是否允许追踪可见度 */
    var enabled = true

    /** View 是否已挂载到 View 树中 */
    var attached = false

    /** 弹窗 Fragment 是否处于暂停状态，仅 shouldPauseWhenHidden 为 true 时参与判断 */
    var paused = false

    /** 最近一次布局检查时 View 是否在屏幕内可见 */
    var wasVisible = false

    /** 本追踪器是否有效 */
    val active = true

    /**
     * The attach listener holds this tracker weakly, so the view's listener list does not keep the
     * tracker alive.
     */
    init {
        view?.let {
            val wr = WeakReference(this)

            val holder = ViewAttachListener(wr)
            view?.addOnAttachStateChangeListener(holder)
        }
    }


    /**
     * Every condition must hold; paused counts only when shouldPauseWhenHidden is set.
     */
    fun isVisibleToUser(): Boolean {
        return view != null && wasVisible && hasGlobalRect
                && enabled
                && attached
                && view!!.isShown
                && if (shouldPauseWhenHidden) !paused else true
    }

    // ---------------- 生命周期 / 可见度检查 ----------------

    open fun getLifecycleOwner(): LifecycleOwner? {
        // Defaults to the view's context when that context implements LifecycleOwner; subclasses
        // may supply another owner.
        return if (view?.context is LifecycleOwner) {
            view?.context as LifecycleOwner
        } else null
    }

    /** 判定 view 可见度变化，变化时延迟执行可见度回调 */
    fun updateVisibility() {
        val currentView = view ?: return

        val visibleToUser = isVisibleToUser()
        if (visibleToUser != lastVisible) {
            lastVisible = visibleToUser
            // Cancelling before posting collapses rapid toggles into one run, 800 ms after the
            // last change.
            EventBus.cancel(com.facebook.appevents.g_2.getActivityFromView(currentView), layoutRunnable)
            EventBus.postDelayed(currentView, layoutRunnable, 800L)
        }
    }

    /**
     * Removes the fragment callback, lifecycle observer and layout listener that
     * ViewAttachListener added; the attached flag is left to the caller.
     */
    fun unregister() {
        val currentView = view ?: return

        val callbacks = DialogFragmentRegistry.callbacks
        synchronized(callbacks) {
            callbacks.remove(this)
        }
        lifecycleObserver?.let {
            getLifecycleOwner()?.lifecycle?.removeObserver(it)
        }
        currentView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    // ---------------- 事件回调钩子 ----------------

    final override fun onFragmentAttached(fragment: BaseDialogFragment) {
    }

    final override fun onFragmentResume() {
        paused = false
        updateVisibility()
    }

    /**
     * Pause and resume arrive only while this tracker is in DialogFragmentRegistry.callbacks.
     */
    final override fun onFragmentPause() {
        paused = true
        updateVisibility()
    }

    final override fun onFragmentDetached(fragment: BaseDialogFragment) {
    }

    /** View 树布局变化时重新计算可见度 */
    final override fun onGlobalLayout() {
        val currentView = view ?: return

        if (!active) {
            return
        }

        val wv = wasVisible
        // The rectangle is recomputed only while the tracker is enabled and attached and the view
        // is VISIBLE. Otherwise the geometry counts as not visible.
        if (enabled
            && attached
            && currentView.visibility == View.VISIBLE
        ) {
            hasGlobalRect = currentView.getGlobalVisibleRect(visibleRect)
            com.facebook.appevents.i.getScreenSize()
            wasVisible = hasGlobalRect
        } else {
            wasVisible = false
        }
        // 仅在结果与上次不同时更新，避免频繁触发
        if (wv != wasVisible) {
            updateVisibility()
        }
    }

    /** getGlobalVisibleRect 的最近结果 */
    var hasGlobalRect = true
    var lifecycleObserver: ViewLifecycleObserver? = null
}
