/*
 * Builds a fragment whose layout is inflated asynchronously by an AsyncViewStub inside a bare
 * FrameLayout, then passes the inflated view to createContent to build the content holder. The
 * holder stays null until inflation finishes, so every lifecycle forward to it is null-guarded.
 * Content-shown and expose run directly on the main looper, or are posted as a kind-0
 * FragmentCallback from other threads.
 */
package com.tormelin.frame.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.view.cache.EventBus
import app.cache3.MainThread
import analytics.Exposable
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.libframe.R

abstract class BaseAsyncFragment<ContentViewHolder : ContentHolder> : BaseFragment<ContentViewHolder>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    final override fun onViewReady(view: View) {

    }

    fun loadContent(rootView: View) {
        // Returns early once a holder exists, so a repeated call never replaces it.
        if (contentHolder != null) {
            return
        }

        // A null from createContent leaves the holder unset, so a later call can still try again.
        val vh = createContent(rootView) ?: return
        contentHolder = vh

        if (MainThread.looper.isCurrentThread) {
            onContentShown()
            (contentHolder as? Exposable)?.expose()
        } else {
            EventBus.post(vh.contentView, FragmentCallback(this))
        }
    }

    open fun onContentShown() {

    }

    abstract fun createContent(rootView: View): ContentViewHolder?

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = FrameLayout(attachedActivity)

        val contentViewStub = AsyncViewStub(attachedActivity, inflatedLayoutId)
        contentViewStub.id = R.id.content
        contentViewStub.inflatedId = View.generateViewId()
        rootView.addView(contentViewStub)

        rootView.layoutParams = ViewGroup.LayoutParams(-1, -1)

        contentViewStub.inflateAsync({ view -> loadContent(view) }, true)

        return rootView
    }

    override fun onDestroyView() {
        contentHolder?.onDestroy()

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        contentHolder?.let {
            it.paused = true
            it.onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        contentHolder?.let {
            it.onResume()
            // paused is set only in onPause, so the first resume skips resumeAfterPause and each
            // resume after a pause runs it once.
            if (it.paused) {
                it.paused = false
                it.resumeAfterPause()
            }
        }

        (contentHolder as? Exposable)?.expose()

        // Posts a kind-1 FragmentCallback 200 ms after resuming to set translucent status.
        EventBus.postDelayed(activity, FragmentCallback(this, 1), 200)
    }

}
