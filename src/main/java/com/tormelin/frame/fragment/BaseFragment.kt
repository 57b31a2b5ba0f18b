/*
 * The base of the app's fragments: their layout (getLayoutId, layoutRes), page id and title, and
 * a content holder that hears the fragment's start, show and stop. When the holder is set the
 * fragment hears onHolderCreated, then loads its data (loadData); refresh reloads on demand.
 */
package com.tormelin.frame.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tormelin.analytics.saanalytics.PageTrackable

abstract class BaseFragment<VH : ContentHolder> : Fragment(), PageTrackable {
    var contentHolder: VH? = null
        set(value) {
            field = value
            if (value != null) {
                onHolderCreated()
                loadData()
            }
        }

    val attachedActivity: FragmentActivity
        get() = requireActivity()

    /** The view model of class [cls] that this fragment keeps. */
    fun <T : ViewModel> getViewModel(cls: Class<T>): T = ViewModelProvider(this).get(cls)

    open fun getLayoutId(): Int = 0

    open val layoutRes: Int
        get() = getLayoutId()

    val inflatedLayoutId: Int
        get() = layoutRes

    override fun getPageId(): String? = null

    override fun getTitle(): CharSequence? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
    }

    open fun onViewReady(view: View) {
    }

    open fun onHolderCreated() {
    }

    open fun loadData() {
    }

    open fun refresh() {
    }

    /** The fragment shows again after being hidden: pages reload what went stale. */
    open fun refreshOnVisible() {
    }

    override fun onStart() {
        super.onStart()
        contentHolder?.onStart()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            contentHolder?.onShow()
            refreshOnVisible()
        }
    }

    override fun onStop() {
        super.onStop()
        contentHolder?.onStop()
    }
}
